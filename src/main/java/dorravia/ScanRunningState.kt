package dorravia

/** The wallet scan that was asked for is still running since [startedAt]. */
data class ScanRunningState(val startedAt: Long) : ScanOutcome()
