/*
 * Renders one row of a lazy list: it picks the item at the given index, reads the current values
 * of the shared Compose states, looks up that card's history and future series by mint, and passes
 * it all to drawTariffChart. Since the states are read inside invoke, each composition of the row
 * uses their values at that moment. The controller's two toggle methods go in as references, so
 * the chart calls back into the controller.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.animation.AuthStatusComponents
import app.actions.SwitchLambda

internal class ForecastListItemLambda(
    private val items: List<CardDisplayItem>,
    private val rate: Double,
    private val controller: TradeViewModel,
    private val forecastState: MutableState<TierInfo>,
    private val historyMap: MutableState<Map<String, List<Double>>>,
    private val futureMap: MutableState<Map<String, List<Double>>>,
    private val countState: MutableState<Int>,
    private val colorState: MutableState<CurveStyle>,
    private val styleState: MutableState<DisplayMode>,
    private val settingsState: State<SortState>,
    private val selectedSet: MutableState<Set<String>>,
    private val host: TensorSniperViewModel,
) : (
    LazyItemScope,
    Int,
    Composer,
    Int,
) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // An index outside items throws IndexOutOfBoundsException.
        val s = items[index]
        val card = s.card
        // Position is one-based, so index 0 is shown as 1.
        val position = index + 1
        val forecast = forecastState.value
        val value = historyMap.value
        val list = value.get(card.mint)
        // A mint with no history gets an empty list, while a missing future entry stays null and
        // is passed on as null.
        val hist = list ?: emptyList()
        val future = futureMap.value.get(card.mint)
        val freq = countState.value
        val color = colorState.value
        val style = styleState.value
        // Both sort fields are read from the same settings value, giving the column key and its
        // direction.
        val columnKey = settingsState.value.column.toColumnKey()
        val ascending = settingsState.value.ascending
        // Selection is kept by mint, so rows sharing a mint show the same selected state.
        val contains = selectedSet.value.contains(card.mint)
        val itemAction = SwitchLambda(14, host, s)
        AuthStatusComponents.drawTariffChart(
            card,
            position,
            forecast,
            s.holdCount,
            hist,
            future,
            s.projPower,
            s.projPrice,
            rate,
            Integer.valueOf(freq),
            null,
            s.displayP7d,
            color,
            style,
            controller::toggleForecastMode,
            controller::toggleHistoryView,
            columnKey,
            ascending,
            contains,
            itemAction,
            composer,
        )
    }
}
