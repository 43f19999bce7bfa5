package dorravia

/** The scan just asked for is still running since [startedAt] (epoch ms); its result comes from the status poll. */
data class ScanRunningState(val startedAt: Long) : ScanOutcome()
