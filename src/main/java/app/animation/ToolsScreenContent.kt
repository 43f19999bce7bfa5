package app.animation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.tier.SourceType
import app.ui2.TensorSniperViewModel
import app.ui2.TensorSniperViewModel2
import app.ui2.ToolsScreen
import xyz.elmetor.gibmemestrategist.MainActivity
import xyz.elmetor.gibmemestrategist.R

/**
 * The tools route's content (ComposableRouteLambda in the first commit; the bottom bar's store
 * tab): the market screen on its view model (binding 11) behind the FREE tier's gate, without a
 * subtitle, which opens routes through [navigate]; in the app its oracle button runs on the activity's main view model (binding 6).
 */
class ToolsScreenContent(
    val account: tier.TierInfo,
    val navigate: (String) -> Unit,
    val layout: Any?,
    val expanded: Boolean,
    val onMove: Any?,
    val hostAction: Any?,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = composeIn(composer) {
        TierGate(account, SourceType.FREE, stringResource(R.string.route_free_title_alt), null, navigate) {
            ToolsScreen(routeViewModel<TensorSniperViewModel>(), (LocalContext.current as? MainActivity)?.let { viewModel<TensorSniperViewModel2>(it) })
        }
    }
}
