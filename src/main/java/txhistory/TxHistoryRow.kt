/*
 * Immutable record of one transaction history entry: a signature, category and status plus
 * optional type, ticker, product, three amount fields, currency, timestamps, class and tournament
 * name. Every one of the fourteen fields takes part in equals, hashCode and toString, so rows are
 * compared as whole values rather than by signature alone.
 */
package txhistory

/**
 * Only txSignature, txCategory, status and createdAt are required; every other parameter may be
 * null.
 */
class TxHistoryRow(txSignature: String, txCategory: String, txType: String?, ticker: String?, productId: String?, amountLamports: Long?, amountSol: Double?, amountSkr: Double?, currency: String?, status: String, confirmedAt: Long?, createdAt: Long, txClass: String?, tournamentName: String?) {
  final val txSignature: String
  final val txCategory: String
  final val txType: String?
  final val ticker: String?
  final val productId: String?
  final val amountLamports: Long?
  final val amountSol: Double?
  final val amountSkr: Double?
  final val currency: String?
  final val status: String
  /**
   * Private with no getter, yet compared in equals, hashed and printed, so two rows differing only
   * here are unequal.
   */
  private final val confirmedAt: Long?
  final val createdAt: Long
  final val txClass: String?
  final val tournamentName: String?
  init {
    this.txSignature = txSignature
    this.txCategory = txCategory
    this.txType = txType
    this.ticker = ticker
    this.productId = productId
    this.amountLamports = amountLamports
    this.amountSol = amountSol
    this.amountSkr = amountSkr
    this.currency = currency
    this.status = status
    this.confirmedAt = confirmedAt
    this.createdAt = createdAt
    this.txClass = txClass
    this.tournamentName = tournamentName
  }

  /**
   * Two rows sharing a txSignature but differing in status or any other field are unequal, so they
   * count as separate entries in sets and maps.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TxHistoryRow) return false
    if (this.txSignature != other.txSignature) return false
    if (this.txCategory != other.txCategory) return false
    if (this.txType != other.txType) return false
    if (this.ticker != other.ticker) return false
    if (this.productId != other.productId) return false
    if (this.amountLamports != other.amountLamports) return false
    if (this.amountSol != other.amountSol) return false
    if (this.amountSkr != other.amountSkr) return false
    if (this.currency != other.currency) return false
    if (this.status != other.status) return false
    if (this.confirmedAt != other.confirmedAt) return false
    if (this.createdAt != other.createdAt) return false
    if (this.txClass != other.txClass) return false
    if (this.tournamentName != other.tournamentName) return false
    return true
  }

  /**
   * Nullable fields add 0 when null and their own hash otherwise; fields are folded in declaration
   * order with the factor 31, so reordering them changes every hash.
   */
  override fun hashCode(): Int {
    var result = this.txSignature.hashCode()
    result = 31 * result + this.txCategory.hashCode()
    result = 31 * result + (this.txType?.hashCode() ?: 0)
    result = 31 * result + (this.ticker?.hashCode() ?: 0)
    result = 31 * result + (this.productId?.hashCode() ?: 0)
    result = 31 * result + (this.amountLamports?.hashCode() ?: 0)
    result = 31 * result + (this.amountSol?.hashCode() ?: 0)
    result = 31 * result + (this.amountSkr?.hashCode() ?: 0)
    result = 31 * result + (this.currency?.hashCode() ?: 0)
    result = 31 * result + this.status.hashCode()
    result = 31 * result + (this.confirmedAt?.hashCode() ?: 0)
    result = 31 * result + this.createdAt.hashCode()
    result = 31 * result + (this.txClass?.hashCode() ?: 0)
    result = 31 * result + (this.tournamentName?.hashCode() ?: 0)
    return result
  }

  /**
   * Lists every field, the private confirmedAt included.
   */
  override fun toString(): String {
    return "TxHistoryRow(txSignature=${this.txSignature}, txCategory=${this.txCategory}, txType=${this.txType}, ticker=${this.ticker}, productId=${this.productId}, amountLamports=${this.amountLamports}, amountSol=${this.amountSol}, amountSkr=${this.amountSkr}, currency=${this.currency}, status=${this.status}, confirmedAt=${this.confirmedAt}, createdAt=${this.createdAt}, txClass=${this.txClass}, tournamentName=${this.tournamentName})"
  }
}
