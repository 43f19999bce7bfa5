/*
 * Row of a ticker, a count and a list of location strings, compared and hashed on all three.
 */
package dorravia

class HoldingRow(count: Int, ticker: String, locations: ArrayList<String>) {
  final val count: Int
  final val ticker: String
  final val locations: List<String>
  init {
    this.count = count
    this.ticker = ticker
    // The caller's ArrayList is stored as passed, so later changes made through it alter this
    // row's equals and hashCode.
    this.locations = locations
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HoldingRow) return false
    if (this.ticker != other.ticker) return false
    if (this.count != other.count) return false
    // List equality is order-sensitive: locations [a, b] and [b, a] make the rows unequal.
    if (this.locations != other.locations) return false
    return true
  }

  override fun hashCode(): Int {
    var result = this.ticker.hashCode()
    result = 31 * result + this.count.hashCode()
    result = 31 * result + this.locations.hashCode()
    return result
  }

  override fun toString(): String {
    return "HoldingRow(ticker=${this.ticker}, count=${this.count}, locations=${this.locations})"
  }
}
