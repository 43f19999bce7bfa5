package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.animation.AppViewModel
import app.animation.LegendItem
import app.animation.composeIn
import app.animation.routeViewModel
import app.cards.CardActionLambda

/** The tournament screens' file class, in the compiled form the route sections call. */
object TournamentScreensKt {
    /**
     * The deck route's screen ([DeckScreen] on the route's strategy and selection view models). The
     * layout's block order, the shell's callbacks and the card action are handed in as the route
     * sections keep them; the screen written here draws its sections in one fixed order.
     */
    @Suppress("UNUSED_PARAMETER")
    fun deckScreen(
        tierInfo: tier.TierInfo, items: List<LegendItem>, expanded: Boolean, viewModel: AppViewModel, adapter: Any?,
        onCardAction: CardActionLambda, modifier: Modifier?, composer: Composer, changed: Int,
    ) = composeIn(composer) {
        DeckScreen(routeViewModel<GmsStrategyViewModel>(), routeViewModel<SelectionViewModel>())
    }
}
