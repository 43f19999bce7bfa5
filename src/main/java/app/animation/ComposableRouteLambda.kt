/*
 * Supplies the content for a navigation route as a four-argument function of content scope,
 * back-stack entry, composer and change flags. It hands the captured preferences, expanded flag,
 * view model, adapter and navController to a variant-1 ToolsSectionLambda and registers that as
 * composable content. It then passes this content, the FREE source type and a title to
 * ScreenComponents.tierGate.
 */
package app.animation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import app.compose.lambda.ComposableLambdas
import app.compose.screen.DispatchingFunctionAdapter
import app.market.SourceType
import app.market.TierInfo
import app.transition.ContentScope
import kotlin.jvm.internal.Lambda

class ComposableRouteLambda(
    tierInfo: TierInfo,
    navController: NavController,
    preferences: LayoutPreferences,
    expanded: Boolean,
    viewModel: AppViewModel,
    adapter: DispatchingFunctionAdapter
) : Lambda<Unit>(4), (ContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    @JvmField val tierInfo: TierInfo = tierInfo
    @JvmField val navController: NavController = navController
    @JvmField val preferences: LayoutPreferences = preferences
    @JvmField val expanded: Boolean = expanded
    @JvmField val viewModel: AppViewModel = viewModel
    @JvmField val adapter: DispatchingFunctionAdapter = adapter

    override fun invoke(scope: ContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val tier = SourceType.FREE
        val title = k0.g_2.o(composer, 2131690683)
        val viewModel = this.viewModel
        val adapter = this.adapter
        val navController = this.navController
        val preferences = this.preferences
        val expanded = this.expanded
        // Variant 1 wraps the tools list in ScreenComponents.section before the list reaches the
        // gate.
        val content = ComposableLambdas.composableLambda(
            composer,
            718829471,
            ToolsSectionLambda(preferences, expanded, viewModel, adapter, navController, 1)
        )
        // No subtitle is passed here, unlike in FreeTierLambda.
        ScreenComponents.tierGate(tierInfo, tier, title, navController, null, content, composer, 196656, 16)
    }
}
