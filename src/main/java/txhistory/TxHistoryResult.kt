/*
 * Pairs transaction history rows with optional totals, compared and hashed on both.
 */
package txhistory

class TxHistoryResult(rows: List<TxHistoryRow>, totals: TxHistoryTotals?) {
  final val rows: List<TxHistoryRow>
  final val totals: TxHistoryTotals?
  init {
    this.rows = rows
    this.totals = totals
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TxHistoryResult) return false
    if (this.rows != other.rows) return false
    if (this.totals != other.totals) return false
    return true
  }

  override fun hashCode(): Int {
    var result = this.rows.hashCode()
    // Null totals add 0, so an empty row list (list hash 1) with null totals hashes to 31.
    result = 31 * result + (this.totals?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "TxHistoryResult(rows=${this.rows}, totals=${this.totals})"
  }
}
