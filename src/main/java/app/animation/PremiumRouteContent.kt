/*
 * Navigation destination body that ignores its scope and its back-stack entry. It reads two string
 * resources, one formatted with "Premium". It passes them to
 * `ScreenComposables.showTariffTierCard` along with `Tier.PREMIUM`, the plan, `routeHolder` and a
 * kind-1 `PredictContent`, which shows the predict chips inside the settings wrapper.
 */
package app.animation

import app.tier.Tier
import app.tier.TierInfo
import app.ui2.CardViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

class PremiumRouteContent(val planState: TierInfo, val routeHolder: A1.r_2, val navArgs: RouteCatalog, val isPremium: Boolean, val viewModelHolder: NavBackStack, val colors: C.v0_2, val cardViewModel: CardViewModel) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        val b = Tier.PREMIUM
        val string = k0.g_2.m(p3, 2131690682)
        val format = k0.g_2.l(2131690684, arrayOf<Any>("Premium"), p3)
        val content = S.g_2.b(p3, -351733535, PredictContent(planState, navArgs, isPremium, viewModelHolder, colors, cardViewModel, 1))
        val b2 = routeHolder
        ScreenComposables.showTariffTierCard(planState, b, string, b2, format, content, p3, 196656, 0)
    }
}
