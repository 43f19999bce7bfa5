package xyz.elmetor.gibmemestrategist.schemes

/** One projection mode's predicted series: power, price and p7d. */
data class ProjectionModeCurves(val power: List<Double?>, val price: List<Double?>, val p7d: List<Double?>)
