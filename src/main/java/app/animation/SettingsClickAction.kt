/*
 * Handles a click in one of two modes. When both screen flags are true, it launches
 * `RefreshLambda` in the view model's scope. Otherwise it calls `controller.k()` if the current
 * route is settings or badges. On the predict route with the predict destination selected, it
 * feeds the current index to `indexState.e`. It then navigates to the held route with the kind-2
 * options (single top, restore state).
 */
package app.animation

import androidx.lifecycle.viewModelScope
import app.ui2.CardViewModel
import app.ui2.RefreshLambda
import app.ui2.TensorSniperViewModel2
import kotlinx.coroutines.launch
import androidx.navigation.NavHostController

class SettingsClickAction(val isSettingsScreen: Boolean, val isBadgesScreen: Boolean, val viewModel: TensorSniperViewModel2, val currentRoute: String, val navController: NavHostController, val routeHolder: RouteHolder, val stateHolder: CardViewModel) : (() -> Unit) {

    override fun invoke() {
        if (isSettingsScreen && isBadgesScreen) {
            val model = viewModel
            model.viewModelScope.launch(block = RefreshLambda(model, null))
        } else {
            val route = currentRoute
            val isSettings = route == "settings"
            val controller = navController
            // The `k()` call runs before navigation, and only when leaving the settings or badges
            // route.
            if (isSettings || route == "badges") {
                controller.k()
            }
            val isPredict = route == "predict"
            val item = routeHolder.route
            if (isPredict && item == NavDestinations.predict) {
                val holder = stateHolder
                // `currentIndex` holds a `Number`, which is truncated with `toInt()` before being
                // passed on.
                val index = (holder.currentIndex.value as Number).toInt()
                holder.indexState.e(index)
            }
            // The route string comes from the held item's `a_3` field, cast to `String`.
            controller.j(item.a_3 as String, NavigationAction.navigateToSettings)
        }
    }
}
