/*
 * Immutable value bundling a scan timestamp, a wallet string, scan totals and the holding rows;
 * equality, hash and text form cover all four.
 */
package dorravia

class DorraViaResult(scannedAt: Long, userWallet: String, totals: ScanTotals, holdings: List<HoldingRow>) {
  final val scannedAt: Long
  /**
   * Private, yet still compared in equals, mixed into hashCode and printed by toString, so two
   * results differing only in wallet are unequal.
   */
  private final val userWallet: String
  final val totals: ScanTotals
  final val holdings: List<HoldingRow>
  init {
    this.scannedAt = scannedAt
    this.userWallet = userWallet
    this.totals = totals
    this.holdings = holdings
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DorraViaResult) return false
    if (this.scannedAt != other.scannedAt) return false
    if (this.userWallet != other.userWallet) return false
    if (this.totals != other.totals) return false
    if (this.holdings != other.holdings) return false
    return true
  }

  override fun hashCode(): Int {
    var result = this.scannedAt.hashCode()
    result = 31 * result + this.userWallet.hashCode()
    result = 31 * result + this.totals.hashCode()
    // The list hash depends on row order, so the same holdings in another order give a different
    // result hash.
    result = 31 * result + this.holdings.hashCode()
    return result
  }

  override fun toString(): String {
    return "DorraViaResult(scannedAt=${this.scannedAt}, userWallet=${this.userWallet}, totals=${this.totals}, holdings=${this.holdings})"
  }
}
