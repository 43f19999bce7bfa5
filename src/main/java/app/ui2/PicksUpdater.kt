package app.ui2

import java.util.Locale
import xyz.elmetor.gibmemestrategist.schemes.CardProjection
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

/** The deck screen's picks helpers; only what ValueComparator calls so far. */
object PicksUpdater {
    /**
     * [ticker]'s power at [hour] (GmsStrategyViewModel.scoreWithPrediction), its card looked up
     * in [cards] upper-cased first and then as given, as the deck ranking does; null when no card
     * has that ticker or no power can be computed.
     */
    @JvmStatic
    fun scoreOf(
        cards: LinkedHashMap<String, ReadyCard>,
        @Suppress("UNUSED_PARAMETER") viewModel: GmsStrategyViewModel,
        hour: Int,
        projections: Map<String, CardProjection>,
        style: CurveStyle,
        ticker: String,
    ): Double? {
        val card = cards[ticker.uppercase(Locale.ROOT)] ?: cards[ticker] ?: return null
        return GmsStrategyViewModel.scoreWithPrediction(card, hour, projections, style)
    }
}
