/*
 * Navigation destination body that ignores its scope and its back-stack entry. Kind 0 shows the
 * cards section and any other kind shows the GMST section; each is a `ContentSection` of the
 * matching kind, placed inside `ScreenComposables.showContentWithSettings`.
 */
package app.animation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

class RouteContent(val viewModelHolder: RouteCatalog, val isPremium: Boolean, val routeHolder: NavBackStack, val colors: C.v0_2, val kind: Int) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        when (kind) {
            0 -> ScreenComposables.showContentWithSettings(null, S.g_2.b(p3, 797419738, ContentSection(viewModelHolder, isPremium, routeHolder, colors, 0)), p3, 48)
            else -> ScreenComposables.showContentWithSettings(null, S.g_2.b(p3, 1993329184, ContentSection(viewModelHolder, isPremium, routeHolder, colors, 1)), p3, 48)
        }
    }
}
