package wallet.auth

/** The outcome of a wallet transaction: its signature once sent, or an error code. */
interface BroadcastCallback {
    fun onSuccess(signature: String)

    fun onError(message: String)

    /** [onSuccess] and [onError] under the names the transfer sessions call. */
    fun succeed(signature: String) = onSuccess(signature)

    fun fail(message: String) = onError(message)
}

/** The controller's name for [BroadcastCallback]. */
typealias TxCallback = BroadcastCallback
