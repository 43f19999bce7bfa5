package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import xyz.elmetor.gibmemestrategist.schemes.AppColors

/*
 * The deck card MainScreenLambda replays, written from that lambda's arguments: the deck's title and
 * note, its two counts and its score (a dash without one), in the accent colour when [accentTitle],
 * bold while [selected]; a tap calls [onAction] while [enabled]; the note shows only when [expanded].
 */

@Composable
fun DeckCard(
    note: String, title: String, first: Int, second: Int, score: Double?, accentTitle: Boolean, topPadding: Boolean,
    onAction: () -> Unit, selected: Boolean, enabled: Boolean, expanded: Boolean,
) {
    Card(Modifier.fillMaxWidth().padding(top = if (topPadding) 8.dp else 0.dp).clickable(enabled) { onAction() }) {
        Column(Modifier.padding(12.dp)) {
            Text(title, color = if (accentTitle) AppColors.accent else AppColors.textPrimary, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
            Text("$first / $second  ${score?.let { "%.2f".format(it) } ?: "-"}", color = AppColors.textSecondary)
            if (expanded) Text(note, color = AppColors.textSecondary)
        }
    }
}

/** The R8-merged helper MainScreenLambda names (not the Room one of app.strategist.ui): [DeckCard] in its compiled form. */
object SharedUtils {
    fun showDeckCard(
        note: String, title: String, first: Int, second: Int, score: Double?, accentTitle: Boolean, topPadding: Boolean,
        onAction: () -> Unit, selected: Boolean, enabled: Boolean, expanded: Boolean, composer: Composer, changed: Int, changed1: Int,
    ) {
        val scope = composer.startRestartGroup(0x5A3C_0B02)
        composeIn(scope) { DeckCard(note, title, first, second, score, accentTitle, topPadding, onAction, selected, enabled, expanded) }
        scope.endRestartGroup()?.updateScope(MainScreenLambda(note, title, first, second, score, accentTitle, topPadding, onAction, selected, enabled, expanded, changed, changed1))
    }
}
