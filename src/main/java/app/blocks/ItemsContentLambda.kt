package app.blocks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.ui2.LeaderboardRow
import app.ui2.PlayerLine

/**
 * Kind 17: the leaderboard's list (showLeaderboard): its header, then a row per line, decks
 * left as the title and, while rounds are split, decks entered as the subtitle.
 */
class ItemsContentLambda(private val variant: Int, private val items: List<*>, private val header: Any?) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        if (variant != 17) return
        val head = header as @Composable () -> Unit
        scope.item { head() }
        scope.items(items.size) { index ->
            val line = items[index] as PlayerLine
            LeaderboardRow(line.row, line.alive.toString(), false, if (line.split) line.entered.toString() else null)
        }
    }
}
