package xyz.elmetor.gibmemestrategist.schemes.Predictions

/** Parallel flattened p7d, power and price series. */
data class DerivedFlat(
    val p7d: DoubleArray,
    val power: DoubleArray,
    val price: DoubleArray
)

/** The name the calculator gives the derived series. */
typealias DerivedFlatSeries = DerivedFlat
