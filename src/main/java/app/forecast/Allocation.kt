package app.forecast

/**
 * One suggested deck of the winners allocation (AllocationComputer): its three tickers, their
 * summed weighted power, the weighted mean survival probability over the first rounds (score) and
 * the survival probability at the chosen round (distance); the last two are null when unknown.
 */
data class Allocation(
    @JvmField val a: List<String>,
    @JvmField val weight: Double,
    @JvmField val score: Double?,
    @JvmField val distance: Double?,
)
