/*
 * Fills the area given by innerPadding with either an auth status view or the route-based
 * navigation content. When compact is false, only showAuthStatus runs, padded by the full
 * innerPadding. When compact is true, the current route is matched to a TabRoute. edgeToEdge is
 * then decided from isTab, the route and the repository's order for that tab. The adjusted
 * padding, the original top inset and the flag are handed down before g4.a_2.E receives nine route
 * registrations. The route strings tested for padding must stay equal to the ones registered in
 * the builder lambda.
 */
@file:OptIn(InternalComposeApi::class)

package app.animation

import theme.LocalEdgeToEdge
import theme.LocalTopPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.tier.TierInfo
import app.ui2.BaseIdle
import app.ui2.ListingViewModel
import androidx.compose.runtime.InternalComposeApi

/**
 * compact picks the branch, and route, isTab and repository decide the padding. The other values
 * go unchanged to showAuthStatus or to the per-route screen contents.
 */
class MainScreenContent(
    private val compact: Boolean,
    private val bottomBar: BaseIdle,
    private val state: () -> Unit,
    private val profile: () -> Unit,
    private val route: String,
    private val isTab: Boolean,
    private val repository: NavRoute,
    private val navBackStack: NavHostController,
    private val loggedIn: Boolean,
    private val viewModel: () -> Unit,
    private val settingsState: () -> Unit,
    private val actions: TierInfo,
    private val strings: ListingViewModel,
    private val userData: () -> Unit,
    private val showBottomBar: Boolean,
    private val prefs: () -> Unit,
    private val extra1: () -> Unit,
    private val extra2: () -> Unit,
    private val userId: Long,
    private val token: String,
) : (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(innerPadding: PaddingValues, composer: Composer, int: Int) {
        // When the low flag bits say nothing about innerPadding, composer.changed decides them: 4
        // if the padding changed, 2 if not; otherwise the caller's flags are kept, e.g. int = 16
        // with an unchanged padding gives 16 or 2 = 18.
        val changed = if ((int and 0xe) == 0) int or (if (composer.changed(innerPadding)) 4 else 2) else int
        // That 18 under mask 0x5b plus a skipping composer skips both branches; a changed padding
        // gives 16 or 4 = 20, which masks to 16 and does not skip.
        if ((changed and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each branch ends this group exactly once, and the compact branch ends it before its
            // work so the navigation content sits outside it; an early return between start and
            // end would leave the group open.
            composer.startReplaceableGroup(1493191814)
            if (!compact) {
                // Only this branch pads with the full innerPadding, top included.
                val modifier = Modifier.padding(innerPadding)
                ScreenComposables.showAuthStatus(bottomBar, state, profile, modifier, composer, 0)
                composer.endReplaceableGroup()
            } else {
                composer.endReplaceableGroup()
                // This value goes only to the predict, deck and tools contents; deck also receives
                // navBackStack itself.
                val navController = A1.r_2(navBackStack, 5)
                val currentRoute: String = route

                // Only the five tab route names map to a TabRoute; any other route, such as shop
                // or user, gives null and so cannot meet the root-entry condition below.
                val tab =
                    if (currentRoute == "cards") {
                        TabRoute.CARDS
                    } else if (currentRoute == "predict") {
                        TabRoute.PREDICT
                    } else if (currentRoute == "deck") {
                        TabRoute.DECK
                    } else if (currentRoute == "tools") {
                        TabRoute.TOOLS
                    } else if (currentRoute == "gmst") {
                        TabRoute.GMST
                    } else {
                        null
                    }
                // Account routes and tabs showing their root entry drop the top padding.
                val edgeToEdge =
                    isTab && (currentRoute == "user" || currentRoute == "settings" || currentRoute == "badges") ||
                        isTab && tab != null && repository.orderFor(tab).firstOrNull() == RootEntry
                // Both conditions need isTab, e.g. route settings with isTab true is edge-to-edge
                // whatever tab is, while route deck is edge-to-edge only when
                // repository.orderFor(TabRoute.DECK) starts with RootEntry, and an empty order
                // gives null from firstOrNull so the padding stays.
                composer.startReplaceableGroup(1493196835)
                val paddingValues =
                    if (edgeToEdge) {
                        // Start and end are resolved against the current layout direction so
                        // right-to-left layouts keep the insets on their own sides; top becomes
                        // 0.dp and bottom is kept.
                        val start = innerPadding.calculateStartPadding(composer.consume(LocalLayoutDirection))
                        val end = innerPadding.calculateEndPadding(composer.consume(LocalLayoutDirection))
                        val bottom = innerPadding.calculateBottomPadding()
                        PaddingValues(start, 0.dp, end, bottom)
                    } else {
                        // Without edgeToEdge the navigation content gets innerPadding unchanged.
                        innerPadding
                    }
                composer.endReplaceableGroup()
                // In this branch LocalTopPadding carries the original top inset even when
                // paddingValues dropped it, and LocalEdgeToEdge carries the flag, both supplied
                // with provides to the content lambda below.
                K.q_2.b(
                    arrayOf(
                        LocalTopPadding provides innerPadding.calculateTopPadding(),
                        LocalEdgeToEdge provides edgeToEdge
                    ),
                    S.g_2.b(composer, -630324071) { contentComposer: Composer, contentChanged: Int ->
                        if ((contentChanged and 0xb) == 2 && contentComposer.skipping) {
                            // Skips the inner content when its flags show 2 under mask 0xb and the
                            // composer is skipping.
                            contentComposer.skipToGroupEnd()
                        } else {
                            // g4.a_2.E gets navBackStack, c_2.c with padding(paddingValues), the
                            // four NavTransitions and a NavGraphBuilder lambda. Inside it, each
                            // a.b_2.t call pairs a route string with content wrapped by S.b_2,
                            // together with true and its own integer key.
                            g4.a_2.E(
                                navBackStack,
                                androidx.compose.foundation.layout.c_2.c.padding(paddingValues),
                                null,
                                null,
                                NavTransitions.enter,
                                NavTransitions.exit,
                                NavTransitions.popEnter,
                                NavTransitions.popExit,
                                { navGraphBuilder: NavGraphBuilder ->
                                    a.b_2.t(
                                        navGraphBuilder,
                                        "cards",
                                        S.b_2(
                                            TabScreenContent(repository, loggedIn, viewModel, settingsState, 0),
                                            true,
                                            583294839
                                        )
                                    )
                                    // Predict gets actions, navController and strings in addition
                                    // to the repository, loggedIn, viewModel and settingsState
                                    // that every tab route content receives.
                                    a.b_2.t(
                                        navGraphBuilder,
                                        "predict",
                                        S.b_2(
                                            PredictScreenContent(
                                                actions,
                                                navController,
                                                repository,
                                                loggedIn,
                                                viewModel,
                                                settingsState,
                                                strings
                                            ),
                                            true,
                                            771886944
                                        )
                                    )
                                    // Deck takes the predict arguments plus navBackStack.
                                    a.b_2.t(
                                        navGraphBuilder,
                                        "deck",
                                        S.b_2(
                                            DeckScreenContent(
                                                actions,
                                                navController,
                                                repository,
                                                loggedIn,
                                                viewModel,
                                                settingsState,
                                                strings,
                                                navBackStack
                                            ),
                                            true,
                                            1307168447
                                        )
                                    )
                                    // Tools takes the predict arguments without strings.
                                    a.b_2.t(
                                        navGraphBuilder,
                                        "tools",
                                        S.b_2(
                                            ToolsScreenContent(
                                                actions,
                                                navController,
                                                repository,
                                                loggedIn,
                                                viewModel,
                                                settingsState
                                            ),
                                            true,
                                            1842449950
                                        )
                                    )
                                    // gmst reuses the TabScreenContent of cards, differing only in
                                    // the last argument, 1 instead of 0.
                                    a.b_2.t(
                                        navGraphBuilder,
                                        "gmst",
                                        S.b_2(
                                            TabScreenContent(repository, loggedIn, viewModel, settingsState, 1),
                                            true,
                                            -1917235843
                                        )
                                    )
                                    // shop and badges both go through H0.c_2, with first argument
                                    // 2 plus actions here and 3 plus navBackStack at badges.
                                    a.b_2.t(
                                        navGraphBuilder,
                                        "shop",
                                        S.b_2(H0.c_2(2, actions), true, -1381954340)
                                    )
                                    // user is one of the three routes that drop top padding when
                                    // isTab is true, so renaming it needs the same change in the
                                    // edgeToEdge check.
                                    a.b_2.t(
                                        navGraphBuilder,
                                        "user",
                                        S.b_2(B1.B_2(1, userData, navBackStack), true, -846672837)
                                    )
                                    // settings receives ten values, the most of any route,
                                    // including userId, token and navBackStack.
                                    a.b_2.t(
                                        navGraphBuilder,
                                        "settings",
                                        S.b_2(
                                            SettingsScreenContent(
                                                repository,
                                                showBottomBar,
                                                viewModel,
                                                settingsState,
                                                prefs,
                                                extra1,
                                                extra2,
                                                userId,
                                                token,
                                                navBackStack
                                            ),
                                            true,
                                            -311391334
                                        )
                                    )
                                    // Last registered route; like user and settings it is named in
                                    // the edgeToEdge check.
                                    a.b_2.t(
                                        navGraphBuilder,
                                        "badges",
                                        S.b_2(H0.c_2(3, navBackStack), true, 223890169)
                                    )
                                },
                                contentComposer,
                                115015688
                            )
                        }
                    },
                    composer,
                    56
                )
            }
        }
    }
}
