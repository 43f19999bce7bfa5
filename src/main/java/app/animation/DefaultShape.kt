package app.animation

import androidx.compose.runtime.MutableState
import app.compose.screen.DispatchingFunctionAdapter
import wallet.auth.WalletType

/**
 * A wallet card's tap in the sign-in picker ([AuthDialogLambda]): card [index] becomes the chosen one
 * and its wallet goes to [onSelect] (the adapter's sign-in case 8). Cards 0-3 are Seed Vault,
 * Solflare, Backpack and Phantom; 4-7 the same wallets in the second list.
 */
class DefaultShape(
    private val onSelect: DispatchingFunctionAdapter,
    private val selectedWallet: MutableState<Int>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        selectedWallet.value = index
        onSelect(WALLETS[index % WALLETS.size])
    }

    private companion object {
        val WALLETS = listOf(WalletType.SEED_VAULT, WalletType.SOLFLARE, WalletType.BACKPACK, WalletType.PHANTOM)
    }
}
