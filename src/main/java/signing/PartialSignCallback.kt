package signing

/** The outcome of a sign-only request: the signed transaction (base64), or an error code. */
interface PartialSignCallback {
    fun onSigned(signature: String)

    fun onError(message: String)

    /** [onSigned] under the name the Mobile Wallet Adapter sign-only flow calls. */
    fun onSuccess(signedTx: String) = onSigned(signedTx)
}
