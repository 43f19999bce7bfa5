/*
 * Packs several small lambdas into one class, selected by `kind`. Kinds 0, 1 and 7 to 10 configure
 * navigation builders (single-top launch, inclusive pop-up-to, restore state), and kinds 3 to 6
 * return `None` transitions so that navigation is not animated. Any other kind tests a number for
 * finiteness. The companion exposes one shared instance for each kind from 0 to 11; the behaviour
 * follows `kind`, so check the kind before reusing an instance.
 */
package app.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

class NavigationAction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Each branch casts `p1` to the type it expects, so passing the wrong receiver throws
        // `ClassCastException`.
        return when (kind) {
            0 -> { val b = p1 as NavOptionsBuilder; b.launchSingleTop = true; Unit }
            1 -> { val b = p1 as PopUpToBuilder; b.inclusive = true; Unit }
            // This passes the kind-1 instance, which marks a pop-up-to as inclusive, to `b.a`,
            // then enables single-top launch and state restoring.
            2 -> { val b = p1 as NavOptionsBuilder; b.a(navigateSingleTop); b.launchSingleTop = true; b.restoreState = true; Unit }
            3 -> { p1 as AnimatedContentTransitionScope<*>; EnterTransition.None }
            4 -> { p1 as AnimatedContentTransitionScope<*>; ExitTransition.None }
            5 -> { p1 as AnimatedContentTransitionScope<*>; EnterTransition.None }
            6 -> { p1 as AnimatedContentTransitionScope<*>; ExitTransition.None }
            7 -> { val b = p1 as PopUpToBuilder; b.inclusive = true; Unit }
            8 -> { val b = p1 as NavOptionsBuilder; b.launchSingleTop = true; Unit }
            9 -> { val b = p1 as PopUpToBuilder; b.inclusive = true; Unit }
            // Same shape as kind 2, but it passes the kind-9 instance, which also sets inclusive.
            10 -> { val b = p1 as NavOptionsBuilder; b.a(navigateToCycle); b.launchSingleTop = true; b.restoreState = true; Unit }
            // true when the value is a finite number
            else -> { val v = (p1 as Number).toDouble(); !v.isInfinite() && !v.isNaN() }
        }
    }

    /**
     * The instances hold no state apart from `kind`, so callers can share them.
     */
    companion object {
        @JvmField val popUpToInclusive = NavigationAction(0)
        @JvmField val navigateSingleTop = NavigationAction(1)
        @JvmField val navigateToSettings = NavigationAction(2)
        @JvmField val popUpToRoot = NavigationAction(3)
        @JvmField val navigateToHome = NavigationAction(4)
        @JvmField val navigateToBadges = NavigationAction(5)
        @JvmField val navigateToPredict = NavigationAction(6)
        @JvmField val navigateToCards = NavigationAction(7)
        @JvmField val navigateToPremium = NavigationAction(8)
        @JvmField val navigateToCycle = NavigationAction(9)
        @JvmField val navigateToGmst = NavigationAction(10)
        @JvmField val navigateToProfile = NavigationAction(11)
    }
}
