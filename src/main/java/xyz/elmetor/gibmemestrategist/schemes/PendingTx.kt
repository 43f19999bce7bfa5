package xyz.elmetor.gibmemestrategist.schemes

/** A remembered in-flight transaction for a wallet. */
data class PendingTx(
  val signature: String,
  val itemsJson: String,
  val currency: String,
  val savedAt: Long,
  val expiresAt: Long,
)
