/*
 * Draws one of several fixed pieces of the wallet screen, picked by the index each shared instance
 * is built with: a back icon, a hint label, nothing, a spinner over the balance caption, or a
 * loading caption. An instance can be called directly as a composable or through the
 * Composer-taking form, which hands off to composeIn to run the same drawing.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.animation.composeIn
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.backIcon
import theme.bodySize
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

internal class WalletScreenLambda(private val index: Int) : Function2<Composer, Int, Unit> {
    /**
     * Each field pairs a name with the index that the drawing when matches on; titleRow uses 4,
     * which reaches the else branch.
     */
    companion object {
        @JvmField
        val backButton = WalletScreenLambda(0)
        @JvmField
        val walletPubkeyLabel = WalletScreenLambda(1)
        @JvmField
        val emptySlot = WalletScreenLambda(2)
        @JvmField
        val walletSection = WalletScreenLambda(3)
        @JvmField
        val titleRow = WalletScreenLambda(4)
    }

    /** As a composable lambda (the Styles holders wrap the shared instances): draws [invoke]. */
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer) { this() }

    @JvmName("draw")
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> Icon(
                backIcon(),
                "Back",
                tint = ThemeColors.contentColor(),
            )
            1 -> Text("wallet pubkey", color = ThemeColors.hintColor())
            // Index 2 emits no content at all.
            2 -> {}
            3 -> {
                // The spinner and the balance label are stacked with 8 dp between them.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    CircularProgressIndicator(color = ThemeColors.accent())
                    Text(
                        stringResource(R.string.sol_balance),
                        color = ThemeColors.contentColor(),
                        fontSize = AppDimens.bodySize(),
                    )
                }
            }
            else -> Text(
                stringResource(R.string.loading_wallet),
                color = ThemeColors.contentColor(),
                fontSize = AppDimens.captionSize().sp,
            )
        }
    }
}
