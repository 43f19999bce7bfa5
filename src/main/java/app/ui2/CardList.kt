package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

/**
 * A plain list of [cards] (a card by its name, anything else as it prints), the one at
 * [selectedIndex] highlighted; a spinner while [isLoading], and the empty-list line when there are
 * no cards and [showEmpty]. Written from its one caller, the restart lambda CardListLambda.
 */
@Composable
@JvmName("drawCardList")
fun CardList(cards: List<*>, isLoading: Boolean, selectedIndex: Int, showEmpty: Boolean) {
    when {
        isLoading -> CircularProgressIndicator(Modifier.padding(16.dp))
        cards.isEmpty() -> if (showEmpty) Text(stringResource(R.string.list_empty), Modifier.padding(16.dp))
        else -> Column(Modifier.fillMaxWidth()) {
            cards.forEachIndexed { i, card ->
                val selected = i == selectedIndex
                Text(
                    (card as? ReadyCard)?.displayName ?: card.toString(),
                    Modifier.fillMaxWidth()
                        .background(if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface)
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    color = if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}

/** [CardList] in its compiled form; CardListLambda replays it. */
fun CardList(cards: List<*>, isLoading: Boolean, selectedIndex: Int, showEmpty: Boolean, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0304)
    composeIn(scope) { CardList(cards, isLoading, selectedIndex, showEmpty) }
    scope.endRestartGroup()?.updateScope(CardListLambda(cards, isLoading, selectedIndex, showEmpty, changed, 0))
}
