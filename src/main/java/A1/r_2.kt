package A1

import androidx.navigation.NavHostController
import app.animation.openTab

/**
 * R8's merged lambda class as MainScreenContent builds it (variant 5): the one navigation callback
 * the predict, deck and tools screens share, opening a route as the bottom bar does.
 */
class r_2(private val navController: NavHostController, private val variant: Int) : (String) -> Unit {
    override fun invoke(route: String) = navController.openTab(route)
}
