package app.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

/** The five tab routes whose layout order LayoutPreferences keeps (MainScreenContent). */
enum class TabRoute {
    CARDS,
    PREDICT,
    DECK,
    TOOLS,
    GMST,
}

/** The tab routes under the name the main view model's first load (app.ui2.InitialLoadJob) restores their orders by. */
typealias Screen = TabRoute

/** The layout order holder under the name MainScreenContent types it by. */
typealias NavRoute = LayoutPreferences

/** The order's slot for the screen's own list (its root entry): a screen that starts with it runs edge to edge. */
@JvmField
val RootEntry: LegendItem = EmptyItem.INSTANCE

/** The default order of every screen: the list body, then the controls and information blocks. */
@Suppress("UNCHECKED_CAST")
val defaultTileOrder: List<LegendItem> = DefaultBlocks.BLOCKS as List<LegendItem>

/** Whether the window is wide; the shell lays out for a phone unless a host provides it. */
val LocalIsWideScreen = compositionLocalOf { false }

/** The host's transitions: every route appears and leaves without animation (NavigationAction kinds 3 to 6). */
object NavTransitions {
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { EnterTransition.None }
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { ExitTransition.None }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { EnterTransition.None }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { ExitTransition.None }
}

/** Opens a tab's route as a bottom bar does: one copy on the stack above the start route, its state kept. */
fun NavHostController.openTab(route: String) = navigate(route) {
    popUpTo(graph.findStartDestination().id) { saveState = true }
    launchSingleTop = true
    restoreState = true
}

/** The screens whose block order the layout keeps, under the name the route sections read it by. */
typealias ItemCategory = TabRoute

/** The block order of [category]'s screen ([orderFor]). */
fun LayoutPreferences.getItems(category: ItemCategory): List<LegendItem> = orderFor(category)
