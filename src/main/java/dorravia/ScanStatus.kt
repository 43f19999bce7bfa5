package dorravia

/** Base of a wallet scan's polled status: Pending, Ready, Failed or Idle. */
abstract class ScanStatus {
    /** The scan is still running since [startedAt]. */
    data class Pending(val startedAt: Long) : ScanStatus()

    /** No scan has been started. */
    object Idle : ScanStatus()

    /**
     * The ScanStatus counterpart of ReadyState. Two instances are equal when they wrap equal
     * DorraViaResult values.
     */
    class Ready(result: DorraViaResult) : ScanStatus() {
      final val result: DorraViaResult
      init {
        this.result = result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadyScanState) return false
        if (this.result != other.result) return false
        return true
      }

      override fun hashCode(): Int {
        return this.result.hashCode()
      }

      override fun toString(): String {
        return "Ready(result=${this.result})"
      }
    }

    /**
     * A ScanStatus variant carrying a non-null error message. Two instances are equal when the
     * messages match exactly.
     */
    class Failed(error: String) : ScanStatus() {
      final val error: String
      init {
        this.error = error
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedState) return false
        if (this.error != other.error) return false
        return true
      }

      override fun hashCode(): Int {
        return this.error.hashCode()
      }

      override fun toString(): String {
        return "Failed(error=${this.error})"
      }
    }
}
