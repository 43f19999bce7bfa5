package B1

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.animation.composeIn
import app.animation.routeViewModel
import app.ui2.ProfileScreen

/**
 * R8's merged route-content lambda group of the navigation graph: kind 1 is the user route, the
 * profile on its view model (binding 17), with the shell's wallet action and the nav controller
 * that opens the badges and settings routes.
 */
class B_2(private val kind: Int, private val first: Any?, private val second: Any?) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        composeIn(composer) { ProfileScreen(routeViewModel(), first as () -> Unit, second as NavHostController) }
}
