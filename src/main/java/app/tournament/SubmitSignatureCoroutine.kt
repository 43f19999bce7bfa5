/*
 * Shows the awaiting-signature step and suspends until the wallet callback reports back, then
 * either stores and verifies the pending entry or shows the mapped error.
 */
package app.tournament

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Has the wallet sign and send the entry transaction, then verifies the entry.
 */
internal suspend fun TournamentEntryViewModel.submitSignature(info: FfylPlan) {
    val walletType = loadWalletType()
    // A single deck is labelled by its items joined with "+", or by the tournament name if there
    // is no deck; three decks give "3 decks".
    val deckLabel = info.deckCount
        .let { if (it == 1) decks.firstOrNull()?.joinToString("+") ?: info.tournamentName else "${info.deckCount} decks" }

    _uiState.value = EntryProgress(1, info.deckCount, 1, EntryAwaitingSignature(deckLabel), emptyList())

    // isActive turns false after the first resume, so a late or repeated callback is dropped
    // instead of throwing.
    val result = suspendCancellableCoroutine<EntryResult> { cont ->
        mwaHandler.signAndSend(info.txB64, walletType) { sent ->
            if (cont.isActive) cont.resume(sent)
        }
    }

    when (result) {
        is Submitted -> {
            _uiState.value = EntryProgress(1, info.deckCount, 1, EntryConfirmingOnChain(deckLabel), emptyList())
            // Remember the pending entry for verification.
            pendingVerifySig = result.signature
            // countDecks later reads pendingDeckIds to re-verify with the same deck count.
            pendingDeckIds = decks.map { it.toList() }
            pendingTournamentName = deckLabel
            pendingPayToken = info.payCurrency
            verifyPendingEntry(result.signature, info.deckCount)
        }
        is ErrorResult -> {
            _uiState.value = EntryFailed(errors.messageFor(result.code))
        }
    }
    submitting = false
}
