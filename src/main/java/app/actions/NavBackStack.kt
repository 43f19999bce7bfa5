package app.actions

/** The shell's navigation controller, under the name the older route contents (ScreenSectionLambda, DeckSectionLambda) type it by. */
typealias NavBackStack = androidx.navigation.NavHostController
