package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads [walletKey]'s transaction log (WalletViewModel.loadTransactions) as the launched block of the adapter's case 1. */
@Suppress("UNUSED_PARAMETER")
fun LoadTransactions(viewModel: WalletViewModel, walletKey: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { viewModel.loadTransactions(walletKey) }
