package app.ui2

/** A fillable entry with its floor price and the number of listings it matched. */
data class Fillable(
    val label: String,
    val floorLamports: Long?,
    val floorTicker: String?,
    val listingsMatched: Int,
) : Model()
