package viewmodel

import model.Tier

/** The outcome of a wallet sign-in: the verified tier, or an error code. */
interface AuthCallback {
    fun onSuccess(tier: Tier)

    fun onError(message: String)

    /** [onError] under the name the sign-message step calls. */
    fun handleError(errorCode: String) = onError(errorCode)
}
