package app.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.CardTrio
import app.ui2.TierCard
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * An entered deck's card in the entries list: the deck ([TierCard], with [quantity]), a select box
 * ([onToggle]), an info button ([onInfoClick]) and, during the current window, whether it won
 * ([extra]: true won, false lost, null unknown). A tap on the card runs [onCardClick].
 */
@Composable
fun ItemCard(
    item: CardTrio,
    isSelected: Boolean,
    onCardClick: () -> Unit,
    onToggle: (Boolean) -> Unit,
    onInfoClick: () -> Any?,
    quantity: Int?,
    extra: Boolean?,
) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onCardClick), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Checkbox(isSelected, onToggle)
        Box(Modifier.weight(1f)) { TierCard(item, quantity, 0, 0, null, null) }
        extra?.let { Text(if (it) "W" else "L", color = if (it) ThemeColors.highlight else ThemeColors.textMuted()) }
        IconButton({ onInfoClick() }) { Icon(Icons.Filled.Info, null, tint = ThemeColors.textMuted()) }
    }
}
