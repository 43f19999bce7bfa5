package app.ui2

import kotlinx.coroutines.flow.MutableStateFlow
import tier.TierInfo

/*
 * The view models' members under the names the R8-merged Callback's cases read them by.
 */

/** The swap view model as Callback's swap cases (19-22) name it: the pay and receive tokens, the amount and the fee. */
typealias EventSource = SwapViewModel

/** The cards list view model whose hour Callback's cases 24 and 25 set. */
typealias PredictHolder = TradeViewModel

/** The shop's pay currency as Callback's case 17 hands it on. */
typealias EligibleTierInfo = Currency

/** Set while a check or swap runs: the swap's inputs are ignored then. */
internal val SwapViewModel.isLocked: Boolean get() = submitting
/** The token paid with ([SwapViewModel.toToken]). */
internal val SwapViewModel.inputSymbol get() = toToken
/** The token received ([SwapViewModel.selectedToken]). */
internal val SwapViewModel.outputSymbol get() = selectedToken
internal val SwapViewModel.amountText get() = amountInput
internal val SwapViewModel.hourState get() = controls
/** A changed pair or amount is quoted again. */
internal fun SwapViewModel.refresh() = requestQuote()

internal val TradeViewModel.hourState get() = controlsRepository

/** The loaded tournament state, whose tournament bounds the page (Callback case 0). */
internal val PairingsViewModel.selection get() = tournamentState
internal val PairingsViewModel.displayMode get() = pairingsModeState
internal val PairingsViewModel.currentPage get() = pageState

/** The cart as Callback's cart cases (17, 18) update it. */
internal val ShopViewModel.state get() = mutableCart

/** A username save is running (the busy flag SaveUsernameCoroutine raises). */
internal val UserViewModel.isSaving get() = flagMut

/** The bid dialog state under the name Callback's margin retry (case 23) sets. */
internal val TensorSniperViewModel.errorDialog get() = errorDialogFlow

/** The trait names the snipe filter respects. */
class SnipeFilters {
    val respected = MutableStateFlow<Set<String>>(emptySet())
}

/** The bid dialog while the retry with an automatic margin deposit runs, keyed by the bid's request label. */
data class ErrorDialog(val label: String) : StateBaseA()

/** The refused bid's parameters under the names Callback's margin retry hands to BidSubmitter. */
internal val MarginShortfall.totalLovelace get() = retryMode
internal val MarginShortfall.totalW get() = retryCollectionEnumName
internal val MarginShortfall.resolvedAmount get() = retryTickers
internal val MarginShortfall.used get() = retryPriceSol
internal val MarginShortfall.availableLovelace get() = retryCap
internal val MarginShortfall.formatter get() = label

/** The horizon the account's plan allows, in the hours the day options (HorizonOffsets) give. */
internal fun TierInfo.maxDays(): Int = maxHours
