package app.tournament

import wallet.auth.BroadcastCallback
import wallet.auth.WalletAuthController
import wallet.auth.WalletType

/** [WalletAuthController.broadcast] as the entry's sign step calls it: the wallet's answer as a [SubmitResult]. */
internal fun WalletAuthController.signAndSend(txB64: String, walletType: WalletType, onResult: (SubmitResult) -> Unit) =
    broadcast(txB64, walletType, object : BroadcastCallback {
        override fun onSuccess(signature: String) = onResult(Submitted(signature))
        override fun onError(message: String) = onResult(ErrorResult(message))
    })
