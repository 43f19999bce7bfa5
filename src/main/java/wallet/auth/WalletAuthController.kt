/*
 * Drives Solana wallet sign-in and transaction signing through two routes: the Mobile Wallet
 * Adapter for PhantomWalletType.SEED_VAULT, and encrypted deep links to an external wallet app
 * whose answers come back through handleRedirect. Deep-link state lives in companion fields shared
 * by every instance. phase, redirectKind and the callback slots say which flow a redirect belongs
 * to; the X25519 key pair and the wallet's key and session let BoxCipher seal requests and open
 * answers. connect, startWalletFlow or requestTransactionSignature set those fields before
 * starting the wallet's activity, and each redirect then advances phase or ends the flow through
 * resetAuthState. Sign-in ends in authenticate, which stores the token, wallet and tier; transfers
 * reuse a session stored in prefs to skip the connect step.
 */
package wallet.auth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.widget.Toast
import api.ApiClient
import com.google.firebase.messaging.FirebaseMessaging
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.mobilewalletadapter.clientlib.TransactionResult
import crypto.BoxCipher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.Tier
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import org.json.JSONObject
import signing.PartialSignCallback
import viewmodel.AuthCallback
import wallet.auth.WalletAuthSupport.buildTransferMessage
import wallet.auth.WalletAuthSupport.encodeShortVec
import wallet.auth.WalletAuthSupport.resetAuthState
import wallet.auth.WalletAuthSupport.startAuthWatchdog
import java.security.SecureRandom
import java.util.concurrent.TimeoutException
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

/**
 * Solana wallet authentication and transaction signing.
 *
 * Supports two paths:
 *
 * 1. Seed Vault via Mobile Wallet Adapter.
 * 2. Deeplink: Phantom / Solflare / Backpack via encrypted universal links.
 *    The wallet app holds the private key; GMS only receives the
 *    public key + signature.
 *
 * Deeplink flow:
 *   1. connect()  - sends connect deeplink, phase -> 1
 *   2. handleRedirect()  - receives wallet's public key, phase -> 2,
 *                          requests a signature over the sign-in message
 *   3. handleRedirect()  - receives signature, authenticates with GMS
 */
