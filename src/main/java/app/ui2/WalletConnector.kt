package app.ui2

import wallet.auth.WalletType
import wallet.auth.AuthorizeWithTimeout
import kotlinx.coroutines.launch

/**
 * Wallet connector implementation
 * 
 * Coordinates wallet preferences initialization and wallet association.
 * 
 * Features:
 * - Initializes wallet preferences
 * - Connects wallet based on type (Mobile Wallet Adapter or third-party)
 * - Handles authentication errors
 */
class WalletConnector(
    private val viewModel: BiddingViewModel,
    private val walletType: WalletType
) {
    /**
     * Connect wallet based on wallet type
     *
     * Connects wallet based on wallet type (Mobile Wallet Adapter or third-party)
     * and updates wallet state and error dialog state.
     */
    suspend operator fun invoke() {
        // Initialize wallet preferences
        viewModel.prefs.resetPreferences()

        val controller = viewModel.walletAuthController
        // One handler is shared by every branch, so all wallet types report errors the same way.
        val handler = AuthErrorHandler(viewModel)
        
        when (walletType) {
            WalletType.MOBILE -> {
                val sender = controller.activityResultSender
                val adapter = controller.walletAdapter
                // Both the sender and the adapter must be bound; otherwise WALLET_NOT_BOUND is
                // reported and nothing is launched.
                if (sender != null && adapter != null) {
                    // Runs in the controller's scope, so invoke returns before authorization
                    // finishes.
                    controller.scope.launch { 
                        AuthorizeWithTimeout(handler, controller, adapter, sender) 
                    }
                } else {
                    handler.handleError("WALLET_NOT_BOUND")
                }
            }
            WalletType.SOLFLARE -> {
                controller.connect("solflare", handler)
            }
            WalletType.BACKPACK -> {
                controller.connect("backpack", handler)
            }
            WalletType.PHANTOM -> {
                controller.connect("phantom", handler)
            }
        }
    }
}
