package app.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The dev tools screen's actions on its view model: the operation being composed, its run, the
// paged active-wallets list and the one expanded wallet's transaction log.

fun WalletViewModel.setOp(op: String) = state.update { it.copy(op = op) }

fun WalletViewModel.setCategory(category: String) = state.update { it.copy(category = category) }

fun WalletViewModel.setTier(tier: String) = state.update { it.copy(tier = tier) }

fun WalletViewModel.setWallet(wallet: String) = state.update { it.copy(wallet = wallet) }

fun WalletViewModel.setNumber(number: String) = state.update { it.copy(number = number) }

/** Runs the composed operation: category and amount go with add/remove, the tier with set-tier. */
fun WalletViewModel.runOperation() {
    val params = state.value
    if (params.busy) return
    state.update { it.copy(busy = true, message = "") }
    viewModelScope.launch {
        submitEntryCoroutine(this@runOperation, params, params.op == "add" || params.op == "remove", params.op == "set-tier")
    }
}

/** Reloads the first page, replacing the list. */
fun WalletViewModel.refreshActiveWallets() {
    if (state.value.listBusy) return
    state.update { it.copy(listBusy = true, listError = null) }
    viewModelScope.launch { loadResultCoroutine(this@refreshActiveWallets) }
}

/** Appends the next page after the rows already held. */
fun WalletViewModel.loadMoreActiveWallets() {
    val params = state.value
    if (params.listBusy || !params.hasMore) return
    state.update { it.copy(listBusy = true, listError = null) }
    viewModelScope.launch { loadItemsCoroutine(this@loadMoreActiveWallets, params) }
}

/** Expands [wallet] and loads its log, or collapses it when it is the expanded one. */
fun WalletViewModel.toggleTxLog(wallet: String) {
    if (state.value.expandedWalletAddr == wallet) {
        state.update { it.copy(expandedWalletAddr = null, txLog = emptyList(), txLogBusy = false, txLogError = null) }
        return
    }
    state.update { it.copy(expandedWalletAddr = wallet, txLog = emptyList(), txLogBusy = true, txLogError = null) }
    viewModelScope.launch { loadTransactions(wallet) }
}
