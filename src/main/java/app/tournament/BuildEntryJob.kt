/*
 * Fetches the entry transaction from the server under a timeout and turns each typed outcome into
 * the next EntryUiState. The pay token is read from the view model's token flow at request time.
 * Timeouts and thrown exceptions both become an ErrorOutcome2 with a user-facing message, so the
 * mapping below always gets an outcome. The new state is published only if the view model's
 * generation still equals the one captured at construction; when it is published, the building
 * flag is cleared first.
 */
package app.tournament

import android.util.Log
import api.CardsNotOwned
import api.ErrorOutcome2
import api.ReadyOutcome
import api.ScanRequiredOutcome
import api.Unavailable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "TournamentEnter"

/**
 * Asks the server (`build-ffyl-enter-tx`) for the Enter-FFYL transaction, then turns the typed result into
 * UI state — the "Plan — pay" state on success. Generation-checked so a [TournamentEntryViewModel.cancel]
 * discards the build.
 */
internal class BuildEntryJob(
    private val viewModel: TournamentEntryViewModel,
    private val generation: Int,
    private val accounts: List<List<String>>,
) {

    suspend fun run() {
        val result = try {
            // If the call outlasts timeoutMillis (30,000 ms), withTimeoutOrNull gives null, and
            // the elvis turns that into the no-response ErrorOutcome2.
            withTimeoutOrNull(viewModel.timeoutMillis) {
                val token = viewModel.mutableToken.value
                viewModel.gmsApiClient.buildFfylEnterTx(token, accounts)
            } ?: ErrorOutcome2("The server didn't respond. Check your connection and try again.")
        } catch (e: CancellationException) {
            // Cancellation is rethrown ahead of the general Exception clause, so a cancelled scope
            // is not shown as a connection failure.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "build-ffyl-enter-tx threw", e)
            ErrorOutcome2("Couldn't reach the server. Check your connection and try again.")
        }

        val next: EntryUiState = when (result) {
            is ReadyOutcome -> EntryUiState.Plan(
                txB64 = result.txB64, tournamentName = result.tournamentName, deckCount = result.deckCount,
                entryFeeLamports = result.entryFeeLamports, networkFeeLamports = result.networkFeeLamports,
                payCurrency = result.payCurrency, skrAmountRaw = result.skrAmountRaw,
            )
            is Unavailable -> {
                val detail = result.detail
                // Map the server's status code to a user-facing message.
                val message = when (result.status) {
                    "NOT_CONFIGURED" -> {
                        // Only this status and unmapped ones log the server's detail; every
                        // Unavailable status still ends in Failed.
                        Log.e(TAG, "FFYL entry unavailable server-side: $detail")
                        "Entry is temporarily unavailable. Please try again later."
                    }
                    "ENTRY_DEADLINE_PASSED" -> "Registration for this tournament has closed."
                    "INSUFFICIENT_SKR" ->
                        "You don't hold enough SKR for this entry. Enter with SOL, or add SKR to your wallet."
                    "INSUFFICIENT_SOL" ->
                        "You don't have enough SOL for this entry and its network fee. Add SOL to your wallet, or enter with SKR."
                    "SKR_RATE_UNAVAILABLE" ->
                        "Paying in SKR is unavailable right now — the SOL/SKR rate couldn't be read. Enter with SOL, or try SKR again shortly."
                    "WINDOW_UNAVAILABLE" -> "No tournament is open for entry right now."
                    else -> {
                        Log.w(TAG, "unmapped FFYL status ${result.status}: $detail")
                        "Entry is unavailable right now."
                    }
                }
                EntryUiState.Failed(message)
            }
            is CardsNotOwned -> EntryUiState.CardsNotOwned(result.conflicts)
            is ScanRequiredOutcome -> EntryUiState.BarStyle
            is ErrorOutcome2 -> EntryUiState.Failed(result.errorMsg)
        }

        // For example, a job built with generation 0 after cancel raised it to 1 returns here,
        // leaving cancel's Idle state and building flag as cancel set them.
        if (generation != viewModel.generation) {
            Log.w(TAG, "discarding a build the user cancelled"); return
        }
        viewModel.building = false
        viewModel.mutableUiState.value = next
    }
}
