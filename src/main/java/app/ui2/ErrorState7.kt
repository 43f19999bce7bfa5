package app.ui2

import app.market.ScanState

data class ErrorState7(val message: String) : ScanState() {
    /**
     * Prints as Error(...) rather than under the class name.
     */
    override fun toString(): String = "Error(message=$message)"
}
