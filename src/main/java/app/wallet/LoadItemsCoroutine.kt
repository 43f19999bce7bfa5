/*
 * Appends the next page of wallets. The count already loaded is used as the offset, the fetch runs
 * on the IO dispatcher, and the parsed rows, hasMore and a cleared error go into the state.
 */
package app.wallet

import api.listAdminAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun loadItemsCoroutine(owner: WalletViewModel, params: DevToolsUiState) {
    val state = owner.state
    try {
        val offset = params.wallets.size
        val json = withContext(Dispatchers.IO) {
            listAdminAction(owner.apiClient, offset)
        }
        val (rows, hasMore) = owner.parseWallets(json)
        state.update { it.copy(wallets = it.wallets + rows, listBusy = false, hasMore = hasMore, listError = null) }
    } catch (e: Throwable) {
        // Cancellation is rethrown. Other failures set listError, using the class name if there is
        // no message.
        if (e is CancellationException) throw e
        state.update { it.copy(listError = e.message ?: e.javaClass.simpleName, listBusy = false) }
    }
}
