/*
 * Holds the data for a two-step withdraw confirmation: a label, two transaction strings, a mint
 * and an optional bid amount in lamports. Equality, hashing and the text form are written by hand
 * over all five fields, so instances compare by value.
 */
package app.ui2

internal class ConfirmTwoStep(
    val label: String,
    val delistTransaction: String,
    val sellTransaction: String,
    val mint: String,
    val bidAmountLamports: Long?,
) : WithdrawState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmTwoStep) return false
        if (label != other.label) return false
        if (delistTransaction != other.delistTransaction) return false
        if (sellTransaction != other.sellTransaction) return false
        if (mint != other.mint) return false
        if (bidAmountLamports != other.bidAmountLamports) return false
        return true
    }

    override fun toString(): String =
        "ConfirmTwoStep(label=$label, delistTransaction=$delistTransaction, " +
            "sellTransaction=$sellTransaction, mint=$mint, bidAmountLamports=$bidAmountLamports)"

    override fun hashCode(): Int {
        val result1 = label.hashCode() * 31 + delistTransaction.hashCode()
        val result2 = result1 * 31 + sellTransaction.hashCode()
        val result3 = result2 * 31 + mint.hashCode()
        // A null bid adds 0 to the hash, so two instances with no bid and otherwise equal fields
        // hash alike.
        return result3 * 31 + (bidAmountLamports?.hashCode() ?: 0)
    }
}
