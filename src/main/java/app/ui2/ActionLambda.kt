/*
 * Turns one of three view models plus a case index into a no-argument callback, and the index
 * alone decides what a call does. Most cases forward to a single dismiss, clear or resume method.
 * A few run their logic inline: shop checkout guards the cart state, the swap price check is
 * rate-limited through the view model's store, swapping directions exchanges tokens, and clearing
 * the sell dialog and selection. Work that suspends is launched on the receiver's viewModelScope,
 * so it is cancelled together with that view model.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The receiver is kept as Any, so each case casts it back. Pairing an index with the wrong view
 * model fails with ClassCastException only when invoke runs.
 */
class ActionLambda private constructor(
    private val caseIndex: Int,
    private val receiver: Any,
) : () -> Unit {

    /**
     * These public constructors limit receivers to the three supported view models; the private
     * one only reorders the arguments.
     */
    constructor(receiver: SwapViewModel, caseIndex: Int) : this(caseIndex, receiver)
    constructor(receiver: ShopViewModel, caseIndex: Int) : this(caseIndex, receiver)
    constructor(receiver: TensorSniperViewModel, caseIndex: Int) : this(caseIndex, receiver)

    override fun invoke() {
        // Every index from 29 upward, and any negative index, falls to the else branch.
        when (caseIndex) {

            0 -> (receiver as ShopViewModel).clearMessages()
            1 -> {
                val shop = receiver as ShopViewModel
                val state = shop.checkoutState
                val current = state.value
                // Ignore the click while a checkout is already in progress.
                if (!(current is CheckoutState.Preparing || current is CheckoutState.Signing || current is CheckoutState.Submitting)) {
                    // An empty cart or a missing quote becomes a visible Error state instead of
                    // silently doing nothing.
                    val cart = shop.cart.value
                    if (cart.isEmpty()) {
                        state.value = CheckoutState.Error("Cart is empty.")
                    } else {
                        val quote = shop.cartQuote.value
                        if (quote == null) {
                            state.value = CheckoutState.Error("Pricing not ready. Try again in a moment.")
                        } else {
                            val items = cart.items()
                            // Any currency other than SKR is sent as "sol".
                            val currency = if (cart.currency == PayCurrency.SKR) "skr" else "sol"
                            // Both prices are read before launching, so checkout uses the quote
                            // seen at click time even if cartQuote changes meanwhile.
                            val solPrice = quote.solPrice
                            val skrPrice = quote.skrPrice
                            shop.viewModelScope.launch {
                                shop.checkout(currency, solPrice, skrPrice, items)
                            }
                        }
                    }
                }
            }
            2 -> (receiver as ShopViewModel).clearCheckoutResult()
            3 -> (receiver as SwapViewModel).onDismissResult()
            4 -> (receiver as SwapViewModel).onDismissResult()
            5 -> (receiver as SwapViewModel).onDismissResult()
            6 -> (receiver as SwapViewModel).onDismissResult()
            7 -> {
                val swap = receiver as SwapViewModel
                swap.viewModelScope.launch {
                    val now = System.currentTimeMillis()
                    // A stored value of 0 means no check has been recorded, so the limit is
                    // skipped. Example: last check at 1,000,000 ms and now at 1,200,000 ms gives a
                    // gap of 200,000 ms, which is under the limit, so the next allowed time is
                    // 1,300,000 ms.
                    val lastCheck = swap.store.getLastPriceCheckAt()
                    // Price checks are limited to one every five minutes.
                    if (lastCheck > 0L && now - lastCheck < 300_000L) {
                        swap.nextPriceCheckAt.value = lastCheck + 300_000L
                        return@launch
                    }
                    // The timestamp is persisted before any work starts, so a failed check still
                    // uses up the five-minute slot.
                    swap.store.setLastPriceCheckAt(now)
                    swap.nextPriceCheckAt.value = now + 300_000L
                    // A child launch lets price refresh run alongside the check below instead of
                    // before it.
                    launch { swap.refreshPrices() }
                    val toToken = swap.toToken.value
                    // With a distinct target token the check is a non-submitting swap quote, and
                    // priceCheck is cleared first so no stale result shows.
                    if (toToken != null && toToken != swap.fromToken.value) {
                        swap.priceCheck.value = null
                        swap.submitSwap(false)
                    } else {
                        val symbol = swap.fromToken.value
                        val price = swap.priceOf(symbol, swap.prices.value)
                        // Only tokens other than SOL and USDC get the wallet-backed check. It runs
                        // when nothing is busy and a wallet is connected; otherwise the click does
                        // nothing.
                        if (symbol != "SOL" && symbol != "USDC") {
                            if (!swap.busy) {
                                if (swap.walletState.value?.connected == true) {
                                    // busy is set synchronously before launching, so a second
                                    // click cannot start another check.
                                    swap.busy = true
                                    swap.status.value = SwapStatus.Checking
                                    swap.viewModelScope.launch {
                                        swap.checkTokenPrice(symbol, price)
                                    }
                                }
                            }
                        } else {
                            // For SOL or USDC the result comes straight from cached prices and is
                            // null if no price is known.
                            swap.priceCheck.value = price?.let { PriceCheckResult(symbol, it) }
                        }
                    }
                }
            }
            8 -> (receiver as SwapViewModel).submitSwap(true)
            9 -> {
                val swap = receiver as SwapViewModel
                if (!swap.busy) {
                    val from = swap.fromToken.value
                    val to = swap.toToken.value
                    if (to != null) {
                        // If from is null, only the from side changes and the target keeps its old
                        // token.
                        swap.fromToken.value = to
                        from?.let { swap.toToken.value = it }
                        // The amount is cleared before requesting a new quote because it was
                        // entered in the previous input token.
                        swap.amountInput.value = ""
                        swap.requestQuote()
                    }
                }
            }
            10 -> (receiver as SwapViewModel).onDismissResult()
            11 -> (receiver as SwapViewModel).onDismissResult()
            12 -> (receiver as SwapViewModel).onDismissResult()
            13 -> (receiver as SwapViewModel).onDismissResult()
            14 -> (receiver as TensorSniperViewModel).resumeAfterStaleForecast()
            15 -> (receiver as TensorSniperViewModel).dismissStaleForecast()
            16 -> (receiver as TensorSniperViewModel).resumeAfterStaleForecast()
            17 -> {
                val sniper = receiver as TensorSniperViewModel
                val dialog = sniper.sellDialogState
                // The selection is cleared only after a finished sale; closing the dialog earlier
                // keeps the chosen items.
                if (dialog.value is SellDialogState.Done) {
                    sniper.selection.selected.value = emptySet()
                }
                dialog.value = SellDialogState.Hidden
            }
            18 -> (receiver as TensorSniperViewModel).onDismissListingAcceptDialog()
            19 -> (receiver as TensorSniperViewModel).onProceedTwoStepAccept()
            20 -> (receiver as TensorSniperViewModel).onDismissListingAcceptDialog()
            21 -> (receiver as TensorSniperViewModel).onDismissListingAcceptDialog()
            22 -> (receiver as TensorSniperViewModel).onDismissListingAcceptDialog()
            23 -> (receiver as TensorSniperViewModel).listings.refresh()
            24 -> {
                val selection = (receiver as TensorSniperViewModel).selection
                if (selection.selected.value.isNotEmpty()) {
                    selection.selected.value = emptySet()
                }
            }
            25 -> (receiver as TensorSniperViewModel).onDismissListingAcceptDialog()
            26 -> (receiver as TensorSniperViewModel).onDismissListingAcceptDialog()
            27 -> (receiver as TensorSniperViewModel).onDismissListingCheckDialog()
            28 -> (receiver as TensorSniperViewModel).onDismissListingCheckDialog()
            else -> (receiver as TensorSniperViewModel).onDismissListingCheckDialog()
        }
    }
}
