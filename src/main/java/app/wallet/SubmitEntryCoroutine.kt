/*
 * Runs one admin operation on the selected wallet using the IO dispatcher, then shows the
 * formatted response as the message. Category and number are sent only if includeName is set, and
 * tier only if includeExtra is set; otherwise each is sent as null.
 */
package app.wallet

import api.adminExecAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun submitEntryCoroutine(owner: WalletViewModel, params: DevToolsUiState, includeName: Boolean, includeExtra: Boolean) {
    val state = owner.state
    try {
        val category = if (includeName) params.category else null
        val number = if (includeName) params.number else null
        val tier = if (includeExtra) params.tier else null
        val json = withContext(Dispatchers.IO) {
            adminExecAction(owner.apiClient, params.op, params.wallet, category, number, tier)
        }
        state.update { it.copy(message = owner.formatSnapshot(json), busy = false) }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // Failures other than cancellation show "ERROR " followed by the message or class name.
        // Busy is cleared on both paths.
        state.update { it.copy(message = "ERROR ${e.message ?: e.javaClass.simpleName}", busy = false) }
    }
}
