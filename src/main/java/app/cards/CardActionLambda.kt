package app.cards

import app.animation.openTab
import app.ui2.CardViewModel

/**
 * A card action of the deck screen (kind 9, the one kind built): the card view model takes the
 * card's ticker as its latest pick and the shell opens the predict route on [backStack].
 */
class CardActionLambda(
    private val kind: Int,
    private val cardViewModel: CardViewModel,
    private val backStack: app.actions.NavBackStack,
) : (String) -> Unit {
    override fun invoke(ticker: String) {
        if (kind != 9) return
        cardViewModel.pushRecentTicker(ticker)
        backStack.openTab("predict")
    }
}
