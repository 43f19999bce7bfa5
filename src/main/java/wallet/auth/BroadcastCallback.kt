package wallet.auth

/** The outcome of a wallet transaction: its signature once sent, or an error code. */
interface BroadcastCallback {
    fun onSuccess(signature: String)

    fun onError(message: String)
}

/** The controller's name for [BroadcastCallback]. */
typealias TxCallback = BroadcastCallback
