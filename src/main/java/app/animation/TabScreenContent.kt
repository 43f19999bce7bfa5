package app.animation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.cards.CardsScreen
import app.ui2.GmstScreen

/**
 * The cards (kind 0) and gmst (kind 1) routes' content, as RouteContent and ContentSection show
 * them: the tab's screen with the layout order, loading flag, move callback and host action the
 * shell hands on.
 */
class TabScreenContent(
    private val layout: Any?,
    private val isLoading: Boolean,
    private val onMove: Any?,
    private val hostAction: Any?,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (kind) {
            0 -> CardsScreen.content(layout, isLoading, onMove, hostAction, null, null, composer, 8)
            else -> GmstScreen.content(layout, isLoading, onMove, hostAction, null, composer, 8)
        }
    }
}
