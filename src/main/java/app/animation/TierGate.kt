package app.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tier.SourceType
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The tier gate the predict, deck and tools routes put their screen behind (ScreenComponents
 * tierGate, ScreenComposables showTariffTierCard in the first commit): an account at [required]
 * or above sees [content]; any other sees [title], [subtitle] and the way to the shop.
 */
@Composable
fun TierGate(account: tier.TierInfo, required: SourceType, title: String, subtitle: String?, onNavigate: (String) -> Unit, content: @Composable () -> Unit) {
    if (account.source.ordinal >= required.ordinal) {
        content()
        return
    }
    Column(Modifier.fillMaxSize().background(ThemeColors.background()).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, color = ThemeColors.text(), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        subtitle?.let { Text(it, color = ThemeColors.textMuted()) }
        Text(stringResource(R.string.route_upgrade), Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(12.dp))
            .clickable { onNavigate("shop") }.padding(14.dp, 8.dp), color = ThemeColors.accent())
    }
}

/** The content section of a route (ScreenComposables.showContentWithSettings): its screen, filling the route's area. */
@Composable
fun RouteSection(modifier: Modifier?, content: @Composable () -> Unit) {
    androidx.compose.foundation.layout.Box(modifier ?: Modifier.fillMaxSize()) { content() }
}

/** [TierGate] with the gated screen handed over as a compiled composable lambda (ScreenComposables.showTariffTierCard). */
@Composable
fun TierCard(account: tier.TierInfo, required: SourceType, title: String, subtitle: String?, onNavigate: (String) -> Unit, content: @Composable () -> Unit) =
    TierGate(account, required, title, subtitle, onNavigate, content)
