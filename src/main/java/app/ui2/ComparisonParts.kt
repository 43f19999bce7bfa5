package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import app.theme.Builder
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** The line colour of the selected ticker at [index] (as ChartLineRenderer colours it), or none. */
private fun lineColor(index: Int): Color? = if (index < 0) null else Color(Builder.colorAt(index).toULong())

/**
 * One card row of the comparison view, [rowHeight] tall and [width] wide: its ticker and hold count,
 * marked in its line colour when it is selected ([selectedIndex] ≥ 0); a tap runs [onClick].
 */
@Suppress("UNUSED_PARAMETER")
fun OptionChipContent.cardItem(card: ComparisonCard, rowHeight: Float, selectedIndex: Int, width: Float, onClick: () -> Unit, composer: Composer, changed: Int) =
    composeIn(composer) {
        val color = lineColor(selectedIndex)
        Row(Modifier.height(rowHeight.dp).fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(card.ticker, color = color ?: ThemeColors.text(), fontWeight = if (color != null) FontWeight.Bold else FontWeight.Normal)
            Text(" ×${card.holdCount}", color = ThemeColors.textMuted())
        }
    }

/**
 * One horizon's column of the comparison view: its label, then its cards in rank order, one
 * [rowHeight] row each, the selected ones in their line colour; a tap selects or drops a card.
 */
@Suppress("UNUSED_PARAMETER")
fun OptionChipContent.columnItem(
    column: ComparisonColumnData,
    selectedSet: Set<String>,
    selectedKeys: List<String>,
    rowHeight: Float,
    callbacks: StateCallbackAdapter,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val scope = composer.startRestartGroup(0x5A3C_0305)
    composeIn(scope) { ColumnItem(column, selectedSet, selectedKeys, rowHeight, callbacks, modifier) }
    @Suppress("UNCHECKED_CAST")
    scope.endRestartGroup()?.updateScope(ContentRecomposeLambda(column, selectedSet, selectedKeys as List<ComparisonColumnData>, rowHeight, callbacks, modifier, changed))
}

/** [columnItem] as its restart lambda ContentRecomposeLambda calls it, which types the selected keys as the columns. */
@Suppress("UNCHECKED_CAST")
operator fun OptionChipContent.invoke(column: ComparisonColumnData, selectedSet: Set<String>, selectedKeys: List<*>, rowHeight: Float, callbacks: StateCallbackAdapter, modifier: Modifier, composer: Composer, changed: Int) =
    columnItem(column, selectedSet, selectedKeys as List<String>, rowHeight, callbacks, modifier, composer, changed)

@Composable
private fun ColumnItem(column: ComparisonColumnData, selectedSet: Set<String>, selectedKeys: List<String>, rowHeight: Float, callbacks: StateCallbackAdapter, modifier: Modifier) {
    Column(modifier) {
        Text(column.label, color = ThemeColors.textMuted())
        column.cards.forEach { card ->
            val ticker = (card as? ComparisonCard)?.ticker ?: card.toString()
            val color = if (ticker in selectedSet) lineColor(selectedKeys.indexOf(ticker)) else null
            Text(ticker, Modifier.height(rowHeight.dp).clickable { callbacks.onSelect(ticker) },
                color = color ?: ThemeColors.text(), fontWeight = if (color != null) FontWeight.Bold else FontWeight.Normal)
        }
    }
}

/**
 * The selected cards' line starts over the card list: from each selected card's row (its place among
 * the [visibleKeys], rows [rowHeight] tall) across to [width], in its line colour.
 */
@Suppress("UNUSED_PARAMETER")
class PortfolioLineChartCard(
    private val rowHeight: Float,
    private val width: Float,
    private val columns: ArrayList<ComparisonColumnData>,
    private val selectedKeys: List<String>,
    private val visibleKeys: ArrayList<String>,
    private val builder: Builder,
    private val chartData: LinkedHashMap<String, Any?>,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) = composeIn(composer) {
        Canvas(Modifier.fillMaxSize()) {
            selectedKeys.forEachIndexed { i, key ->
                val row = visibleKeys.indexOf(key)
                if (row < 0) return@forEachIndexed
                val y = ChartLineRenderer.levelCenter(rowHeight.dp.toPx(), row + 1)
                drawLine(Color(builder.colorAt(i).toULong()), Offset(size.width - 8.dp.toPx(), y), Offset(width.dp.toPx(), y), 3.dp.toPx())
            }
        }
    }
}

/** The ranking lines of the selected cards across the horizon columns, drawn by [ChartLineRenderer] over the columns. */
class PortfolioChartOverlay(
    private val rowHeight: Float,
    private val columnStep: Float,
    private val offset: Float,
    private val startGap: Float,
    private val columns: ArrayList<ComparisonColumnData>,
    private val selectedKeys: List<String>,
    private val visibleKeys: ArrayList<String>,
    private val builder: Builder,
    private val chartData: LinkedHashMap<String, Any?>,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) = composeIn(composer) {
        Canvas(Modifier.fillMaxSize(), ChartLineRenderer(rowHeight, columnStep, offset, startGap, columns, selectedKeys, visibleKeys, builder,
            chartData as LinkedHashMap<Int, Map<String, Int>>))
    }
}
