package H0

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.animation.composeIn
import app.animation.routeViewModel
import app.ui2.AchievementsScreen
import app.ui2.BadgeViewModel
import app.ui2.ShopScreen
import app.ui2.UserViewModel

/**
 * R8's merged route-content lambda group of the navigation graph: kind 2 is the shop route (on the
 * account state), kind 3 the badges route (on the nav controller, which its back action pops).
 */
class c_2(private val kind: Int, private val captured: Any?) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (kind) {
            2 -> composeIn(composer) { ShopScreen(routeViewModel(), captured as tier.TierInfo) }
            else -> composeIn(composer) {
                // The badge view model has no binding of its own: it is built on the badge
                // repository the profile view model (binding 17) is given.
                val profile = routeViewModel<UserViewModel>()
                val badges = viewModel { BadgeViewModel(profile.badgeRepository) }
                AchievementsScreen(onBack = { (captured as NavHostController).popBackStack() }, viewModel = badges)
            }
        }
    }
}
