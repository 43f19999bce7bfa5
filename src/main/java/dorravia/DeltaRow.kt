/*
 * Immutable pair of a ticker and a count whose equality and hash both depend on each of the two
 * fields.
 */
package dorravia

class DeltaRow(ticker: String, count: Int) {
  final val ticker: String
  final val count: Int
  init {
    this.ticker = ticker
    this.count = count
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeltaRow) return false
    if (this.ticker != other.ticker) return false
    if (this.count != other.count) return false
    return true
  }

  /**
   * Ticker hash goes in first, then the count; an Int hashes to itself, so count 3 gives 31 *
   * ticker.hashCode() + 3.
   */
  override fun hashCode(): Int {
    var result = this.ticker.hashCode()
    result = 31 * result + this.count.hashCode()
    return result
  }

  override fun toString(): String {
    return "DeltaRow(ticker=${this.ticker}, count=${this.count})"
  }
}
