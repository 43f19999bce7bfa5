/*
 * Draws one deck slot as a row outside any @Composable function. The row is built as a composable
 * lambda, then invoked with the caller's composer and changed flags, so the caller must pass the
 * composer it is currently composing with.
 */
package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * Deck slot [index] holding [card]: its ticker, power and hold / use counts, outlined in the colour
 * of [tier] when one is given; a tap calls [onAction]. Called with the caller's composer
 * (ScreenContentLambda2).
 */
@Suppress("UNCHECKED_CAST")
fun DeckSlot(card: EnteringCard, index: Int, onAction: () -> Unit, modifier: Modifier, tier: Int?, composer: Composer?, changed: Int) {
    // The lambda captures every parameter; the outline uses tierColor for a given tier and the
    // subtle text colour when tier is null.
    val content: @Composable () -> Unit = {
        val outline = if (tier != null) ThemeColors.tierColor(tier) else ThemeColors.textSubtle()
        Row(
            modifier.border(1.dp, outline, RoundedCornerShape(8.dp)).clickable(onClick = onAction).padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The index is zero-based, so slot 0 is labelled #1.
            Text("#${index + 1}", color = ThemeColors.textSubtle())
            Column {
                Text(card.card.ticker, color = ThemeColors.text())
                // Power is formatted to one decimal in the default locale, or "--" without one;
                // used adds in-track and pending counts.
                Text(
                    "${card.displayPower?.let { String.format("%.1f", it) } ?: "--"} · ${card.holdCount} held · ${card.usedInTrack + card.usedInPending} used",
                    color = ThemeColors.textSubtle(),
                )
            }
        }
    }
    (content as (Composer?, Int) -> Unit).invoke(composer, changed)
}
