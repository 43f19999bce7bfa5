/*
 * Renders the deck section in two layers selected by variant. Variant 1 builds a new variant-0
 * instance from the same captured values and wraps it in ScreenComponents.section. Variant 0 loads
 * the DECK items from preferences and draws TournamentScreensKt.deckScreen with a card-action
 * callback. Both branches skip their work when the change flags and the composer allow it.
 */
package app.animation

import app.actions.NavBackStack
import app.cards.CardActionLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import app.compose.lambda.ComposableLambdas
import app.compose.screen.DispatchingFunctionAdapter
import app.market.TierInfo
import app.ui2.CardViewModel
import app.ui2.TournamentScreensKt
import kotlin.jvm.internal.Lambda

class DeckSectionLambda(
    tierInfo: TierInfo,
    preferences: LayoutPreferences,
    expanded: Boolean,
    viewModel: AppViewModel,
    adapter: DispatchingFunctionAdapter,
    cardViewModel: CardViewModel,
    backStack: NavBackStack,
    variant: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Only 0 selects the deck screen; every other value, such as the 1 that FreeTierLambda passes,
     * selects the section wrapper.
     */
    @JvmField val variant: Int = variant
    @JvmField val tierInfo: TierInfo = tierInfo
    @JvmField val preferences: LayoutPreferences = preferences
    @JvmField val expanded: Boolean = expanded
    @JvmField val viewModel: AppViewModel = viewModel
    @JvmField val adapter: DispatchingFunctionAdapter = adapter
    @JvmField val cardViewModel: CardViewModel = cardViewModel
    @JvmField val backStack: NavBackStack = backStack

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Skip when the composer reports nothing changed
                if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // This runs when the masked flag bits are not exactly 2 or the composer is not
                    // skipping. With changed = 2, 2 and 0xb gives 2, so the branch may be skipped;
                    // with changed = 3 it gives 3, so the branch always renders.
                    val category = ItemCategory.DECK
                    val items = preferences.getItems(category)
                    // The callback pairs the card view model with the back stack, and a new one is
                    // built on each render.
                    val onCardAction = CardActionLambda(9, cardViewModel, backStack)
                    val adapter = this.adapter
                    val viewModel = this.viewModel
                    TournamentScreensKt.deckScreen(tierInfo, items, expanded, viewModel, adapter, onCardAction, null, composer, 64)
                }
            }
            else -> {
                // Uses the same skip test as the deck branch, applied here to the wrapper.
                if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val viewModel = this.viewModel
                    val adapter = this.adapter
                    val cardViewModel = this.cardViewModel
                    val backStack = this.backStack
                    ScreenComponents.section(
                        null,
                        ComposableLambdas.composableLambda(
                            composer,
                            -489309917,
                            DeckSectionLambda(tierInfo, preferences, expanded, viewModel, adapter, cardViewModel, backStack, 0)
                        ),
                        composer,
                        48
                    )
                }
            }
        }
    }
}
