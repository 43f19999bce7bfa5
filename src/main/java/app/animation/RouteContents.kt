package app.animation

/** The layout order (LayoutPreferences) under the name the route contents type it by. */
typealias RouteCatalog = LayoutPreferences

/** The shell's block-move callback as the route contents hand it on. */
typealias NavBackStack = Function<Any?>

/** A screen's block order, under the name the route contents call it by. */
fun LayoutPreferences.routesFor(screen: TabRoute): List<LegendItem> = orderFor(screen)

/** The cards (0) and gmst (1) routes' content as MainScreenContent names it. */
typealias TabScreenContent = RouteContent

/** The predict route's content as MainScreenContent names it. */
typealias PredictScreenContent = PremiumRouteContent
