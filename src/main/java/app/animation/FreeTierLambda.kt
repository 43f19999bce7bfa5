/*
 * Route content for the free tier. It builds a variant-1 DeckSectionLambda from the captured
 * values and registers it as composable content. It hands that content to
 * ScreenComponents.tierGate together with the FREE source type, a title and a subtitle. The deck
 * lambda then wraps a variant-0 instance in a section, and that instance renders the deck screen.
 */
package app.animation

import app.actions.NavBackStack
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import app.compose.lambda.ComposableLambdas
import app.compose.screen.DispatchingFunctionAdapter
import app.market.SourceType
import app.market.TierInfo
import app.transition.ContentScope
import app.ui2.CardViewModel
import kotlin.jvm.internal.Lambda

class FreeTierLambda(
    tierInfo: TierInfo,
    navController: NavController,
    preferences: LayoutPreferences,
    expanded: Boolean,
    viewModel: AppViewModel,
    adapter: DispatchingFunctionAdapter,
    cardViewModel: CardViewModel,
    backStack: NavBackStack
) : Lambda<Unit>(4), (ContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    @JvmField val tierInfo: TierInfo = tierInfo
    @JvmField val navController: NavController = navController
    @JvmField val preferences: LayoutPreferences = preferences
    @JvmField val expanded: Boolean = expanded
    @JvmField val viewModel: AppViewModel = viewModel
    @JvmField val adapter: DispatchingFunctionAdapter = adapter
    @JvmField val cardViewModel: CardViewModel = cardViewModel
    @JvmField val backStack: NavBackStack = backStack

    override fun invoke(scope: ContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val tier = SourceType.FREE
        val title = k0.g_2.o(composer, 2131690681)
        // The subtitle comes from k0.g_2.n, called with an argument array that holds the literal
        // "Free".
        val subtitle = k0.g_2.n(2131690684, arrayOf<Any?>("Free"), composer)
        val viewModel = this.viewModel
        val adapter = this.adapter
        val cardViewModel = this.cardViewModel
        val backStack = this.backStack
        // This local copy shadows the field and holds the same value, so tierGate below receives
        // identical tier info through this.tierInfo.
        val tierInfo = this.tierInfo
        val preferences = this.preferences
        val expanded = this.expanded
        val content = ComposableLambdas.composableLambda(
            composer,
            183547968,
            DeckSectionLambda(tierInfo, preferences, expanded, viewModel, adapter, cardViewModel, backStack, 1)
        )
        val navController = this.navController
        // Unlike in ComposableRouteLambda, a subtitle is supplied here and the last argument is 0.
        ScreenComponents.tierGate(this.tierInfo, tier, title, navController, subtitle, content, composer, 196656, 0)
    }
}
