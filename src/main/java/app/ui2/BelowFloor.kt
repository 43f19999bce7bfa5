package app.ui2

/** Below-floor result with its label, floor price in lamports, floor ticker and gap percentage. */
data class BelowFloor(
    val label: String,
    val floorLamports: Long?,
    val floorTicker: String?,
    val gapPct: Double?,
) : AbstractModel()
