package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ShopBalances

/**
 * Successful payment outcome: the updated balances, the purchased items and,
 * when known, the paid amount and currency.
 */
data class PaymentSuccess(
    val balances: ShopBalances,
    val items: List<Any>,
    val paidAmount: Double?,
    val paidCurrency: String?,
) : PaymentResult() {

    /**
     * Prints every field under the name Success rather than the class name PaymentSuccess.
     */
    override fun toString(): String =
        "Success(balances=$balances, items=$items, paidAmount=$paidAmount, paidCurrency=$paidCurrency)"
}
