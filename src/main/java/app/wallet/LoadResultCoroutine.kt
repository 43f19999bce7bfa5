/*
 * Reloads the wallet list from offset 0 on the IO dispatcher and replaces the rows instead of
 * appending them. Failures other than cancellation set listError and clear listBusy.
 */
package app.wallet

import api.listAdminAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun loadResultCoroutine(owner: WalletViewModel) {
    val state = owner.state
    try {
        val json = withContext(Dispatchers.IO) {
            listAdminAction(owner.apiClient, 0)
        }
        val (rows, hasMore) = owner.parseWallets(json)
        state.update { it.copy(wallets = rows, listBusy = false, hasMore = hasMore, listError = null) }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        state.update { it.copy(listError = e.message ?: e.javaClass.simpleName, listBusy = false) }
    }
}
