/*
 * Groups six SideTotal values into one immutable value that is compared, hashed and printed over
 * all six, so its equality rests on SideTotal's own equals.
 */
package txhistory

/**
 * None of the six may be null; each is stored as the reference passed in.
 */
class TxHistoryTotals(shopSol: SideTotal, shopSkr: SideTotal, buy: SideTotal, sale: SideTotal, entry: SideTotal, reward: SideTotal) {
  final val shopSol: SideTotal
  final val shopSkr: SideTotal
  final val buy: SideTotal
  final val sale: SideTotal
  final val entry: SideTotal
  final val reward: SideTotal
  init {
    this.shopSol = shopSol
    this.shopSkr = shopSkr
    this.buy = buy
    this.sale = sale
    this.entry = entry
    this.reward = reward
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TxHistoryTotals) return false
    if (this.shopSol != other.shopSol) return false
    if (this.shopSkr != other.shopSkr) return false
    if (this.buy != other.buy) return false
    if (this.sale != other.sale) return false
    if (this.entry != other.entry) return false
    if (this.reward != other.reward) return false
    return true
  }

  /**
   * Folds the six hashes in declaration order as 31 * previous + next, so swapping the buy and
   * sale values changes the hash even though the same totals are present.
   */
  override fun hashCode(): Int {
    var result = this.shopSol.hashCode()
    result = 31 * result + this.shopSkr.hashCode()
    result = 31 * result + this.buy.hashCode()
    result = 31 * result + this.sale.hashCode()
    result = 31 * result + this.entry.hashCode()
    result = 31 * result + this.reward.hashCode()
    return result
  }

  override fun toString(): String {
    return "TxHistoryTotals(shopSol=${this.shopSol}, shopSkr=${this.shopSkr}, buy=${this.buy}, sale=${this.sale}, entry=${this.entry}, reward=${this.reward})"
  }
}
