package app.forecast

/**
 * One candidate's simulated run through the rounds (AllocationComputer): its percentile rank per
 * round (a), the weight it carried into each round (b), its weight after the last round (c, null
 * when a round had no data) and its summed power per round (d).
 */
data class WeightSet(
    val a: List<Double?>,
    val b: List<Double?>,
    val c: Double?,
    val d: List<Double?>,
)
