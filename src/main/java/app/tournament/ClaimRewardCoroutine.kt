/*
 * Runs one reward claim from start to finish as a suspend extension on the wallet view model. It
 * asks the server to build a claim transaction and turns each unavailable status or error into a
 * user message. It then hands the unsigned transaction to the wallet to sign and broadcast, and
 * asks the server to verify the returned signature. Progress is published through statusMutable as
 * AwaitingSignature, then Confirming, then Claimed or Failed. Each early return and the normal end
 * clear pending, and cancellation is rethrown rather than shown as a failure.
 */
package app.tournament

import android.util.Log
import api.ErrorResult3
import api.ErrorResult4
import api.FailureResult
import api.ReadyResult
import api.RecordedMark
import api.UnavailableResult
import api.verifyFfylClaim
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend fun WalletViewModel.claimRewardCoroutine() {
                val build = try {
                    // A null from withTimeoutOrNull means the build took longer than timeoutMs, so
                    // it becomes an ErrorResult3 with a connection message instead of an
                    // exception.
                    withTimeoutOrNull(timeoutMs) {
                        prepareSolClaim()
                    } ?: ErrorResult3("The server didn't respond. " +
                            "Check your connection and try again.")
                } catch (e: CancellationException) {
                    // Cancelling the caller must propagate, because catching it as a plain
                    // Exception would swallow the cancel and show a misleading connection error.
                    throw e
                } catch (e: Exception) {
                    Log.e("TournamentClaim", "build-ffyl-claim-tx threw", e)
                    ErrorResult3("Couldn't reach the server. " +
                            "Check your connection and try again.")
                }

                // Only ReadyResult continues past this point; every other build result sets Failed
                // and returns.
                val ready = when (build) {
                    is ReadyResult -> build
                    is UnavailableResult -> {
                        // NOT_CONFIGURED, CLAIM_UNDER_REVIEW and both underfunded statuses also
                        // log the server detail at error level. An unrecognised status logs at
                        // warn level and gets a generic message.
                        val message = when (build.status) {
                            "NOT_CONFIGURED" -> {
                                Log.e("TournamentClaim",
                                    "claim unavailable server-side: ${build.detail}")
                                "Claiming is temporarily unavailable. Please try again later."
                            }
                            "SKR_RATE_UNAVAILABLE" ->
                                "Claiming in SKR is unavailable right now — the SOL/SKR rate couldn't " +
                                    "be read. Claim in SOL, or try SKR again shortly."
                            "CLAIM_UNDER_REVIEW" -> {
                                Log.e("TournamentClaim",
                                    "claim under review: ${build.detail}")
                                "A previous payout to your wallet is being reviewed. " +
                                    "Your rewards are safe — nothing has been lost."
                            }
                            "NOTHING_TO_CLAIM" -> "You have nothing to claim right now."
                            "TREASURY_UNDERFUNDED" -> {
                                Log.e("TournamentClaim",
                                    "treasury underfunded: ${build.detail}")
                                "Payouts are temporarily unavailable. Your rewards " +
                                    "are safe — try again later."
                            }
                            "TREASURY_SKR_UNDERFUNDED" -> {
                                Log.e("TournamentClaim",
                                    "treasury SKR underfunded: ${build.detail}")
                                "SKR payouts are temporarily unavailable. Claim in SOL, " +
                                    "or try SKR later. Your rewards are safe."
                            }
                            "SKR_PAYOUT_TOO_SMALL" ->
                                "This reward is too small to open an SKR account for it. Claim in SOL."
                            else -> {
                                Log.w("TournamentClaim",
                                    "unmapped claim status ${build.status}: ${build.detail}")
                                "Claiming is unavailable right now."
                            }
                        }
                        // pending is cleared before the early return so that a later claim is not
                        // blocked.
                        statusMutable.value = Failed(message)
                        pending = false
                        return
                    }
                    is ErrorResult3 -> {
                        statusMutable.value = Failed(build.errorMsg)
                        pending = false
                        return
                    }
                }

                // Amounts shown while the claim is in progress: a non-positive SKR amount
                // counts as none, and without a SOL figure from the server an SKR payout
                // shows 0 SOL, otherwise the total.
                var coverSkrRaw = ready.skrAmountRaw
                    ?.takeIf { it > 0 }
                // For example, with solOutLamports null, payCurrency SKR and skrAmountRaw 500,
                // coverSkrRaw is 500 and coverSol is 0. With skrAmountRaw 0, coverSkrRaw becomes
                // null, so coverSol falls back to totalLamports.
                val coverSol = ready.solOutLamports
                    ?: if (coverSkrRaw != null && ready.payCurrency == "SKR") 0L
                    else ready.totalLamports
                statusMutable.value = AwaitingSignature(ready.totalLamports, coverSkrRaw, coverSol)

                val unsignedTx = ready.txB64
                val signedOrError = resolveWalletType()
                // The claim suspends here until the wallet calls back. SignatureCallback maps a
                // signature to Submitted and an error code to ErrorResult, and it ignores
                // callbacks that arrive after cancellation.
                val submit = suspendCancellableCoroutine<SubmitResult> { cont ->
                    walletAuth.broadcast(
                        unsignedTx, signedOrError, SignatureCallback(cont, ::Submitted, ::ErrorResult))
                }
                val sig = when (submit) {
                    is Submitted -> submit.signature
                    is app.tournament.ErrorResult -> {
                        // Error codes are shown as a readable message.
                        statusMutable.value = Failed(walletErrors.messageFor(submit.code))
                        pending = false
                        return
                    }
                }

                // The same cover amounts are reused from AwaitingSignature, so the displayed
                // figures stay the same across states.
                statusMutable.value = Confirming(ready.totalLamports, coverSkrRaw, coverSol)
                val verify: FailureResult = try {
                    // Verification runs off the main thread and sends the server both deck id
                    // lists together with the broadcast signature.
                    withContext(Dispatchers.IO) {
                        verifyFfylClaim(gmsApi, ready.deckIds, ready.refundDeckIds, sig)
                    }
                } catch (e: Exception) {
                    // This check comes first, so a cancelled claim is neither logged nor shown as
                    // a server failure.
                    if (e is CancellationException) throw e
                    Log.e("TournamentClaim",
                        "verify-ffyl-claim-tx threw, sig=$sig", e)
                    ErrorResult4("Couldn't reach the server to confirm your claim.")
                }
                when (verify) {
                    is RecordedMark -> {
                        // A non-positive verified amount falls back to the built total. For
                        // example, verify.lamports 0 with totalLamports 1000000 shows 1000000 as
                        // paid.
                        val paid = if (verify.lamports > 0) verify.lamports
                            else ready.totalLamports
                        statusMutable.value = Claimed(paid, coverSkrRaw, coverSol)
                        // connect() runs only after the server has recorded the claim.
                        connect()
                    }
                    is ErrorResult4 -> {
                        // By this point the transaction has already been broadcast, so the log
                        // keeps the signature and deck count. The message also tells the user that
                        // reopening the screen resumes the claim.
                        Log.e("TournamentClaim",
                            "verify failed after signing — sig=$sig decks=${ready.deckIds.size}: ${verify.errorMsg}")
                        statusMutable.value = Failed(
                            verify.errorMsg +
                                " If the payout already left, it is safe to reopen this screen " +
                                "— it will pick up where it left off without paying twice.",
                        )
                    }
                }
                // Both verify outcomes reach this line, so pending is cleared whether the claim
                // was recorded or verification failed.
                pending = false
}
