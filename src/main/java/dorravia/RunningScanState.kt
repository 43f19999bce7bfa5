package dorravia

/** A wallet scan is running since [startedAt] (epoch ms), as the status poll reports it. */
data class RunningScanState(val startedAt: Long) : ScanStatus()
