package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.AccentPreset
import java.util.Locale
import xyz.elmetor.gibmemestrategist.schemes.RewardSpacing
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.WindowDpHelper

/**
 * One ranked deck as a card: its rank, its three cards and their total power; [quantity] (how many
 * entries hold this deck) when known, the two counts its list keeps for it when either is set, and
 * the names of the current and upcoming tournaments. [style] outlines the card (the theme's border
 * when unset).
 */
@Composable
fun TierCard(
    entryCard: ItemModel,
    quantity: Int?,
    mintedCount: Int,
    stockCount: Int,
    currentTitle: String?,
    requestedTitle: String?,
    style: AccentPreset = Color.Unspecified,
) {
    val muted = ThemeColors.textMuted()
    val outline = if (style == Color.Unspecified) ThemeColors.border else style
    Column(
        Modifier.fillMaxWidth().border(WindowDpHelper.borderWidth, outline, RewardSpacing.shape).padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("#${entryCard.rank}", color = muted, fontSize = 13.sp)
            Text(entryCard.cards.joinToString(" \u00b7 ") { it.card.identifier() }, Modifier.weight(1f), color = ThemeColors.text(), fontWeight = FontWeight.SemiBold)
            Text(String.format(Locale.US, "%.1f", entryCard.totalPower), color = muted)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            quantity?.let { Text("\u00d7$it", color = muted, fontSize = 13.sp) }
            if (mintedCount != 0 || stockCount != 0) Text("$mintedCount / $stockCount", color = muted, fontSize = 13.sp)
            listOfNotNull(currentTitle, requestedTitle).takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(" \u2192 "), color = muted, fontSize = 12.sp) }
        }
    }
}

/** The check mark in a selected card's corner badge: an icon of [iconSize] centred in [size]. */
@Composable
fun SelectionIcon(size: androidx.compose.ui.unit.Dp, iconSize: androidx.compose.ui.unit.Dp) =
    androidx.compose.foundation.layout.Box(Modifier.requiredSize(size), contentAlignment = androidx.compose.ui.Alignment.Center) {
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Check, null, Modifier.size(iconSize), tint = ThemeColors.highlight)
    }
