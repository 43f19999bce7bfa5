package app.balances

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.market.TensorBalances
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** The market account's counts (ComposableRelay kind 0): its detectors and ammo, and how many of my cards are listed. */
@Composable
fun TensorBalancesSection(state: TensorBalances, items: List<Any?>) {
    Text(
        stringResource(R.string.tools_tensor_balances, state.detectors, state.ammo, items.size),
        Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        color = ThemeColors.textMuted(),
    )
}
