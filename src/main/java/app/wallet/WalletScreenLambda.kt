package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.backIcon
import theme.bodySize
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * Only the five companion instances exist, and each index picks what gets drawn.
 */
private class WalletScreenLambda(private val index: Int) {
    companion object {
        val backButton = WalletScreenLambda(0)
        val walletPubkeyLabel = WalletScreenLambda(1)
        val emptySlot = WalletScreenLambda(2)
        val walletSection = WalletScreenLambda(3)
        val titleRow = WalletScreenLambda(4)
    }

    @Composable
    operator fun invoke() {
        // Index 4 (titleRow) has no branch of its own. It falls to else, as any other index would,
        // and shows the loading-wallet text.
        when (index) {
            0 -> Icon(
                backIcon(),
                "Back",
                tint = ThemeColors.contentColor(),
            )
            1 -> Text("wallet pubkey", color = ThemeColors.hintColor())
            // Index 2 draws nothing, so emptySlot takes up no content.
            2 -> {}
            // The wallet section stacks a spinner above the SOL balance label, 8 dp apart.
            3 -> {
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
