@file:OptIn(InternalComposeApi::class)

package app.animation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppTheme
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey
import xyz.elmetor.gibmemestrategist.schemes.GmsListSchema
import xyz.elmetor.gibmemestrategist.schemes.TableRowContentLambda
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.PriceSnap

// The cells of a cards list row that ScreenComposables hands on to (PredictionRowContent draws
// the rest itself).

/** Gains in the positive colour, losses in the negative one, no value muted; as a packed colour. */
fun changeColorOf(change: Double?, composer: Composer): Long =
    composer.consume(LocalAppTheme).colors.valueColor(change).value.toLong()

/** The rank cell: the row's 1-based place, in the accent colour while the list is ranked by [column]. */
@Composable
fun RankCell(rowIndex: Int, column: ColumnKey, ranked: Boolean, modifier: Modifier) {
    val colors = LocalAppTheme.current.colors
    Text(
        text = rowIndex.toString(),
        modifier = modifier,
        color = if (ranked && column != ColumnKey.CARD) colors.primaryAccent else colors.textSecondary,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}

/** A muted dash where a cell has nothing to show. */
@Composable
fun DashPlaceholder(modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text("--", color = LocalAppTheme.current.colors.textMuted, fontSize = 12.sp)
    }
}

/** The owned count of a card; nothing when none is owned. */
@Composable
fun OwnedCountCell(count: Int, modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        if (count > 0) {
            Text(
                text = "\u00d7$count",
                color = LocalAppTheme.current.colors.primaryAccent,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
    }
}

/**
 * The row's sparkline: the recent values up to now, then the chosen forecast ([style] DYNAMIC
 * draws [dynamic], any other [flat]) up to [hours] ahead from [anchor], the current value; the
 * forecast not chosen is drawn faint. A tap runs [onSelect] (next curve style), a long press
 * [onLongPress] when given.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ValueSparkline(
    recent: List<*>,
    modifier: Modifier,
    reference: Double,
    anchor: Double?,
    dynamic: DoubleArray?,
    flat: DoubleArray?,
    hours: Int,
    style: CurveStyle,
    onSelect: () -> Unit,
    onLongPress: (() -> Unit)?,
    compact: Int,
) {
    val colors = LocalAppTheme.current.colors
    val past = recent.mapNotNull { sparkValue(it) }
    val horizon = hours.coerceIn(1, 144)
    val chosen = if (style == CurveStyle.DYNAMIC) dynamic else flat
    val other = if (style == CurveStyle.DYNAMIC) flat else dynamic
    val ahead = { series: DoubleArray? -> series?.take(horizon)?.filter { it.isFinite() } ?: emptyList() }
    val all = past + listOfNotNull(anchor) + ahead(chosen) + ahead(other) + listOf(reference).filter { it > 0.0 }
    val low = all.minOrNull() ?: 0.0
    val high = all.maxOrNull() ?: 1.0
    val range = if (high - low > 0.0) high - low else 1.0
    val line = colors.chartLine
    val faint = colors.textMuted
    Canvas(
        modifier
            .fillMaxWidth()
            .height(if (compact != 0) 24.dp else 48.dp)
            .combinedClickable(onClick = onSelect, onLongClick = onLongPress),
    ) {
        val nowX = size.width / 2f
        val y = { v: Double -> ((1.0 - (v - low) / range) * size.height).toFloat() }
        if (past.size > 1) {
            val step = nowX / (past.size - 1)
            drawSeries(past.mapIndexed { i, v -> Offset(i * step, y(v)) }, line)
        }
        val start = anchor ?: past.lastOrNull() ?: return@Canvas
        val forecast = { series: List<Double>, color: Color ->
            if (series.isNotEmpty()) {
                val step = (size.width - nowX) / horizon
                drawSeries(listOf(Offset(nowX, y(start))) + series.mapIndexed { i, v -> Offset(nowX + (i + 1) * step, y(v)) }, color)
            }
        }
        forecast(ahead(other), faint.copy(alpha = 0.35f))
        forecast(ahead(chosen), colors.primaryAccent)
    }
}

private fun sparkValue(item: Any?): Double? = when (item) {
    is Number -> item.toDouble().takeIf { it.isFinite() }
    is PriceSnap -> item.price?.takeIf { it.isFinite() }
    else -> null
}

private fun DrawScope.drawSeries(points: List<Offset>, color: Color) {
    if (points.size < 2) return
    val path = Path()
    path.moveTo(points[0].x, points[0].y)
    for (point in points.drop(1)) path.lineTo(point.x, point.y)
    drawPath(path, color, style = Stroke(width = 1.5.dp.toPx(), cap = StrokeCap.Round))
}

/**
 * One row of the cards list: each column's cell drawn by PredictionRowContent. [expanded] marks the
 * card as picked (check mark in the rank cell), [ascending] is the direction of the list's sort on
 * [column]; the card cell runs [onSelect], the value cell [onTap] (next forecast style) and the
 * sparkline [onSelect] on a tap and [onLongClick] (power/price view) on a long press.
 */
@Composable
fun CardTableRow(
    card: xyz.elmetor.gibmemestrategist.schemes.ReadyCard,
    rowIndex: Int,
    tier: tier.TierInfo,
    owned: Int,
    history: List<*>,
    recent: List<*>,
    projectedPower: Double?,
    projectedPrice: Double?,
    reference: Double,
    hours: Int,
    change24h: Double?,
    change7d: Double?,
    style: CurveStyle,
    view: xyz.elmetor.gibmemestrategist.schemes.Mode,
    onTap: () -> Unit,
    onLongClick: () -> Unit,
    column: ColumnKey,
    ascending: Boolean,
    expanded: Boolean,
    onSelect: () -> Unit,
) {
    val cell = PredictionRowContent(
        expanded, rowIndex, column, ascending, onSelect, view, projectedPower, card, projectedPrice, onTap,
        change24h, change7d, tier, history, recent, reference, hours, style, onLongClick, owned,
    )
    // The schema's cards layout sizes the cells as the header's; a tap on the row opens the card.
    TableRowContentLambda(GmsListSchema, GmsListSchema.cards, Color.Transparent, onSelect) { key, cellModifier ->
        cell(this, key, cellModifier, currentComposer, 0)
    }()
}
