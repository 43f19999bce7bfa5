/*
 * One logged transaction, where the nullable fields may be absent; data class equality compares
 * all nine fields, including items.
 */
package app.wallet

data class TxLogEntry(
    val txSignature: String?,
    val type: String,
    val createdAt: Long,
    val amount: Int?,
    val priceSol: Double?,
    val currency: String?,
    val confirmed: Boolean,
    val failed: Boolean,
    val items: ArrayList<*>,
)
