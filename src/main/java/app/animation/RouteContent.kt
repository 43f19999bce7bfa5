package app.animation

/**
 * Kind 0 shows the cards section, and any other kind shows gmst. Both are wrapped in
 * showContentWithSettings.
 */
class RouteContent(val viewModelHolder: RouteCatalog, val isPremium: Boolean, val routeHolder: NavBackStack, val colors: C.v0_2, val kind: Int) : (r.f_2, A1.h_2, K.l_2, Int) -> Unit {

    override fun invoke(p1: r.f_2, p2: A1.h_2, p3: K.l_2, p4: Int) {
        when (kind) {
            // isPremium fills the isLoading slot of ContentSection.
            0 -> ScreenComposables.showContentWithSettings(null, S.g_2.b(p3, 797419738, ContentSection(viewModelHolder, isPremium, routeHolder, colors, 0)), p3, 48)
            else -> ScreenComposables.showContentWithSettings(null, S.g_2.b(p3, 1993329184, ContentSection(viewModelHolder, isPremium, routeHolder, colors, 1)), p3, 48)
        }
    }
}
