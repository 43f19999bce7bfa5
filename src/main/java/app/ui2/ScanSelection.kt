package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ShopBalances

/**
 * The shop's payment verification state (ShopViewModel.verifyState): [None] before any payment and
 * once its result is closed, [Verifying] while the server checks the transaction, then
 * [PaymentSuccess] or [ErrorState8]. The shop screen draws it through BidComposables.showStatusMessage.
 * [None] is EmptyInstance: it draws nothing, and a pending payment is verified again from it
 * (ResumePendingVerifyCoroutine stops only on EmptyStateSingleton, IdleState and NoneState).
 */
abstract class ScanSelection {
    companion object {
        val None: ScanSelection get() = EmptyInstance.INSTANCE
        val Verifying: ScanSelection get() = IdleState.INSTANCE

        fun ErrorState(message: String): ScanSelection = ErrorState8(message)

        fun PaymentSuccess(
            balances: ShopBalances,
            purchasedItems: List<Any>,
            totalUsd: Double?,
            currency: String?,
        ): ScanSelection = app.ui2.PaymentSuccess(balances, purchasedItems, totalUsd, currency)
    }
}

/** The verification states that end or run a payment. */
abstract class PaymentResult : ScanSelection()

typealias VerifyState = ScanSelection
