package app.animation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui2.ListingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.tier.SourceType
import app.ui2.DeckScreen
import app.ui2.GmsStrategyViewModel
import app.ui2.SelectionViewModel
import xyz.elmetor.gibmemestrategist.R

/**
 * The deck route's content (FreeTierLambda in the first commit): the deck screen on the strategy
 * view model (binding 3) behind the FREE tier's gate, which opens routes through [navigate].
 */
class DeckScreenContent(
    val account: tier.TierInfo,
    val navigate: (String) -> Unit,
    val layout: Any?,
    val expanded: Boolean,
    val onMove: Any?,
    val hostAction: Any?,
    val cardViewModel: ListingViewModel,
    val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = composeIn(composer) {
        TierGate(account, SourceType.FREE, stringResource(R.string.route_free_title), stringResource(R.string.route_tier_subtitle, "Free"), navigate) {
            DeckScreen(routeViewModel<GmsStrategyViewModel>(), routeViewModel<SelectionViewModel>())
        }
    }
}
