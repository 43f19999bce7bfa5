package com.solana.mobilewalletadapter.clientlib

/*
 * Stand-in for the Solana Mobile Wallet Adapter clientlib-ktx (not served here): the members the app
 * calls. A transaction session goes to the wallet installed on the device, here stubs.WalletStandIn
 * (none installed: NoWalletFound), which authorizes, signs with its ed25519 key and sends to the RPC
 * stand-in; results come back as TransactionResult, as the library hands them.
 */

import android.net.Uri
import androidx.activity.ComponentActivity
import com.solana.mobilewalletadapter.common.signin.SignInWithSolana
import kotlinx.coroutines.CancellationException
import stubs.WalletStandIn

class ConnectionIdentity(val identityUri: Uri, val iconUri: Uri, val identityName: String)

/** Launches the wallet association for [rootActivity]; the stand-in wallet needs no activity round trip. */
class ActivityResultSender(val rootActivity: ComponentActivity)

class AuthorizedAccount(val publicKey: ByteArray, val accountLabel: String?)

class SignInResult(val publicKey: ByteArray, val signedMessage: ByteArray, val signature: ByteArray, val signatureType: String)

class AuthorizationResult(val authToken: String, val accounts: Array<AuthorizedAccount>, val walletUriBase: Uri?, val signInResult: SignInResult?) {
    val publicKey: ByteArray get() = accounts.first().publicKey
}

class SignPayloadsResult(val signedPayloads: Array<ByteArray>)

class SignAndSendTransactionsResult(val signatures: Array<ByteArray>)

class SignedMessage(val message: ByteArray, val signatures: Array<ByteArray>, val addresses: Array<ByteArray>)

class SignMessagesResult(val messages: Array<SignedMessage>)

sealed class TransactionResult<T> {
    class Success<T>(val payload: T, val authResult: AuthorizationResult) : TransactionResult<T>()
    class Failure<T>(val message: String, val e: Exception) : TransactionResult<T>()
    class NoWalletFound<T>(val message: String) : TransactionResult<T>()
}

interface AdapterOperations {
    suspend fun authorize(
        identityUri: Uri, iconUri: Uri, identityName: String, chain: String = "solana:mainnet", authToken: String? = null,
        features: Array<String>? = null, addresses: Array<ByteArray>? = null, signInPayload: SignInWithSolana.Payload? = null,
    ): AuthorizationResult

    suspend fun reauthorize(identityUri: Uri, iconUri: Uri, identityName: String, authToken: String): AuthorizationResult

    suspend fun signTransactions(transactions: Array<ByteArray>): SignPayloadsResult

    suspend fun signAndSendTransactions(transactions: Array<ByteArray>): SignAndSendTransactionsResult

    suspend fun signMessagesDetached(messages: Array<ByteArray>, addresses: Array<ByteArray>): SignMessagesResult
}

/** One association with the wallet: every request waits for the user's approval. */
private class WalletSession(private val wallet: WalletStandIn) : AdapterOperations {
    private var authorized = false

    private fun result(token: String, siws: SignInWithSolana.Payload?): AuthorizationResult {
        authorized = true
        val signIn = siws?.let {
            val message = it.prepareMessage(wallet.address()).toByteArray(Charsets.UTF_8)
            SignInResult(wallet.publicKey(), message, wallet.sign(message), "ed25519")
        }
        return AuthorizationResult(token, arrayOf(AuthorizedAccount(wallet.publicKey(), "Seed Vault")), null, signIn)
    }

    override suspend fun authorize(
        identityUri: Uri, iconUri: Uri, identityName: String, chain: String, authToken: String?,
        features: Array<String>?, addresses: Array<ByteArray>?, signInPayload: SignInWithSolana.Payload?,
    ): AuthorizationResult {
        // In this stub the chain, authToken, features and addresses arguments are ignored, unlike
        // the clientlib, which sends them to the wallet in its authorize request.
        wallet.approve()
        return result(wallet.issueAuthToken(), signInPayload)
    }

    override suspend fun reauthorize(identityUri: Uri, iconUri: Uri, identityName: String, authToken: String): AuthorizationResult {
        if (!wallet.knowsAuthToken(authToken)) throw IllegalArgumentException("auth_token not valid for this wallet")
        return result(authToken, null)
    }

    private fun checkAuthorized() {
        if (!authorized) throw IllegalStateException("Not authorized")
        wallet.approve()
    }

    override suspend fun signTransactions(transactions: Array<ByteArray>): SignPayloadsResult {
        checkAuthorized()
        return SignPayloadsResult(Array(transactions.size) { wallet.signTransaction(transactions[it]) })
    }

    override suspend fun signAndSendTransactions(transactions: Array<ByteArray>): SignAndSendTransactionsResult {
        checkAuthorized()
        return SignAndSendTransactionsResult(Array(transactions.size) { wallet.signAndSend(transactions[it]) })
    }

    override suspend fun signMessagesDetached(messages: Array<ByteArray>, addresses: Array<ByteArray>): SignMessagesResult {
        checkAuthorized()
        return SignMessagesResult(Array(messages.size) { SignedMessage(messages[it], arrayOf(wallet.sign(messages[it])), arrayOf(wallet.publicKey())) })
    }
}

class MobileWalletAdapter(private val connectionIdentity: ConnectionIdentity) {
    /** The token of the last authorization, tried first by the next session. */
    var authToken: String? = null

    suspend fun <T> transact(
        sender: ActivityResultSender,
        signInPayload: SignInWithSolana.Payload? = null,
        block: suspend AdapterOperations.(AuthorizationResult) -> T,
    ): TransactionResult<T> {
        // In this stub the sender is never used and the wallet comes from
        // WalletStandIn.installed(), unlike the clientlib, which launches the wallet's association
        // through the sender's activity.
        val wallet = WalletStandIn.installed() ?: return TransactionResult.NoWalletFound("No compatible wallet found.")
        val session = WalletSession(wallet)
        return try {
            val identity = connectionIdentity
            val auth = authToken?.let { token ->
                try { session.reauthorize(identity.identityUri, identity.iconUri, identity.identityName, token) } catch (e: IllegalArgumentException) { null }
            } ?: session.authorize(identity.identityUri, identity.iconUri, identity.identityName, signInPayload = signInPayload)
            authToken = auth.authToken
            TransactionResult.Success(session.block(auth), auth)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TransactionResult.Failure(e.message ?: "Wallet request failed", e)
        }
    }
}
