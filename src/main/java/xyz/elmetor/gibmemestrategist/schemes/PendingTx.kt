package xyz.elmetor.gibmemestrategist.schemes

/** A remembered in-flight transaction for a wallet. */
data class PendingTx(
  val signature: String,
  val itemsJson: String,
  val currency: String,
  val savedAt: Long,
  val expiresAt: Long,
)

/** The getter forms the shop's resumed verify reads a pending transaction by. */
fun PendingTx.getSignature(): String = signature
fun PendingTx.getItemsJson(): String = itemsJson
fun PendingTx.getCurrency(): String = currency
