/*
 * Scan status carrying an error message; two failures are equal exactly when their messages match.
 */
package dorravia

class FailedState(error: String) : ScanStatus() {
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

  /**
   * Prints with the prefix Failed, not the class name.
   */
  override fun toString(): String {
    return "Failed(error=${this.error})"
  }
}
