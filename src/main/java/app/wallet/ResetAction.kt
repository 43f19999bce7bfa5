/*
 * Zero-argument action that resets shared scan or selection state according to caseIndex. The
 * companion holds one shared instance for each case.
 */
package app.wallet

class ResetAction(
    val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // Cases 0, 1, 3, 4 and 5 do nothing when invoked.
            0 -> Unit
            1 -> Unit
            2 -> SelectionFlows.selection.value = null
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> {
                // Case 6 ends the scan and drops its result. Case 7, and any unlisted index, only
                // drops the result.
                ScanFlows.scanActive.value = false
                ScanFlows.scanResult.value = null
            }
            else -> ScanFlows.scanResult.value = null
        }
    }

    /**
     * Each constant wraps the index its name matches, so callers can reuse these instances instead
     * of building new ones.
     */
    companion object {
        @JvmField
        val NO_OP = ResetAction(0)

        @JvmField
        val IGNORE = ResetAction(1)

        @JvmField
        val CLEAR_SELECTION = ResetAction(2)

        @JvmField
        val SKIP = ResetAction(3)

        @JvmField
        val NOTHING = ResetAction(4)

        @JvmField
        val PASS = ResetAction(5)

        @JvmField
        val STOP_SCAN = ResetAction(6)

        @JvmField
        val CLEAR_SCAN_RESULT = ResetAction(7)
    }
}
