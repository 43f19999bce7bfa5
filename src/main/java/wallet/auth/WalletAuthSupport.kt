package wallet.auth

import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.bouncycastle.math.ec.rfc8032.Ed25519

/** The deep-link flow's shared state reset and watchdog, and the transaction encoding helpers. */
object WalletAuthSupport {
    /** How long a wallet may take to redirect back, as the Mobile Wallet Adapter flows allow. */
    private const val WALLET_TIMEOUT_MS = 120_000L

    private const val TOKEN_PROGRAM = "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA"
    private const val ASSOCIATED_TOKEN_PROGRAM = "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL"

    /** Back to idle: no flow waits on a redirect, and the session keys of the last flow are dropped. */
    fun resetAuthState() {
        val watchdog = WalletAuthController.pendingJob
        WalletAuthController.pendingJob = null
        watchdog?.cancel()
        WalletAuthController.phase = 0
        WalletAuthController.launched = false
        WalletAuthController.phaseStartedAt = 0L
        WalletAuthController.connectCallback = null
        WalletAuthController.pendingResult = null
        WalletAuthController.partialSignCallback = null
        WalletAuthController.walletName = null
        WalletAuthController.dappPrivateKey = null
        WalletAuthController.dappPublicKey = null
        WalletAuthController.walletEncryptionKey = null
        WalletAuthController.walletPublicKey = null
        WalletAuthController.walletSession = null
        WalletAuthController.signInMessage = null
        WalletAuthController.launchContext = null
        WalletAuthController.pendingConnectLink = null
        WalletAuthController.redirectKind = "auth"
    }

    /** Fails and resets the flow of the current phase if its wallet has not redirected back in time. */
    fun startAuthWatchdog(scope: CoroutineScope) {
        WalletAuthController.pendingJob?.cancel()
        val startedAt = WalletAuthController.phaseStartedAt
        WalletAuthController.pendingJob = scope.launch {
            delay(WALLET_TIMEOUT_MS)
            if (WalletAuthController.phase == 0 || WalletAuthController.phaseStartedAt != startedAt) return@launch
            WalletAuthController.pendingJob = null
            WalletAuthController.connectCallback?.onError("AUTH_CANCELLED")
            WalletAuthController.pendingResult?.onError("TX_CANCELLED")
            resetAuthState()
        }
    }

    /** Solana's compact-u16 length prefix. */
    fun encodeShortVec(value: Int): List<Byte> {
        val out = ArrayList<Byte>()
        var rest = value
        while (true) {
            val low = rest and 0x7f
            rest = rest ushr 7
            if (rest == 0) { out.add(low.toByte()); return out }
            out.add((low or 0x80).toByte())
        }
    }

    /**
     * The legacy message of an SPL token transfer of [amount] base units of [mint] from [owner]'s
     * associated token account to [recipient]'s, which is created first if missing; [owner] pays.
     */
    fun buildTransferMessage(amount: Long, recipient: String, mint: String, owner: String, blockhash: String): ByteArray {
        val ownerKey = Base58.decode(owner)
        val recipientKey = Base58.decode(recipient)
        val mintKey = Base58.decode(mint)
        val tokenProgram = Base58.decode(TOKEN_PROGRAM)
        val ataProgram = Base58.decode(ASSOCIATED_TOKEN_PROGRAM)
        val keys = listOf(
            ownerKey, associatedTokenAccount(ownerKey, mintKey, tokenProgram, ataProgram),
            associatedTokenAccount(recipientKey, mintKey, tokenProgram, ataProgram),
            recipientKey, mintKey, ByteArray(32), tokenProgram, ataProgram,
        )
        val msg = mutableListOf<Byte>(1, 0, 5)
        msg.addAll(encodeShortVec(keys.size))
        for (key in keys) for (b in key) msg.add(b)
        for (b in Base58.decode(blockhash)) msg.add(b)
        msg.addAll(encodeShortVec(2))
        // Create the recipient's token account unless it exists (CreateIdempotent).
        msg.add(7); msg.addAll(encodeShortVec(6)); msg.addAll(listOf<Byte>(0, 2, 3, 4, 5, 6))
        msg.addAll(encodeShortVec(1)); msg.add(1)
        // Token Transfer: instruction 3 + little-endian amount.
        msg.add(6); msg.addAll(encodeShortVec(3)); msg.addAll(listOf<Byte>(1, 2, 0))
        msg.addAll(encodeShortVec(9)); msg.add(3)
        var rest = amount
        for (i in 0 until 8) { msg.add((rest and 0xff).toByte()); rest = rest ushr 8 }
        return msg.toByteArray()
    }

    /** The program-derived address of [wallet]'s token account for [mint]. */
    private fun associatedTokenAccount(wallet: ByteArray, mint: ByteArray, tokenProgram: ByteArray, ataProgram: ByteArray): ByteArray {
        for (bump in 255 downTo 0) {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(wallet); digest.update(tokenProgram); digest.update(mint); digest.update(bump.toByte())
            digest.update(ataProgram); digest.update("ProgramDerivedAddress".toByteArray())
            val candidate = digest.digest()
            if (!Ed25519.validatePublicKeyPartial(candidate, 0)) return candidate
        }
        error("No program address for the token account")
    }
}

/** [WalletAuthSupport] under the activity's name. */
typealias WalletAuthHelper = WalletAuthSupport
