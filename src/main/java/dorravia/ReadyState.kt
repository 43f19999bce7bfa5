/*
 * ScanOutcome wrapping one DorraViaResult; equality and hash defer to that result.
 */
package dorravia

class ReadyState(result: DorraViaResult) : ScanOutcome() {
  final val result: DorraViaResult
  init {
    this.result = result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A ReadyScanState holding an equal result is still unequal, since only a ReadyState passes
    // this check.
    if (other !is ReadyState) return false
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
