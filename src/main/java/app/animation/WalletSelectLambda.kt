/*
 * Serves as a click handler that closes a menu and reports a wallet type chosen by kind.
 */
package app.animation

import C.v0_2
import androidx.compose.runtime.MutableState
import wallet.auth.WalletType

class WalletSelectLambda(
    private val onSelect: (WalletType) -> Unit,
    private val menuOpen: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {

    override operator fun invoke() {
        // Kinds 0 and 4 pick SEED_VAULT, 1 and 5 pick SOLFLARE, 2 and 6 pick BACKPACK, and 3 or
        // any other value picks PHANTOM. Each branch clears menuOpen before calling onSelect, so
        // the callback already sees the menu closed.
        when (kind) {
            0 -> {
                menuOpen.value = false
                onSelect.invoke(WalletType.SEED_VAULT)
            }
            1 -> {
                menuOpen.value = false
                onSelect.invoke(WalletType.SOLFLARE)
            }
            2 -> {
                menuOpen.value = false
                onSelect.invoke(WalletType.BACKPACK)
            }
            3 -> {
                menuOpen.value = false
                onSelect.invoke(WalletType.PHANTOM)
            }
            4 -> {
                menuOpen.value = false
                onSelect.invoke(WalletType.SEED_VAULT)
            }
            5 -> {
                menuOpen.value = false
                onSelect.invoke(WalletType.SOLFLARE)
            }
            6 -> {
                menuOpen.value = false
                onSelect.invoke(WalletType.BACKPACK)
            }
            else -> {
                menuOpen.value = false
                onSelect.invoke(WalletType.PHANTOM)
            }
        }
    }
}
