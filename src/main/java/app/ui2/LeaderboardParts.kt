package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import app.gmst.model.State
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.TextScale
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

// The leaderboard's parts (showLeaderboard in EntryCountdownKt), written from its calls.

/** Compose's fill modifier element is private to its file; the bridge (c_2.c) hands it over as a Modifier. */
typealias FillElement = androidx.compose.ui.Modifier

/** The leaderboard's line order: SortComparator3 (1: then by name; 2: then by decks entered, most first). */
typealias ComparatorLambda = SortComparator3

/** The leaderboard's restart: showLeaderboard again with the same state and round. */
class LeaderboardLambda(private val state: State?, private val round: Int, private val changed: Int, @Suppress("UNUSED_PARAMETER") variant: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = showLeaderboard(state, round, composer, changed or 1)
}

/**
 * Kind 0: the leaderboard's header (its title), above its rows and above the champion when the
 * tournament is finished. Kinds 1 and 2 replay the round screen (showRoundScreen, out).
 */
class GmstStateLambda(@Suppress("UNUSED_PARAMETER") state: State?, @Suppress("UNUSED_PARAMETER") round: Int, private val variant: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (variant == 0) composeIn(composer) { LeaderboardHeader() }
    }
}

@Composable
private fun LeaderboardHeader() =
    Text(stringResource(R.string.gmst_leaderboard), Modifier.padding(14.dp), color = ThemeColors.text(), fontWeight = FontWeight.SemiBold)

/** [drawCaption] in the compiled form showLeaderboard calls; the scope replays the call. */
fun drawCaption(label: String, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0C01)
    composeIn(scope) { drawCaption(label) }
    scope.endRestartGroup()?.updateScope { c, _ -> drawCaption(label, c, changed or 1) }
}

/** [scaleFactor] in the compiled form showLeaderboard calls. */
fun scaleFactor(@Suppress("UNUSED_PARAMETER") composer: Composer): Int = TextScale.unit

/** A layout's materializer (p0.W_2.i) called with the untyped updater showLeaderboard makes. */
@Suppress("UNCHECKED_CAST")
operator fun <T> Function3<SkippableUpdater<T>, Composer, Int, Unit>.invoke(updater: SkippableUpdater<Any>, composer: Composer, changed: Int) =
    (this as Function3<Any?, Composer, Int, Unit>).invoke(updater, composer, changed)

/** The state RetryContentLambda keeps for the leaderboard: the tournament's (a guess from its one use). */
typealias LeaderboardState = State?

/** [showLeaderboard] in the composable form RetryContentLambda calls. */
@Composable
fun showLeaderboard(state: State?, round: Int) = showLeaderboard(state, round, currentComposer, 0)
