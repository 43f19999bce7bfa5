package app.ui2

import app.tensor.SeekType

/**
 * A function that records an hour offset in the repository's hour selection store,
 * or reverts the most recent one when [flag] is set.
 */
class NotifyHoursAction(
    private val flag: Boolean,
    private val owner: BiddingRepository,
    private val endTime: Long?,
    private val startTime: Long,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> recordOrRevert(SeekType.START)
            else -> recordOrRevert(SeekType.FINISH)
        }
    }

    private fun recordOrRevert(seek: SeekType) {
        val store = owner.hourSelectionStore
        if (flag) {
            store.revertRecentHour()
        } else {
            // Whole hours, truncated and floored at zero: a 5,400,000 ms span gives 1, and a
            // negative span gives 0.
            val diff = endTime?.let { end ->
                val raw = ((end - startTime) / 3_600_000L).toInt()
                if (raw < 0) 0 else raw
            }
            // A null endTime records nothing.
            diff?.let { store.recordHour(seek, it) }
        }
    }
}
