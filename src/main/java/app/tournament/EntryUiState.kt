package app.tournament

import api.DeckCardConflict

/** The FFYL entry screen's state, owned by [TournamentEntryViewModel]. */
sealed class EntryUiState {
    /** Nothing in progress. */
    object Idle : EntryUiState()

    /** The server built the entry transaction: what it costs, ready to be paid. */
    data class Plan(
        val txB64: String,
        val tournamentName: String,
        val deckCount: Int,
        val entryFeeLamports: Long,
        val networkFeeLamports: Long,
        val payCurrency: String,
        val skrAmountRaw: Long?,
    ) : EntryUiState()

    /** Entry [current] of [total] at [step]; [label] says what the transaction waits for. */
    data class TxProgress(
        val current: Int,
        val total: Int,
        val step: Int,
        val label: app.state.EntryUiState,
        val reached: List<DeckGenr>,
    ) : EntryUiState()

    /** The entry is recorded: one row per deck entered. */
    data class Completed(val decks: List<DeckGenr>) : EntryUiState()

    /** The entry failed or could not be confirmed; [message] is shown. */
    data class Failed(val message: String) : EntryUiState()

    /** Some deck holds cards the wallet doesn't own. */
    data class CardsNotOwned(val conflicts: List<DeckCardConflict>) : EntryUiState()

    /** The wallet's cards must be scanned before entering. */
    object BarStyle : EntryUiState()
}

/** The built entry transaction, under the name the pay step reads it by. */
typealias FfylPlan = EntryUiState.Plan

/** A deck of the entry: its card tickers. */
typealias DeckSign = List<String>

/** A deck entered with the transaction [signature]. */
data class DeckGenr(val index: Int, val signature: String)

/** The server is building the entry transaction. */
object EntryLoading : EntryUiState()

/** The entry coroutine files' names for the states above and for the wallet's answer. */
typealias EntryProgress = EntryUiState.TxProgress
typealias EntryFailed = EntryUiState.Failed
typealias EntryResult = SubmitResult