class WalletAuthController(
    appCtx: Context,
    gmsApiClient: ApiClient,
    prefs: EncryptedStateStore,
    solanaRpcClient: SolanaRpcClient
) {

    /**
     * Both are set from outside. The SEED_VAULT branches of signTransaction and broadcast need
     * both to be non-null; otherwise they report WALLET_NOT_BOUND and do nothing more.
     */
    var activityResultSender: ActivityResultSender? = null
    var walletAdapter: MobileWalletAdapter? = null

    /**
     * This instance property is what connect, startWalletFlow and requestTransactionSignature
     * start the wallet activity on. Inside the class it takes precedence over the companion's
     * appContext property of the same name, which is the toast context.
     */
    val appContext: Context = appCtx
    val gmsApi: ApiClient = gmsApiClient
    val prefs: EncryptedStateStore = prefs
    val solanaRpcClient: SolanaRpcClient = solanaRpcClient

    // Single supervised scope, independent of any activity lifecycle.
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** The signed-in wallet as [load] last read it from the store. */
    val state = MutableStateFlow<WalletAuthState>(WalletAuthState.Disconnected)

    /** Reads the stored sign-in (a JWT and the wallet address) into [state]. */
    suspend fun load() {
        val wallet = prefs.fetchPortfolio()
        // Connected needs both a non-null syncWithBackend result and a non-blank stored wallet.
        // Either one missing, or a blank wallet string, gives Disconnected.
        state.value = if (prefs.syncWithBackend() != null && !wallet.isNullOrBlank()) WalletAuthState.Connected(wallet) else WalletAuthState.Disconnected
    }

    /** How many sign-ins succeeded since start, in any activity: the root reads the session again and the main view model loads again after each. */
    val signIns = MutableStateFlow(0)

    companion object {
        private const val TAG = "WalletAuthController"

        // Deeplink wallet state - populated during connect + sign sequence.
        // Auth phase: 0 = idle, 1 = awaiting connect redirect, 2 = awaiting sign redirect
        @Volatile var phase          : Int     = 0
        // Set to true only once startActivity for a sign request has returned without throwing. It
        // is set back to false whenever phase moves to 2.
        @Volatile var launched       : Boolean = false
        // Stamped with System.currentTimeMillis() each time phase becomes 2, just before
        // startAuthWatchdog(scope) is called.
        @Volatile var phaseStartedAt : Long    = 0L
        @Volatile var pendingJob     : Job?    = null
        // The sign-in (redirectKind "auth") flow's callback. The auth branches of handleRedirect
        // report to it, and showDiscardedRedirectNotice stays silent while it is set.
        @Volatile var connectCallback: AuthCallback? = null
        // The wallet type string ("phantom", "solflare" or "backpack"). It picks the deep-link
        // base URL, the name of the encryption-key query parameter and the sign method.
        @Volatile var walletName     : String? = null
        // These hold the raw encoded X25519 key pair that connect or startWalletFlow creates for
        // each connect. The public half goes out in every request URL; the private half, together
        // with walletEncryptionKey, seals requests and opens answers.
        @Volatile var dappPrivateKey : ByteArray? = null
        @Volatile var dappPublicKey  : ByteArray? = null
        // The wallet's box public key, Base58-decoded from the phase-1 redirect or loaded from the
        // stored session. It is always used together with dappPrivateKey.
        @Volatile var walletEncryptionKey: ByteArray? = null
        // These are the wallet's account address and the session string taken from the decrypted
        // connect answer. The session goes into every later sealed payload.
        @Volatile var walletPublicKey: String? = null
        @Volatile var walletSession  : String? = null
        // The exact UTF-8 bytes of the sign-in text sent to the wallet in phase 1. Phase 2 sends
        // these same bytes, base64-encoded, to the backend with the signature.
        @Volatile var signInMessage  : ByteArray? = null
        // The context that sendSignRequest and the sign-in launch start the wallet on. Each flow
        // sets it to the controller's appContext.
        @Volatile var launchContext  : Context?   = null

        // Context for the discarded-redirect toast.
        @Volatile var toastContext   : Context? = null

        // A transaction flow has its own callback slot, told apart from the auth
        // flow by [redirectKind]. Both share the phase machine and the one wallet app.
        @Volatile var redirectKind   : String          = "auth"   // "auth" | "tx"
        // The transaction flows' callback. The tx branches of handleRedirect report to it, and it
        // is taken out and cleared before success is reported.
        @Volatile var pendingResult  : TxCallback? = null

        // Transaction waiting for the connect redirect before it is sent for signing.
        @Volatile var pendingConnectLink       : String?       = null
        // When non-null, sign requests use signTransaction for every wallet. A phase-2 tx answer
        // that carries "transaction" is then handed back to this callback as base64 instead of
        // being broadcast.
        @Volatile var partialSignCallback      : PartialSignCallback?  = null

        // Seals a transaction for the wallet using the session from the phase-1 tx redirect and
        // opens the wallet's sign page. When called from handleRedirect, any exception here, such
        // as a null key hitting !! or bad base64, lands in that caller's catch and becomes
        // WALLET_CONNECT_FAILED.
        fun sendSignRequest(txBase64: String) {
            // A missing context or wallet type ends the flow through resetAuthState without
            // calling any callback.
            val ctx    = launchContext        ?: run { resetAuthState(); return }
            val wallet = walletName           ?: run { resetAuthState(); return }

            // A fresh random 24-byte nonce is made for each sealed message and sent alongside it
            // in Base58.
            val nonce = ByteArray(24).also { SecureRandom().nextBytes(it) }
            // The transaction arrives as base64 but goes into the payload as Base58. For example,
            // a 3-byte array is passed along as its Base58 text.
            val txBytes = Base64.decode(txBase64, Base64.NO_WRAP)
            val base58Tx = Base58.encode(txBytes)
            val payload = JSONObject().apply {
                put("transaction", base58Tx)
                put("session",     walletSession!!)
            }.toString().toByteArray(Charsets.UTF_8)

            // seal returns null on failure, which is reported to pendingResult as
            // WALLET_CONNECT_ERROR.
            val ciphertext = BoxCipher(walletEncryptionKey!!, dappPrivateKey!!).seal(payload, nonce)
            if (ciphertext == null) {
                pendingResult?.onError("WALLET_CONNECT_ERROR")
                resetAuthState()
                return
            }

            // Phantom and partial signing only sign; the other wallets also broadcast.
            val method = if (!wallet.equals("phantom") && partialSignCallback == null) "signAndSendTransaction" else "signTransaction"
            // Example: wallet "solflare" with no partialSignCallback uses signAndSendTransaction;
            // "phantom", or any wallet during a partial sign, uses signTransaction.
            val uri = Uri.parse(deeplinkBaseUrl(wallet)).buildUpon()
                .appendPath(method)
                .appendQueryParameter("dapp_encryption_public_key", Base58.encode(dappPublicKey!!))
                .appendQueryParameter("nonce",    Base58.encode(nonce))
                .appendQueryParameter("payload",  Base58.encode(ciphertext))
                .appendQueryParameter("redirect_link", "gibmemestrategist://auth")
                .build()
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                ctx.startActivity(intent)
                // launched only turns true after startActivity returns. A throw leaves it as it
                // was and reports the wallet as not installed.
                launched = true
            } catch (e: Exception) {
                // This is the same "__NOT_INSTALLED__:" prefix plus display name that connect and
                // startWalletFlow report, for example "__NOT_INSTALLED__:Solflare".
                pendingResult?.onError("__NOT_INSTALLED__:${walletDisplayName(wallet)}")
                resetAuthState()
            }
        }

        // handleRedirect calls this for a redirect that no waiting phase accepts. transferRedirect
        // picks between the transaction wording and the generic string resource.
        fun showDiscardedRedirectNotice(transferRedirect: Boolean) {
            // Stay silent while any flow still waits on a wallet redirect.
            if (connectCallback != null || pendingResult != null || partialSignCallback != null) return
            // Without a context set through the companion's appContext, nothing is shown.
            val ctx = toastContext ?: return
            val framing = if (transferRedirect) R.string.redirect_notice else R.string.redirect_notice_generic
            // A failure while showing the toast is only logged, so a stale redirect can never
            // throw out of handleRedirect.
            try {
                Toast.makeText(ctx, framing, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Log.w(TAG, "discarded-redirect notice failed", e)
            }
        }

        // Builds an unsigned legacy transfer transaction. The message has a header of 1 required
        // signature, 0 read-only signed and 1 read-only unsigned account, then three account keys
        // (from, to, program), the 32-byte blockhash, and one instruction. The caller must supply
        // 32-byte keys and blockhash, because the byte layout assumes those lengths.
        fun buildSolTransfer(fromPubkey: ByteArray, toPubkey: ByteArray, lamports: Long, blockhash: ByteArray): ByteArray {
            val systemProgramId = ByteArray(32)   // 32 zero bytes = 11111...1

            val msg = mutableListOf<Byte>()
            // Header order follows Solana's message format: required signatures, read-only signed,
            // read-only unsigned. The third account (the program) is the one read-only unsigned
            // key.
            msg.add(1); msg.add(0); msg.add(1)
            msg.addAll(encodeShortVec(3))
            for (b in fromPubkey)      { msg.add(b) }
            for (b in toPubkey)        { msg.add(b) }
            for (b in systemProgramId) { msg.add(b) }
            for (b in blockhash)       { msg.add(b) }
            msg.addAll(encodeShortVec(1))
            // The instruction uses program id index 2, two account indices (0 = from, 1 = to) and
            // the data length that follows.
            msg.add(2); msg.addAll(encodeShortVec(2)); msg.add(0); msg.add(1)

            // System program transfer: instruction index 2 + little-endian lamports.
            val programData = ByteArray(12)
            programData[0] = 2
            programData[1] = 0; programData[2] = 0; programData[3] = 0
            // The lamports go in as 8 bytes with the least significant first. For example,
            // 1_000_000_000 (0x3B9ACA00) becomes 00 CA 9A 3B 00 00 00 00 in bytes 4 to 11.
            var amount = lamports
            // ushr shifts in zero bits even for a negative Long, so the loop always runs exactly 8
            // times over all 64 bits.
            for (i in 4 until 12) { programData[i] = (amount and 0xFF).toByte(); amount = amount ushr 8 }

            msg.addAll(encodeShortVec(12))
            for (b in programData) { msg.add(b) }

            // Wire format: signature count (1) + a zeroed 64-byte signature slot + message.
            val msgArr = msg.toByteArray()
            // Example: a 151-byte message gives a 216-byte array. Byte 0 is the count 1, bytes 1
            // to 64 stay zero for the wallet's signature, and the message starts at index 65.
            val tx = ByteArray(msgArr.size + 65)
            tx[0] = 1
            msgArr.copyInto(tx, 65)
            return tx
        }

        // An unknown type throws IllegalStateException from error(). It does not report through
        // any callback.
        fun deeplinkBaseUrl(walletType: String): String = when (walletType) {
            "phantom"  -> "https://phantom.app/ul/v1"
            "solflare" -> "https://solflare.com/ul/v1"
            "backpack" -> "https://backpack.app/ul/v1"
            else -> error("Unknown deeplink wallet type: $walletType")
        }

        // An unknown type is shown with its first letter capitalised, for example "foo" becomes
        // "Foo".
        fun walletDisplayName(walletType: String): String = when (walletType) {
            "phantom"  -> "Phantom"
            "solflare" -> "Solflare"
            "backpack" -> "Backpack"
            else       -> walletType.replaceFirstChar { it.uppercaseChar() }
        }

        // The wallet's connect redirect names its encryption-key parameter differently per type;
        // handleRedirect reads the phase-1 key under this name.
        fun encryptionKeyParam(walletType: String): String = when (walletType) {
            "phantom"  -> "phantom_encryption_public_key"
            "solflare" -> "solflare_encryption_public_key"
            "backpack" -> "wallet_encryption_public_key"
            else -> error("Unknown deeplink wallet type: $walletType")
        }

        /** The application context, set by the activity: the discarded-redirect notice shows on it. */
        var appContext: Context?
            get() = toastContext
            set(value) { toastContext = value }

        /** [phase], [launched] and [phaseStartedAt] under the activity's names. */
        val authFlowState: Int get() = phase
        // These are read-only views. Changes still go through the fields themselves.
        val authFlowCompleted: Boolean get() = launched
        val authFlowStartedAt: Long get() = phaseStartedAt

        // These static forwarders let code that holds only a controller reach its instance methods
        // without calling them on it directly.
        fun errorMessageOf(controller: WalletAuthController, e: Exception): String = controller.errorMessageOf(e)

        suspend fun checkBlockhashFresh(controller: WalletAuthController, tx: ByteArray): Boolean = controller.isBlockhashFresh(tx)
    }

    // ── Connect sequence ──────────────────────────────────────────────────────

    fun connect(walletType: String, callback: AuthCallback) {
        // Any half-finished deep-link flow is reset before a new connect begins. The earlier
        // flow's callback is not told.
        if (phase != 0) resetAuthState()
        val displayName = walletDisplayName(walletType)
        // The install check runs before any state is written, so a missing wallet leaves the
        // companion fields untouched.
        if (!isWalletInstalled(walletType)) {
            callback.onError("__NOT_INSTALLED__:$displayName")
            return
        }

        // A new X25519 key pair is made for each connect. Its public half goes in the connect URL,
        // and the wallet's answer can only be opened with this private half.
        val keyPair       = X25519PrivateKeyParameters(SecureRandom())
        val dappPublicKey = keyPair.generatePublicKey().encoded
        val dappPrivKey   = keyPair.encoded

        WalletAuthController.dappPrivateKey = dappPrivKey
        WalletAuthController.dappPublicKey  = dappPublicKey
        walletName               = walletType
        connectCallback          = callback
        // appContext here is the instance property, not the companion's toast context.
        launchContext            = appContext
        // Phase 1 is set before the activity starts, so a redirect that arrives at any point after
        // launch finds the flow waiting.
        phase                    = 1

        val connectUri = Uri.parse(deeplinkBaseUrl(walletType)).buildUpon()
            .appendPath("connect")
            .appendQueryParameter("app_url",                   "https://app.example")
            .appendQueryParameter("dapp_encryption_public_key", Base58.encode(dappPublicKey))
            .appendQueryParameter("redirect_link",              "gibmemestrategist://auth")
            .appendQueryParameter("cluster",                    "mainnet-beta")
            .build()

        try {
            val intent = Intent(Intent.ACTION_VIEW, connectUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
            appContext.startActivity(intent)
        } catch (e: Exception) {
            // The wallet app may have gone away since the install check.
            Log.e(TAG, "Could not launch $walletType connect", e)
            callback.onError("__NOT_INSTALLED__:$displayName")
            resetAuthState()
        }
    }

    /**
     * Sign [txB64] through the deeplink wallet and hand the signed transaction
     * back to [callback] instead of broadcasting it.
     */
    fun signPartial(txB64: String, walletType: String, callback: PartialSignCallback) {
        // A running flow is abandoned without notice: all three callback slots are cleared and the
        // state reset before the new callback is stored.
        if (phase != 0) { connectCallback = null; pendingResult = null; partialSignCallback = null; resetAuthState() }
        partialSignCallback = callback
        // The wrapper turns pendingResult errors and the broadcast-style success path into
        // PartialSignCallback calls. A signed-transaction answer goes to partialSignCallback
        // directly in handleRedirect.
        startWalletFlow(txB64, walletType, object : TxCallback {
            override fun onError(message: String) = callback.onError(message)
            override fun onSuccess(signature: String) = callback.onSigned(signature)
        })
    }

    /** Seed Vault's [signPartial]: signs [txB64] over Mobile Wallet Adapter and hands it back unsent. */
    suspend fun signPartialWithAdapter(txB64: String, callback: PartialSignCallback, adapter: MobileWalletAdapter, sender: ActivityResultSender) =
        PartialSignFlow(txB64, callback, this, adapter, sender).run()

    /**
     * Starts a transaction flow that first connects and then signs. The transaction waits in
     * pendingConnectLink until the phase-1 tx redirect passes it to sendSignRequest.
     */
    fun startWalletFlow(txBase64: String, walletType: String, callback: TxCallback) {
        // This clears connectCallback and pendingResult, but not partialSignCallback, before
        // resetting. That lets signPartial set its callback first.
        if (phase != 0) { connectCallback = null; pendingResult = null; resetAuthState() }
        val displayName = walletDisplayName(walletType)
        // The install check and its error run synchronously on the calling thread. Everything
        // after it runs later on the Main dispatcher.
        if (!isWalletInstalled(walletType)) {
            callback.onError("__NOT_INSTALLED__:$displayName")
            return
        }
        scope.launch {
            // Connect first; the phase-1 tx redirect sends [txBase64] for signing.
            val keyPair   = X25519PrivateKeyParameters(SecureRandom())
            val publicKey = keyPair.generatePublicKey().encoded
            dappPrivateKey     = keyPair.encoded
            dappPublicKey      = publicKey
            walletName         = walletType
            pendingConnectLink = txBase64
            pendingResult      = callback
            launchContext      = appContext
            // redirectKind "tx" routes the coming redirects to the tx branches of handleRedirect
            // and to pendingResult.
            redirectKind       = "tx"
            phase              = 1

            val connectUri = Uri.parse(deeplinkBaseUrl(walletType)).buildUpon()
                .appendPath("connect")
                .appendQueryParameter("app_url",                   "https://app.example")
                .appendQueryParameter("dapp_encryption_public_key", Base58.encode(publicKey))
                .appendQueryParameter("redirect_link",              "gibmemestrategist://auth")
                .appendQueryParameter("cluster",                    "mainnet-beta")
                .build()
            try {
                val intent = Intent(Intent.ACTION_VIEW, connectUri).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                appContext.startActivity(intent)
            } catch (e: Exception) {
                Log.e(TAG, "Could not launch $walletType connect", e)
                callback.onError("__NOT_INSTALLED__:$displayName")
                resetAuthState()
            }
        }
    }

    /**
     * Chooses how a transaction gets signed. SEED_VAULT signs and sends over the Mobile Wallet
     * Adapter; the three deep-link wallets go through startWalletFlow with their type string.
     */
    fun signTransaction(txBase64: String, walletType: PhantomWalletType, callback: TxCallback) {
        when (walletType) {
            PhantomWalletType.SEED_VAULT -> {
                val sender  = activityResultSender
                val adapter = walletAdapter
                if (sender != null && adapter != null) {
                    scope.launch {
                        try {
                            val txBytes = Base64.decode(txBase64, Base64.NO_WRAP)
                            // transact is suspending and needs the ActivityResultSender to show
                            // the wallet. The payload's first signature is reported in Base58; an
                            // empty signature list makes first() throw, which ends in
                            // errorMessageOf.
                            when (val result = adapter.transact(sender) { signAndSendTransactions(arrayOf(txBytes)) }) {
                                is TransactionResult.Success ->
                                    callback.onSuccess(Base58.encode(result.payload.signatures.first()))
                                is TransactionResult.NoWalletFound -> callback.onError(result.message)
                                is TransactionResult.Failure -> callback.onError(errorMessageOf(result.e))
                            }
                        } catch (e: Exception) {
                            // A CancellationException is rethrown so that coroutine cancellation
                            // propagates instead of being reported as a wallet error.
                            if (e is CancellationException) throw e
                            callback.onError(errorMessageOf(e))
                        }
                    }
                } else {
                    // Nothing is launched when either the sender or the adapter is missing.
                    callback.onError("WALLET_NOT_BOUND")
                }
            }
            PhantomWalletType.SOLFLARE ->
                startWalletFlow(txBase64, "solflare", callback)
            PhantomWalletType.BACKPACK ->
                startWalletFlow(txBase64, "backpack", callback)
            PhantomWalletType.PHANTOM ->
                startWalletFlow(txBase64, "phantom", callback)
            else -> {}
        }
    }

    /** [signTransaction] under the name the market's listing job calls. */
    fun challengeSigner(txBase64: String, walletType: PhantomWalletType, callback: TxCallback) = signTransaction(txBase64, walletType, callback)

    /** [signTransaction] under the name the market's batch edit calls. */
    fun signAndSend(txBase64: String, walletType: PhantomWalletType, callback: TxCallback) = signTransaction(txBase64, walletType, callback)

    /**
     * Routes a redirect from the wallet by redirectKind, then by phase. Each branch either
     * advances to the next phase or ends the flow through resetAuthState, reporting to the
     * matching callback slot. A phase with nothing waiting is logged and discarded.
     */
    fun handleRedirect(uri: Uri) {
        if (redirectKind == "tx") {
            when (phase) {
            1 -> {
                // The labeled run block lets each early exit return only from this branch through
                // return@idle.
                run idle@{
                // Wallet connect redirect: decrypt the payload to obtain the wallet's
                // session public key + session token, then send the waiting transaction.
                if (uri.getQueryParameter("errorCode") != null) {
                    pendingResult?.onError(uri.getQueryParameter("errorMessage") ?: "Connect cancelled")
                    resetAuthState(); return@idle
                }
                // A missing walletName ends the flow without calling any callback.
                val wallet0 = walletName ?: run { resetAuthState(); return@idle }
                // Each required parameter is checked in turn, and the first one missing reports
                // WALLET_CONNECT_ERROR. For example, "backpack" reads
                // wallet_encryption_public_key.
                val encPubKeyB58 = uri.getQueryParameter(encryptionKeyParam(wallet0))          ?: run { pendingResult?.onError("WALLET_CONNECT_ERROR"); resetAuthState(); return@idle }
                val nonceB58     = uri.getQueryParameter("nonce")                               ?: run { pendingResult?.onError("WALLET_CONNECT_ERROR"); resetAuthState(); return@idle }
                val dataB58      = uri.getQueryParameter("data")                                ?: run { pendingResult?.onError("WALLET_CONNECT_ERROR"); resetAuthState(); return@idle }
                try {
                    val walletEncPubKey = Base58.decode(encPubKeyB58)
                    val nonce     = Base58.decode(nonceB58)
                    val encrypted = Base58.decode(dataB58)
                    val box       = BoxCipher(walletEncPubKey, dappPrivateKey!!)
                    // open returns null when the answer cannot be decrypted with these keys. The
                    // throw sends that case to the catch, which reports WALLET_CONNECT_FAILED.
                    val plaintext = box.open(encrypted, nonce) ?: throw Exception("Box decryption failed")
                    val json      = JSONObject(String(plaintext, Charsets.UTF_8))
                    val walletPublicKey = json.getString("public_key")
                    val session         = json.getString("session")

                    walletEncryptionKey = walletEncPubKey
                    WalletAuthController.walletPublicKey = walletPublicKey
                    walletSession   = session
                    // These are set in this order: wallet key and session are stored first, then
                    // phase 2 and its start time, before the sign request goes out.
                    phase          = 2
                    phaseStartedAt = System.currentTimeMillis()
                    launched       = false
                    startAuthWatchdog(scope)

                    // This is the base64 transaction stored by startWalletFlow. A throw from
                    // sendSignRequest is also caught below.
                    val txBase64 = pendingConnectLink!!
                    sendSignRequest(txBase64)
                } catch (e: Exception) {
                    Log.e(TAG, "Tx connect response error", e)
                    pendingResult?.onError("WALLET_CONNECT_FAILED")
                    resetAuthState()
                }
                }
            }
            // Phase 2, tx sign/send redirect. The wallet's answer goes to the
            // tx slot, not to connectCallback.
            2 -> {
                run sign@{
                val walletError = uri.getQueryParameter("errorCode")
                val nonceB58    = uri.getQueryParameter("nonce")
                val dataB58     = uri.getQueryParameter("data")

                // A cancel carries errorCode and no payload; an errorCode with a
                // payload still gets decrypted.
                if (walletError != null && dataB58 == null) {
                    pendingResult?.onError(uri.getQueryParameter("errorMessage") ?: "Transaction cancelled")
                    resetAuthState(); return@sign
                }
                // The nonce and data are both required to open the answer. Either missing reports
                // WALLET_SIGN_ERROR.
                if (nonceB58 == null) { pendingResult?.onError("WALLET_SIGN_ERROR"); resetAuthState(); return@sign }
                if (dataB58  == null) { pendingResult?.onError("WALLET_SIGN_ERROR"); resetAuthState(); return@sign }
                try {
                    val nonce        = Base58.decode(nonceB58)
                    val encrypted    = Base58.decode(dataB58)
                    val walletEncKey = walletEncryptionKey!!
                    val dappPriv     = dappPrivateKey!!
                    val box          = BoxCipher(walletEncKey, dappPriv)
                    val plaintext    = box.open(encrypted, nonce) ?: throw Exception("Box decryption failed")
                    val json         = JSONObject(String(plaintext, Charsets.UTF_8))

                    // Phantom only signs and returns the transaction; the other
                    // wallets broadcast and return the signature.
                    val isPhantom = (walletName == "phantom")
                    // The checks run in order. A partial sign with "transaction" comes first, then
                    // a "phantom" answer with "transaction", then everything else must carry
                    // "signature".
                    val signCb = partialSignCallback
                    if (signCb != null && json.has("transaction")) {
                        // Partial sign finished: hand the signed transaction back as base64.
                        val payloadB58 = json.getString("transaction")
                        // The callback was captured first, so it can still be called once the
                        // slots are cleared and the state reset. A decode failure after the reset
                        // reaches only signCb, as INVALID_TX_PAYLOAD.
                        partialSignCallback = null; pendingResult = null; resetAuthState()
                        try {
                            val partialB64 = Base64.encodeToString(Base58.decode(payloadB58), Base64.NO_WRAP)
                            signCb.onSigned(partialB64)
                        } catch (e: Exception) {
                            Log.e(TAG, "deeplink partial-sign decode failed", e)
                            signCb.onError("INVALID_TX_PAYLOAD")
                        }
                    } else if (isPhantom && json.has("transaction")) {
                        val payloadB58 = json.getString("transaction")
                        val cb = pendingResult
                        pendingResult = null
                        // The state is reset before the broadcast coroutine starts, so a new flow
                        // can begin while the send is still in progress. cb was captured above.
                        resetAuthState()
                        scope.launch {
                            // Broadcast here, unless the signed transaction's blockhash has expired.
                            try {
                                val txBytes = Base58.decode(payloadB58)
                                // An expired blockhash stops the send before any RPC submit, and
                                // reports BLOCKHASH_EXPIRED.
                                if (!isBlockhashFresh(txBytes)) {
                                    cb?.onError("BLOCKHASH_EXPIRED")
                                    return@launch
                                }
                                // The value returned by sendTransaction is passed to onSuccess as
                                // the result.
                                cb?.onSuccess(solanaRpcClient.sendTransaction(txBytes))
                            } catch (e: Exception) {
                                if (e is CancellationException) throw e
                                // Every other failure, including a bad Base58 payload, is reported
                                // as NETWORK_ERROR.
                                cb?.onError("NETWORK_ERROR")
                            }
                        }
                    } else {
                        // A missing field throws into the outer catch. pendingResult is still set
                        // at that point, so it receives WALLET_SIGN_FAILED.
                        if (!json.has("signature")) throw Exception("Wallet response missing signature/transaction field")
                        val signature = json.getString("signature")
                        val cb = pendingResult
                        pendingResult = null
                        resetAuthState()
                        cb?.onSuccess(signature)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Tx sign response error", e)
                    pendingResult?.onError("WALLET_SIGN_FAILED")
                    resetAuthState()
                }
                }
            }
            // No tx is waiting on a redirect: drop it, log it and tell the user.
            else -> {
                // This is reached for phase 0 or any other phase with redirectKind "tx". The
                // redirect is only logged and the notice shown; no callback is called.
                Log.w(TAG, "stale tx redirect discarded - phase=$phase (wallet popup may have been approved after GMS reset; tx NOT broadcast)")
                showDiscardedRedirectNotice(true)
            }
            }
        } else {
            when (phase) {
            // Phase 1, connect redirect: wallet sends its pubkey + nonce + encrypted data
            1 -> {
                run idle@{
                // Any errorCode on the connect redirect counts as cancel. errorMessage is
                // reported, or "Connect cancelled" when it is absent.
                if (uri.getQueryParameter("errorCode") != null) {
                    connectCallback?.onError(uri.getQueryParameter("errorMessage") ?: "Connect cancelled")
                    resetAuthState(); return@idle
                }
                val wallet = walletName ?: run { resetAuthState(); return@idle }
                val encPubKeyB58 = uri.getQueryParameter(encryptionKeyParam(wallet))          ?: run { connectCallback?.onError("WALLET_CONNECT_ERROR"); resetAuthState(); return@idle }
                val nonceB58     = uri.getQueryParameter("nonce")                         ?: run { connectCallback?.onError("WALLET_CONNECT_ERROR"); resetAuthState(); return@idle }
                val dataB58      = uri.getQueryParameter("data")                          ?: run { connectCallback?.onError("WALLET_CONNECT_ERROR"); resetAuthState(); return@idle }

                // Same decryption as the tx branch. Here success goes on to sign in rather than
                // sending a transaction.
                try {
                    val walletEncPubKey = Base58.decode(encPubKeyB58)
                    val nonce     = Base58.decode(nonceB58)
                    val encrypted = Base58.decode(dataB58)
                    val box       = BoxCipher(walletEncPubKey, dappPrivateKey!!)
                    val plaintext = box.open(encrypted, nonce) ?: throw Exception("Box decryption failed")
                    val json = JSONObject(String(plaintext, Charsets.UTF_8))
                    val walletPublicKey = json.getString("public_key")
                    val session         = json.getString("session")

                    walletEncryptionKey = walletEncPubKey
                    WalletAuthController.walletPublicKey = walletPublicKey
                    walletSession   = session
                    phase = 2
                    phaseStartedAt = System.currentTimeMillis()
                    launched       = false
                    startAuthWatchdog(scope)

                    // The text includes the wallet address and the current time in milliseconds,
                    // so each sign-in has a different message.
                    val message = "GibMeme Strategist sign-in\nWallet: " +
                                  walletPublicKey + "\nIssued: " + System.currentTimeMillis()
                    val messageBytes = message.toByteArray(Charsets.UTF_8)
                    // These bytes are kept for the phase-2 redirect, which sends them to the
                    // backend with the signature.
                    signInMessage = messageBytes
                    // The coroutine reads the companion fields again when it runs. If a reset has
                    // cleared any of them by then, it returns without a callback.
                    scope.launch {
                        // Ask the wallet to sign the sign-in message over the new session.
                        val walletType   = walletName          ?: return@launch
                        val session2     = walletSession       ?: return@launch
                        val walletEncKey = walletEncryptionKey ?: return@launch
                        val dappPriv     = dappPrivateKey      ?: return@launch
                        val dappPub      = dappPublicKey       ?: return@launch

                        val jsonPayload = JSONObject().apply {
                            put("message", Base58.encode(messageBytes))
                            put("session", session2)
                            put("display", "utf8")
                        }.toString().toByteArray(Charsets.UTF_8)

                        // A new nonce is made here; the one from the connect answer is never
                        // reused for a request.
                        val nonce2 = ByteArray(24).also { SecureRandom().nextBytes(it) }
                        val ciphertext = BoxCipher(walletEncKey, dappPriv).seal(jsonPayload, nonce2)
                        if (ciphertext == null) {
                            connectCallback?.onError("WALLET_CONNECT_ERROR")
                            resetAuthState()
                            return@launch
                        }

                        val signUri = Uri.parse(deeplinkBaseUrl(walletType)).buildUpon()
                            .appendPath("signMessage")
                            .appendQueryParameter("dapp_encryption_public_key", Base58.encode(dappPub))
                            .appendQueryParameter("nonce",    Base58.encode(nonce2))
                            .appendQueryParameter("payload",  Base58.encode(ciphertext))
                            .appendQueryParameter("redirect_link", "gibmemestrategist://auth")
                            .build()
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, signUri).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                            launchContext?.startActivity(intent)
                            // launched is set after the start call, even when launchContext is
                            // null and nothing was started.
                            launched = true
                        } catch (e: Exception) {
                            Log.e(TAG, "Could not launch $walletType sign", e)
                            connectCallback?.onError("__NOT_INSTALLED__:${walletDisplayName(walletType)}")
                            resetAuthState()
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Connect response decrypt/parse error", e)
                    connectCallback?.onError("WALLET_CONNECT_FAILED")
                    resetAuthState()
                }
                }
            }
            // Phase 2, sign-in message signature redirect
            2 -> {
                run sign@{
                val walletError = uri.getQueryParameter("errorCode")
                // In this auth branch any errorCode ends the flow, whether or not data is present.
                // The tx branch handles this case differently.
                if (walletError != null) {
                    Log.w(TAG, "sign response errorCode=$walletError msg=${uri.getQueryParameter("errorMessage")}")
                    connectCallback?.onError(uri.getQueryParameter("errorMessage") ?: "Sign cancelled")
                    resetAuthState(); return@sign
                }
                val nonceB58 = uri.getQueryParameter("nonce") ?: run {
                    Log.w(TAG, "sign response missing nonce")
                    connectCallback?.onError("WALLET_SIGN_ERROR"); resetAuthState(); return@sign
                }
                val dataB58  = uri.getQueryParameter("data")  ?: run {
                    Log.w(TAG, "sign response missing data")
                    connectCallback?.onError("WALLET_SIGN_ERROR"); resetAuthState(); return@sign
                }
                try {
                    val nonce        = Base58.decode(nonceB58)
                    val encrypted    = Base58.decode(dataB58)
                    val walletEncKey = walletEncryptionKey!!
                    val dappPriv     = dappPrivateKey!!
                    val box          = BoxCipher(walletEncKey, dappPriv)
                    val plaintext    = box.open(encrypted, nonce) ?: throw Exception("Box decryption failed")
                    val json         = JSONObject(String(plaintext, Charsets.UTF_8))
                    // A missing "signature" throws from getString and ends up as
                    // WALLET_SIGN_FAILED.
                    val signature    = json.getString("signature")

                    // All values the coroutine needs are copied into locals before resetAuthState.
                    // The next flow may overwrite the companion fields while saving and
                    // authenticating are still running.
                    val walletPubKey = walletPublicKey!!
                    val messageBytes = signInMessage!!
                    val messageB64   = Base64.encodeToString(messageBytes, Base64.NO_WRAP)

                    val wallet  = walletName!!
                    val session = walletSession!!
                    val walletEncKey2 = walletEncryptionKey!!
                    val dappPriv2 = dappPrivateKey!!
                    val dappPub2  = dappPublicKey!!
                    // The callback is taken out and its slot cleared before the reset. The
                    // coroutine reports only to this captured cb.
                    val cb = connectCallback
                    connectCallback = null
                    resetAuthState()
                    scope.launch {
                        // Keep the session so later transfers can be signed without a new connect.
                        prefs.saveDeeplinkSession(wallet, session, walletEncKey2, dappPriv2, dappPub2)
                        if (cb != null) authenticate(walletPubKey, signature, messageB64, cb)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Sign response error", e)
                    connectCallback?.onError("WALLET_SIGN_FAILED")
                    resetAuthState()
                }
                }
            }
            else -> {
                // A stale sign-in redirect is logged, and the generic notice is shown unless some
                // flow still holds a callback.
                Log.w(TAG, "stale auth redirect discarded - phase=$phase")
                showDiscardedRedirectNotice(false)
            }
            }
        }
    }

    /**
     * Returns true as soon as any listed package is found. "backpack" tries two package names in
     * order, and an unknown type throws from error().
     */
    fun isWalletInstalled(walletType: String): Boolean {
        val packages = when (walletType) {
            "phantom"  -> listOf("app.phantom")
            "solflare" -> listOf("com.solflare.mobile")
            "backpack" -> listOf("app.backpack.mobile.standalone", "app.backpack.mobile")
            else -> error("Unknown deeplink wallet type: $walletType")
        }
        for (packageName in packages) {
            try {
                // getPackageInfo throws NameNotFoundException for a missing package, which moves
                // the loop on to the next name.
                appContext.packageManager.getPackageInfo(packageName, 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                // not installed under this package name
            }
        }
        return false
    }

    /**
     * Sends an already built transaction over a stored session and goes straight to phase 2,
     * skipping connect. The tx phase-2 branch of handleRedirect then handles the answer as it does
     * for startWalletFlow.
     */
    fun requestTransactionSignature(
        txBytes: ByteArray, walletType: String, session: String,
        walletEncKey: ByteArray, dappPriv: ByteArray, dappPub: ByteArray,
        walletPubKey: String, callback: TxCallback
    ) {
        val displayName = walletDisplayName(walletType)
        if (!isWalletInstalled(walletType)) {
            callback.onError("__NOT_INSTALLED__:$displayName")
            return
        }
        // Phantom and partial signing only sign; the other wallets also broadcast.
        val signOnly = walletType == "phantom" || partialSignCallback != null
        val payload = JSONObject().apply {
            put("transaction", Base58.encode(txBytes))
            put("session",     session)
            if (!signOnly) put("sendOptions", JSONObject())
        }.toString().toByteArray(Charsets.UTF_8)

        val nonce = ByteArray(24).also { SecureRandom().nextBytes(it) }
        val ciphertext = BoxCipher(walletEncKey, dappPriv).seal(payload, nonce)
        // A seal failure is reported before any state changes, so the phase machine stays
        // untouched.
        if (ciphertext == null) {
            callback.onError("TX_PREPARE_FAILED")
            return
        }

        val method = if (signOnly) "signTransaction" else "signAndSendTransaction"
        val uri = Uri.parse(deeplinkBaseUrl(walletType)).buildUpon()
            .appendPath(method)
            .appendQueryParameter("dapp_encryption_public_key", Base58.encode(dappPub))
            .appendQueryParameter("nonce",    Base58.encode(nonce))
            .appendQueryParameter("payload",  Base58.encode(ciphertext))
            .appendQueryParameter("redirect_link", "gibmemestrategist://auth")
            .build()

        // The companion state is written only after the payload is sealed and the URI is built.
        // dappPublicKey is not set here, because the URI already carries dappPub.
        redirectKind        = "tx"
        walletName          = walletType
        walletEncryptionKey = walletEncKey
        dappPrivateKey      = dappPriv
        walletSession       = session
        walletPublicKey     = walletPubKey
        pendingResult       = callback
        launchContext       = appContext
        phase               = 2
        phaseStartedAt      = System.currentTimeMillis()
        launched            = false
        startAuthWatchdog(scope)
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            appContext.startActivity(intent)
            // A launch failure resets the flow it had just set up and reports not-installed.
            launched = true
        } catch (e: Exception) {
            callback.onError("__NOT_INSTALLED__:$displayName")
            resetAuthState()
        }
    }

    // ── Transfers over the stored deeplink session ───────────────────────────

    suspend fun sendTokenTransfer(recipient: String, mint: String, amount: Long, walletType: String, callback: TxCallback) {
        // Any flow in progress, deep-link sign-in or transaction, makes the transfer fail with
        // TX_IN_PROGRESS.
        if (phase != 0) {
            callback.onError("TX_IN_PROGRESS")
            return
        }
        // The stored pieces are loaded in order, and the first one missing decides the error:
        // SESSION_EXPIRED for session data, NOT_LOGGED_IN for the wallet key.
        val session      = prefs.loadWalletSession()        ?: run { callback.onError("SESSION_EXPIRED"); return }
        val walletEncKey = prefs.loadWalletEncryptionKey()  ?: run { callback.onError("SESSION_EXPIRED"); return }
        val dappPriv     = prefs.loadDappPrivateKey()       ?: run { callback.onError("SESSION_EXPIRED"); return }
        val dappPub      = prefs.loadDappPublicKey()        ?: run { callback.onError("SESSION_EXPIRED"); return }
        val walletPubKey = prefs.getWalletPublicKey()       ?: run { callback.onError("NOT_LOGGED_IN"); return }
        // A failed blockhash fetch reports NETWORK_ERROR; cancellation is rethrown instead.
        val blockhash = try {
            solanaRpcClient.getLatestBlockhash()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            callback.onError("NETWORK_ERROR")
            return
        }
        // The blockhash is passed to buildTransferMessage as Base58 text.
        val message = buildTransferMessage(amount, recipient, mint, walletPubKey, Base58.encode(blockhash))
        // Signature count (1) + a zeroed 64-byte signature slot + message.
        val tx = ByteArray(message.size + 65)
        tx[0] = 1
        message.copyInto(tx, 65)
        requestTransactionSignature(tx, walletType, session, walletEncKey, dappPriv, dappPub, walletPubKey, callback)
    }

    suspend fun sendSolTransfer(recipient: String, lamports: Long, walletType: String, callback: TxCallback) {
        if (phase != 0) {
            callback.onError("TX_IN_PROGRESS")
            return
        }
        val session      = prefs.loadWalletSession()        ?: run { callback.onError("SESSION_EXPIRED"); return }
        val walletEncKey = prefs.loadWalletEncryptionKey()  ?: run { callback.onError("SESSION_EXPIRED"); return }
        val dappPriv     = prefs.loadDappPrivateKey()       ?: run { callback.onError("SESSION_EXPIRED"); return }
        val dappPub      = prefs.loadDappPublicKey()        ?: run { callback.onError("SESSION_EXPIRED"); return }
        val walletPubKey = prefs.getWalletPublicKey()       ?: run { callback.onError("NOT_LOGGED_IN"); return }
        val blockhash = try {
            solanaRpcClient.getLatestBlockhash()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e(TAG, "getLatestBlockhash failed for deeplink SOL transfer", e)
            callback.onError("NETWORK_ERROR")
            return
        }
        // An unparseable recipient is reported as INVALID_RECIPIENT before anything is sent to the
        // wallet.
        val toPubkey = try {
            Base58.decode(recipient)
        } catch (e: Exception) {
            Log.e(TAG, "Base58 decode failed for deeplink SOL recipient: $recipient", e)
            callback.onError("INVALID_RECIPIENT")
            return
        }
        // The transaction built from these keys goes straight to requestTransactionSignature.
        // buildSolTransfer expects 32-byte keys.
        val fromPubkey = Base58.decode(walletPubKey)
        requestTransactionSignature(
            buildSolTransfer(fromPubkey, toPubkey, lamports, blockhash),
            walletType, session, walletEncKey, dappPriv, dappPub, walletPubKey, callback
        )
    }

    /** [sendSolTransfer] and [sendTokenTransfer] under the names the transfer sessions call. */
    suspend fun transferSolDeeplink(recipient: String, lamports: Long, walletType: String, callback: TxCallback) =
        sendSolTransfer(recipient, lamports, walletType, callback)

    /**
     * This is a pass-through; sendTokenTransfer's checks and errors apply unchanged.
     */
    suspend fun submitTransaction(recipient: String, mint: String, amount: Long, walletType: String, callback: TxCallback) =
        sendTokenTransfer(recipient, mint, amount, walletType, callback)

    /**
     * Checks the recent blockhash of a signed transaction before it is broadcast.
     * An unparseable transaction passes the check.
     */
    suspend fun isBlockhashFresh(tx: ByteArray): Boolean {
        // The blockhash follows the signatures, an optional version byte,
        // the 3-byte header and the account keys.
        val blockhash: String? = try {
            // Parses the wire format by hand. Example with a buildSolTransfer result: byte 0 is 1,
            // giving one signature and pos 1, so offset is 65. Byte 65 is 1 (high bit clear, no
            // version byte), then +3 gives 68. Byte 68 is 3, giving three accounts and offset 69.
            // start = 69 + 96 = 165 and end = 197.
            var accountCount = 0
            var signatureCount = 0
            var shift = 0
            var pos = 0
            while (true) {
                val b = tx[pos]
                pos++
                signatureCount = signatureCount or ((b.toInt() and 0x7f) shl shift)
                // The lengths are compact-u16 values: 7 bits per byte, and a set high bit means
                // another byte follows. For example, 0x80 0x01 decodes to 128.
                if ((b.toInt() and 0x80) == 0) break
                shift += 7
            }
            var offset = signatureCount * 64 + pos
            // A first message byte with its high bit set is the version prefix of a versioned
            // message. That byte is skipped before the 3-byte header.
            if ((tx[offset].toInt() and 0x80) != 0) offset++
            offset += 3
            var accountShift = 0
            while (true) {
                val b = tx[offset]
                offset++
                accountCount = accountCount or ((b.toInt() and 0x7f) shl accountShift)
                if ((b.toInt() and 0x80) == 0) break
                accountShift += 7
            }
            val start = accountCount * 32 + offset
            val end = start + 32
            // A blockhash that would run past the end yields null. An index past the array throws
            // and is also turned into null by the catch.
            if (end <= tx.size) Base58.encode(tx.copyOfRange(start, end)) else null
        } catch (e: Exception) {
            Log.w(TAG, "recentBlockhashOf: unparseable tx - broadcasting without the freshness check", e)
            null
        }
        // No blockhash means no RPC call and a result of true, so an unparseable transaction is
        // still broadcast.
        if (blockhash == null) return true
        // isBlockhashValid is asked over RPC; its exceptions are not caught here and reach the
        // caller.
        val fresh = solanaRpcClient.isBlockhashValid(blockhash)
        if (!fresh) {
            Log.w(TAG, "blockhash $blockhash has expired - refusing to broadcast; nothing was submitted")
        }
        return fresh
    }

    /**
     * Authenticate against the GMS backend with the wallet signature, store the
     * token and tier, and report the tier to [callback]. A failed tier lookup
     * falls back to FREE.
     */
    suspend fun authenticate(walletPubKey: String, signature: String, messageB64: String, callback: AuthCallback) {
        // A verification failure stops sign-in before anything is stored; cancellation is
        // rethrown.
        val token = try {
            gmsApi.verifySignature(walletPubKey, signature, messageB64)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e(TAG, "verifySignature failed", e)
            callback.onError("AUTH_VERIFY_FAILED")
            return
        }
        // Storage order is token, then wallet address, then push registration, then tier. A
        // failure in the tier lookup still leaves the first three done.
        prefs.saveAuthToken(token)
        // The signed-in wallet, where the account's jobs read it (fetchPortfolio).
        prefs.saveWalletAddress(walletPubKey)
        // registerPushToken returns at once; the token is registered later in its own coroutine.
        registerPushToken()
        val status = try {
            gmsApi.getTier()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e(TAG, "getTier failed after auth - defaulting to FREE", e)
            prefs.saveTier("FREE", walletPubKey)
            callback.onSuccess(Tier.FREE)
            return
        }
        // The backend tier string is matched to a Tier name ignoring case, so "free" maps to
        // Tier.FREE. An unknown string also becomes Tier.FREE.
        val tier = Tier.values().firstOrNull { it.name.equals(status.tier, ignoreCase = true) } ?: Tier.FREE
        prefs.saveTier(tier.name, walletPubKey)
        callback.onSuccess(tier)
    }

    /**
     * At start: the cached sign-in (a stored JWT and wallet) has its tier checked again with the
     * backend and stored, as [authenticate] does. A failed lookup keeps the stored tier.
     */
    suspend fun restoreCachedAuth() {
        // With no syncWithBackend result or no stored wallet key, nothing is fetched and the
        // stored tier stays.
        if (prefs.syncWithBackend() == null) return
        val walletPubKey = prefs.getWalletPublicKey() ?: return
        val status = try {
            gmsApi.getTier()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w(TAG, "cached auth: tier refresh failed - keeping the stored tier", e)
            return
        }
        // Uses the same case-insensitive matching and FREE fallback as authenticate. Unlike
        // authenticate, it calls no callback.
        val tier = Tier.values().firstOrNull { it.name.equals(status.tier, ignoreCase = true) } ?: Tier.FREE
        prefs.saveTier(tier.name, walletPubKey)
    }

    /** [buildSolTransfer] for the Mobile Wallet Adapter transfer session. */
    fun buildSolTransfer(fromPubkey: ByteArray, toPubkey: ByteArray, lamports: Long, blockhash: ByteArray): ByteArray =
        WalletAuthController.buildSolTransfer(fromPubkey, toPubkey, lamports, blockhash)

    /**
     * Signs [txBase64] in the wallet and broadcasts it: Seed Vault signs over Mobile Wallet Adapter and
     * the app sends it once its blockhash is checked; the deep-link wallets go as in [signTransaction].
     */
    fun broadcast(txBase64: String, walletType: PhantomWalletType, callback: BroadcastCallback) {
        // Every type but SEED_VAULT is handed to signTransaction. This compiles only because a
        // BroadcastCallback is accepted there as a TxCallback.
        if (walletType != PhantomWalletType.SEED_VAULT) return signTransaction(txBase64, walletType, callback)
        val sender = activityResultSender
        val adapter = walletAdapter
        // A missing sender or adapter is reported at once, before any coroutine starts.
        if (sender == null || adapter == null) {
            callback.onError("WALLET_NOT_BOUND")
            return
        }
        // BroadcastFlow runs in the controller's own scope, so it lasts beyond the caller.
        scope.launch { BroadcastFlow(txBase64, callback, this@WalletAuthController, adapter, sender).run() }
    }

    /**
     * Turns a wallet exception into a user-facing line. The checks run in order, so "Timed out
     * opening websocket" matches the timeout case, not the connection case.
     */
    fun errorMessageOf(e: Exception): String {
        val message = e.message ?: ""
        return when {
            e is TimeoutException ||
            message.contains("TimeoutException", ignoreCase = true) ||
            message.contains("Timed out", ignoreCase = true) ->
                // The wallet app did not answer in time.
                "Wallet not responding. Please open your wallet app and try again."
            message.contains("websocket", ignoreCase = true) ||
            message.contains("ConnectionFailed", ignoreCase = true) ||
            message.contains("Unable to connect", ignoreCase = true) ->
                "Could not connect to Seed Vault. Make sure it is set up on your Seeker."
            // An exception with a null or empty message gets the generic text. Any other unmatched
            // message is shown as it is.
            message.isEmpty() -> "Wallet operation failed"
            else -> message
        }
    }

    fun registerPushToken() {
        try {
            // The listener runs only when the token fetch succeeds; a failed fetch registers
            // nothing and reports nothing.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                scope.launch {
                    try {
                        // Registration failures are logged and skipped, so sign-in never fails
                        // because of push registration.
                        gmsApi.registerPushToken(token)
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        Log.w(TAG, "push registration skipped", e)
                    }
                }
            }
        } catch (e: Exception) {
            // This catches only exceptions thrown while requesting the token. The asynchronous
            // registration is handled by the inner catch.
            Log.w(TAG, "push registration skipped", e)
        }
    }
}
