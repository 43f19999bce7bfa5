package wallet.auth

import android.content.Context
import android.util.Log
import app.tensor.ErrataRepository
import app.tensor.LocaleController

/**
 * Maps a wallet tap-to-sign error code to a user-friendly message.
 *
 * A string resource is first looked up by its entry name in the errata for the current
 * language; when there is no such entry the bundled resource text is used.
 */
class ErrorMessages(
    private val ctx: Context,
    val errata: ErrataRepository,
    val language: LocaleController,
) {
    /**
     * args comes before the vararg-free resId, so callers must name resId. An errata entry keyed
     * by the resource entry name takes priority over the bundled string.
     */
    fun resolveMessage(vararg args: Any, resId: Int): String {
        // An unknown id gives null here and skips the errata lookup. getString below still
        // receives the same id.
        val resName = runCatching { ctx.resources.getResourceEntryName(resId) }.getOrNull()
        val dynamic = resName?.let { errata.errata.value.forLocale(language.currentLanguageFlow.value).errata[it] as String? }
        return if (dynamic != null) {
            // If formatting the errata text with args throws, the unformatted text is shown
            // instead of failing.
            if (args.isEmpty()) dynamic else runCatching { dynamic.format(*args) }.getOrDefault(dynamic)
        } else {
            if (args.isEmpty()) ctx.getString(resId) else ctx.getString(resId, *args)
        }
    }

    /** [resolveMessage] in its compiled call form: the format arguments as an array, then the string id. */
    @JvmName("resolveMessageOf")
    fun resolveMessage(args: Array<out Any>, resId: Int): String = resolveMessage(*args, resId = resId)

    fun format(args: Array<out Any>, resId: Int): String = resolveMessage(args, resId)

    /** Map a wallet tap-to-sign error code to a user-friendly, localized message. */
    /** [messageFor] under the name the market's signing callbacks call. */
    fun toMessage(code: String): String = messageFor(code)

    fun format(code: String): String = messageFor(code)

    /** The bundled (or errata) text of [resId], with no format arguments. */
    fun format(resId: Int): String = resolveMessage(resId = resId)

    fun messageFor(code: String): String {
        // __NOT_INSTALLED__:<name> - the wallet's display name, with a default when it is empty.
        if (code.startsWith("__NOT_INSTALLED__:")) {
            // substringAfter splits at the first colon, so later colons stay in the name.
            // "__NOT_INSTALLED__:" with nothing after it uses the default name.
            val displayName = code.substringAfter(':')
                .ifEmpty { resolveMessage(resId = 2131690945) }
            return resolveMessage(displayName, resId = 2131690951)
        }
        // BROADCAST_FAILED:<reason> carries the wallet's own broadcast error, shown in the message.
        if (code.startsWith("BROADCAST_FAILED:")) {
            // The reason is trimmed. "BROADCAST_FAILED: x:y" passes "x:y".
            return resolveMessage(code.substringAfter(':').trim(), resId = 2131690942)
        }
        // Matching is exact and case-sensitive. INVALID_TX_PAYLOAD and BAD_TX_PAYLOAD share one
        // message, and "User declined" must match the incoming text exactly.
        return when (code) {
            "WALLET_SIGN_ERROR" -> resolveMessage(resId = 2131690954)
            "INVALID_TX_PAYLOAD" -> resolveMessage(resId = 2131690941)
            "BAD_TX_PAYLOAD" -> resolveMessage(resId = 2131690941)
            "AUTH_CANCELLED" -> resolveMessage(resId = 2131690940)
            "WALLET_NOT_BOUND" -> resolveMessage(resId = 2131690950)
            "WALLET_SIGN_FAILED" -> resolveMessage(resId = 2131690955)
            "INVALID_RECIPIENT" -> resolveMessage(resId = 2131690947)
            "INVALID_AMOUNT" -> resolveMessage(resId = 2131690946)
            "NETWORK_ERROR" -> resolveMessage(resId = 2131690948)
            "__MWA_NOT_FOUND__" -> resolveMessage(resId = 2131690949)
            "SIGN_ONLY_UNSUPPORTED" -> resolveMessage(resId = 2131690956)
            "NOT_LOGGED_IN" -> resolveMessage(resId = 2131690952)
            "SESSION_EXPIRED" -> resolveMessage(resId = 2131690953)
            "TX_CANCELLED" -> resolveMessage(resId = 2131690957)
            "TX_PREPARE_FAILED" -> resolveMessage(resId = 2131690960)
            "TX_EXPIRED" -> resolveMessage(resId = 2131690958)
            "TX_IN_PROGRESS" -> resolveMessage(resId = 2131690959)
            "AUTH_VERIFY_FAILED" -> resolveMessage(resId = 2131690962)
            "WALLET_CONNECT_FAILED" -> resolveMessage(resId = 2131690944)
            "WALLET_CONNECT_ERROR" -> resolveMessage(resId = 2131690943)
            "User declined" -> resolveMessage(resId = 2131690961)
            else -> {
                // Unknown codes are logged and fall back to a generic message; the raw code is
                // never shown to the user.
                Log.w(TAG, "unmapped wallet error code: $code")
                resolveMessage(resId = 2131690939)
            }
        }
    }

    private companion object {
        const val TAG = "WalletErrorMessages"
    }
}
