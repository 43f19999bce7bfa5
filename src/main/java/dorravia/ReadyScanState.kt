package dorravia

/**
 * The ScanStatus counterpart of ReadyState. Two instances are equal when they wrap equal
 * DorraViaResult values.
 */
class ReadyScanState(result: DorraViaResult) : ScanStatus() {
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
