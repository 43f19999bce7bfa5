package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.animation.MainTab
import app.animation.composeIn
import app.market.UserBid
import app.ui.compose.ComposeHelpers
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

// Names ActionHandler's slots read that are declared nowhere else, written from those slots.

/** Ranking rows and snipe items are keyed by position only (ACTION_0, ACTION_24): nothing is read from them. */
typealias RankingItem = Any
typealias SnipeItem = Any

/** Holdings rows (ACTION_21), keyed by position: the scan's holding rows, a guess. */
typealias HoldingItem = dorravia.HoldingRow

/** The tabs whose label ACTION_25 gives as the declared name: the main screen's tabs, a guess. */
typealias ScreenTab = MainTab

/** A bid's key (ACTION_19) is its id. */
val UserBid.id: String get() = bidId

/** The icon of the action slots (ACTION_1, ACTION_12). */
fun ComposeHelpers.Companion.actionIcon(): ImageVector = Icons.Filled.MoreVert

/** The scheme sections (ACTION_13 to ACTION_17): each is its heading. */
fun ComposeHelpers.Companion.HeaderSection(composer: Composer, changed: Int) = section(R.string.section_header, composer)

fun ComposeHelpers.Companion.StatsSection(composer: Composer, changed: Int) = section(R.string.section_stats, composer)

fun ComposeHelpers.Companion.RulesSection(composer: Composer, changed: Int) = section(R.string.section_rules, composer)

fun ComposeHelpers.Companion.HistorySection(composer: Composer, changed: Int) = section(R.string.section_history, composer)

fun ComposeHelpers.Companion.FooterSection(composer: Composer, changed: Int) = section(R.string.section_footer, composer)

private fun section(title: Int, composer: Composer) = composeIn(composer) {
    Text(stringResource(title), Modifier.padding(vertical = 8.dp), color = ThemeColors.text(), fontWeight = FontWeight.Bold)
}

/** The shared loading and empty states (ACTION_10, ACTION_11), called with the caller's composer. */
object CommonWidgets {
    /** A spinner; bits 1, 2 and 4 of [defaults] take the default modifier, size (24) and stroke width (2). */
    fun LoadingSpinner(modifier: Modifier?, size: Float, strokeWidth: Float, composer: Composer, changed: Int, defaults: Int) {
        val m = if (defaults and 1 != 0 || modifier == null) Modifier else modifier
        val s = if (defaults and 2 != 0) 24f else size
        val w = if (defaults and 4 != 0) 2f else strokeWidth
        composeIn(composer) { CircularProgressIndicator(m.size(s.dp), color = ThemeColors.accent(), strokeWidth = w.dp) }
    }

    fun EmptyPlaceholder(modifier: Modifier?, composer: Composer, changed: Int) = composeIn(composer) {
        Text(stringResource(R.string.list_empty), (modifier ?: Modifier).padding(16.dp), color = ThemeColors.text())
    }
}
