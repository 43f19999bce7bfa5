package app.ui2

import androidx.compose.ui.graphics.Color
import app.theme.Builder
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.PriceSnap

/** One hourly point of a card's history (CurveSource.history), read by its price as hourlyChart reads it. */
typealias Interval = PriceSnap

/** The forecast curve's drawing style that CollectionListContent hands to each chart. */
typealias CurveSample = CurveStyle

/** A chart's tap or long-press action; CollectionListContent gives it to the last chart only. */
typealias GridPadding = () -> Any

/** The line colour of the series [id]: its place in [labels], one ticker colour each as on the comparison chart. */
fun ComposeContent.seriesColor(id: String, labels: List<String>): Color =
    Color(Builder.colorAt(labels.indexOf(id)).toULong())
