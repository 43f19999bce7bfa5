/*
 * Renders chip content for the PREDICT tab in two layers. Kind 0 passes that tab's routes from
 * `navController` to `OptionChipContent`. Any other kind wraps a new kind-0 copy with the same
 * fields in `ScreenComposables.showContentWithSettings`, so the chips appear inside the settings
 * wrapper.
 */
package app.animation

import app.tier.TierInfo
import app.ui2.CardViewModel
import app.ui2.OptionChipContent
import androidx.compose.runtime.Composer

class PredictContent(val tier: TierInfo, val navController: RouteCatalog, val isPremium: Boolean, val routeHolder: NavBackStack, val colors: C.v0_2, val viewModel: CardViewModel, val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        if (kind == 0) {
            if ((p2 and 0xb) == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                val routes = navController.routesFor(TabRoute.PREDICT)
                OptionChipContent.invoke(tier, routes, isPremium, routeHolder, colors, viewModel, p1, 262208)
            }
        } else {
            if ((p2 and 0xb) == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                // The inner lambda is a fresh kind-0 copy, so it renders the chip content directly
                // instead of wrapping again.
                ScreenComposables.showContentWithSettings(null, S.g_2.b(p1, -1024591420, PredictContent(tier, navController, isPremium, routeHolder, colors, viewModel, 0)), p1, 48)
            }
        }
    }
}
