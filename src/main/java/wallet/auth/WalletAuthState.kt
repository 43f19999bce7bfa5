package wallet.auth

/** Whether this device holds a signed-in wallet (WalletAuthController.state): its address once connected. */
sealed class WalletAuthState {
    object Disconnected : WalletAuthState()

    data class Connected(val wallet: String) : WalletAuthState()
}
