package network

import android.util.Base64
import api.ApiClient
import api.CardsNotOwned
import api.ErrorResult4
import api.ErrorResult9
import api.ExecuteTokenSwap
import api.FailureOutcome
import api.ListPrecheckCall
import api.MintResolvedResult
import api.NotOwned
import api.PendingState
import api.Quote
import api.ReadyOutcome
import api.ReadyResult
import api.RecordedMark
import api.RecordedState
import api.ScanAckCall
import api.ScanStartCall
import api.ScanSuccessResult
import api.SuccessResult as GmstStateResult
import api.Submitted
import api.UnclaimedRewardsSuccess
import api.claimSummaryCall
import api.claimTxBuildCoroutine
import api.fetchScanStatus
import api.verifyFfylClaim
import app.market.ListPrecheckRequest
import app.market.SuccessResult
import app.gmst.model.RunStatus
import app.market.WithdrawNeeded
import dorravia.IdleScanState
import dorravia.ReadyScanState
import dorravia.ReadyState
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.GmsBackendStandIn
import wallet.auth.Base58
import wallet.auth.SolanaRpcClient
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import testing.AppGraph

/** FFYL entry and claim, sell and list prechecks, token swap and wallet scan calls through ApiClient against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TournamentAndMarketCallsTest {
    private lateinit var server: GmsBackendStandIn
    /**
     * Holds the session token saved in setUp.
     */
    private lateinit var prefs: EncryptedStateStore
    private lateinit var api: ApiClient
    private lateinit var rpc: SolanaRpcClient
    /**
     * The wallet's private key, used by sign and signTx to sign sign-in text and server-built
     * transactions.
     */
    private lateinit var key: PrivateKey
    private lateinit var wallet: String

    @Before fun setUp() = runBlocking {
        server = StandIn.start()
        prefs = AppGraph.component.encryptedStateStoreProvider.get()
        api = AppGraph.component.apiClientProvider1.get()
        rpc = AppGraph.component.solanaRpcClientProvider.get()
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        key = pair.private
        wallet = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        // The sign-in text names the wallet. Its Ed25519 signature is sent in Base58 and the text
        // itself in Base64.
        val message = "GibMeme Strategist sign-in\nWallet: $wallet".toByteArray()
        prefs.saveAuthToken(api.verifySignature(wallet, Base58.encode(sign(message)), Base64.encodeToString(message, Base64.NO_WRAP)))
    }

    @After fun tearDown() = StandIn.stop(server)

    private fun sign(bytes: ByteArray): ByteArray = Signature.getInstance("Ed25519").apply { initSign(key); update(bytes) }.sign()

    /** The wallet's part: signs the one-signer transaction the server built. */
    private fun signTx(txB64: String): ByteArray {
        val tx = Base64.decode(txB64, Base64.NO_WRAP)
        // Skips the leading count byte and the 64-byte signature slot, signs the message that
        // follows, and rebuilds the transaction with 1 and the new signature. A 265-byte
        // transaction keeps its length: 1 + 64 + 200.
        return byteArrayOf(1) + sign(tx.copyOfRange(65, tx.size)) + tx.copyOfRange(65, tx.size)
    }

    @Test fun ffylEntryBuildThenVerifyUnpaidAndPaid() = runBlocking {
        val deck = listOf("PEPE", "DOGE", "BONK")
        // One deck holds WIF, which the wallet does not own, so the build is refused and WIF is
        // the single conflict.
        val notOwned = api.buildFfylEnterTx("SOL", listOf(listOf("PEPE", "DOGE", "WIF"))) as CardsNotOwned
        assertEquals("WIF", notOwned.conflicts.single().ticker)

        val ready = api.buildFfylEnterTx("SOL", listOf(deck)) as ReadyOutcome
        assertEquals(1, ready.deckCount)
        // With one deck, the total is exactly one entry fee.
        assertEquals(ready.entryFeeLamports, ready.totalLamports)
        assertTrue(ready.windowAnchor > 0)
        val sig = rpc.sendTransaction(signTx(ready.txB64))

        // Before markPaid, verification only reports the entry as pending.
        assertEquals(1, (api.verifyFfylEnterTx(sig, "SOL", listOf(deck)) as PendingState).deckCount)
        server.markPaid(sig)
        // The first verification after payment records the entry. The second finds it already
        // recorded, so a repeat does not record it twice.
        assertFalse((api.verifyFfylEnterTx(sig, "SOL", listOf(deck)) as RecordedState).alreadyRecorded)
        assertTrue((api.verifyFfylEnterTx(sig, "SOL", listOf(deck)) as RecordedState).alreadyRecorded)

        assertEquals(1, (api.getMyEnteredDecks().decks as List<*>).size)
        val gmst = (api.fetchTournamentState("upcoming") as GmstStateResult).state!!
        assertEquals(1, gmst.prizes.entriesCounted)
        assertEquals(RunStatus.STARTING, gmst.tournament.phase)
        // The admin scan counts the single recorded entry.
        assertEquals(1, (api.postAdminEntriesScanNow("upcoming") as ScanSuccessResult).scanned)
    }

    @Test fun claimSummaryThenClaim() = runBlocking {
        // No reward has been awarded yet, so nothing is claimable.
        assertFalse((claimSummaryCall(api) as UnclaimedRewardsSuccess).claimable)
        server.awardReward(wallet, 2_000_000L)
        val summary = claimSummaryCall(api) as UnclaimedRewardsSuccess
        assertTrue(summary.claimable)
        assertEquals(2_000_000L, summary.totalUnclaimedLamports)

        val ready = claimTxBuildCoroutine(api, "SOL", null) as ReadyResult
        assertEquals(2_000_000L, ready.totalLamports)
        val tx = signTx(ready.txB64)
        // The claim's signature is known before submission: bytes 1 until 65 of the signed
        // transaction.
        val sig = Base58.encode(tx.copyOfRange(1, 65))
        // Not yet on chain: not confirmed, nothing marked.
        assertTrue(verifyFfylClaim(api, ready.deckIds, ready.refundDeckIds, sig) is ErrorResult4)
        val before = rpc.lamports(wallet)!!
        rpc.sendTransaction(tx)
        val mark = verifyFfylClaim(api, ready.deckIds, ready.refundDeckIds, sig) as RecordedMark
        assertEquals(1, mark.marked)
        assertEquals(2_000_000L, mark.lamports)
        // The wallet pays the 5,000-lamport fee and receives the 2,000,000 reward. From
        // 10,000,000, it ends at 11,995,000.
        assertEquals(before - 5_000L + 2_000_000L, rpc.lamports(wallet))
        // Once the claim is marked, the summary no longer offers it.
        assertFalse((claimSummaryCall(api) as UnclaimedRewardsSuccess).claimable)
    }

    @Test fun sellAndListPrechecks() = runBlocking {
        assertTrue((api.checkClaim("PEPE") as MintResolvedResult).mint.isNotEmpty())
        // SHIB is not owned, so the check names it instead of resolving a mint.
        assertEquals("SHIB", (api.checkClaim("SHIB") as NotOwned).ticker)
        val quote = ListPrecheckCall(api, ListPrecheckRequest("PEPE", null, 0.1)).call() as SuccessResult
        // Listing PEPE at 0.1 is below its floor, reported as a positive percentage.
        assertTrue(quote.belowFloorPct!! > 0)
        // Listing WIF first needs a withdrawal.
        assertEquals("WIF", (ListPrecheckCall(api, ListPrecheckRequest("WIF", null, 0.1)).call() as WithdrawNeeded).ticker)
    }

    @Test fun tokenSwapQuoteThenExecuteOnce() = runBlocking {
        // Swapping SOL for SOL is refused as SAME_MINT.
        assertEquals("SAME_MINT", (api.requestSwap("SOL", "SOL", "1000", false) as FailureOutcome).reason)
        val quote = api.requestSwap("SOL", "BONK", "1000000", true) as Quote
        val signed = Base64.encodeToString(signTx(quote.transaction!!), Base64.NO_WRAP)
        val submitted = ExecuteTokenSwap(api, quote.attemptId, signed) as Submitted
        // The submitted signature matches bytes 1 until 65 of the signed transaction.
        assertEquals(Base58.encode(Base64.decode(signed, Base64.NO_WRAP).copyOfRange(1, 65)), submitted.signature)
        // A second execute with the same attemptId fails, so a quote runs at most once.
        assertEquals("EXECUTE_FAILED", (ExecuteTokenSwap(api, quote.attemptId, signed) as ErrorResult9).reason)
    }

    @Test fun walletScanStartStatusAndOneDebit() = runBlocking {
        // No scan has been started yet.
        assertEquals(IdleScanState, api.fetchScanStatus())
        val started = ScanStartCall(api).execute() as ReadyState
        assertEquals(4, started.result.totals.cardCount)
        val status = api.fetchScanStatus() as ReadyScanState
        // The first acknowledgement of a scan succeeds, and a repeat of the same scannedAt is
        // refused.
        assertTrue(ScanAckCall(api, status.result.scannedAt).execute())
        assertFalse(ScanAckCall(api, status.result.scannedAt).execute())
        // After the one acknowledged scan, the balance shows no wallet scans left.
        assertEquals(0, api.fetchBalances().walletScans)
    }
}
