package app.animation

/**
 * The bottom bar's tabs (navItems), each opening one of the routes that MainScreenContent's host
 * registers; settings and badges are opened from the top bar.
 */
enum class MainTab(val route: String) {
    PROFILE("user"),
    ROOMS("gmst"),
    PREDICT("predict"),
    STORE("tools"),
    LIST("cards"),
    DECKS("deck"),
    CART("shop"),
}
