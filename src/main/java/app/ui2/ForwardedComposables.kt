package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/*
 * Composables of this package that only their restart or content lambdas name (ComposableForwarder,
 * LabelRecomposer, ComposeContentLambda, ComposeListLambda, DoubleFieldContent, DurationLambda),
 * written from those calls: each draws what its parameters say. The compiled forms take the
 * composer and the changed flags as the lambdas pass them (a Color as its packed Long).
 */

/** A number shown in full (four decimals), or a dash when there is none. */
@Composable
fun drawDoubleField(value: Double?, modifier: Modifier) {
    Text(value?.let { "%.4f".format(it) } ?: "—", modifier, color = ThemeColors.text())
}

/** A number shown short (two decimals), or a dash when there is none. */
@Composable
fun drawDoubleFieldCompact(value: Double?, modifier: Modifier) {
    Text(value?.let { "%.2f".format(it) } ?: "—", modifier, color = ThemeColors.textMuted())
}

/** [app.ui4.LabeledValueRow] with its value colour packed as a Long (DurationLambda's other kind). */
@Composable
fun LabeledValueRow(label: String, value: String, color: Long) =
    app.ui4.LabeledValueRow(label, value, Modifier, Color(color.toULong()), Alignment.Start)

/**
 * A status label: its text (bold while selected), tappable while enabled, with its trailing
 * content. Only a tap calls [onAction].
 * Modifier is the defaulted parameter (bit 6 of defaults).
 */
fun StatusLabel(
    text: String,
    timeoutMillis: Long,
    enabled: Boolean,
    onAction: () -> Unit,
    selected: Boolean,
    content: (Composer, Int) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val scope = composer.startRestartGroup(0x5A3C_0301)
    val shown = if (defaults and 64 != 0) Modifier else modifier ?: Modifier
    composeIn(scope) {
        Row(shown.clickable(enabled = enabled, onClick = onAction), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(text, color = if (selected) ThemeColors.accent() else ThemeColors.text(), fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
            content(currentComposer, 0)
        }
    }
    scope.endRestartGroup()?.updateScope(ComposableForwarder(text, timeoutMillis, enabled, onAction, selected, content, shown, changed, defaults))
}

/** A ticker's header: its label and tag, its place among the count, and a badge with the badge count when there is one. */
fun TickerHeader(label: String, tag: String, count: Int, index: Int, badgeCount: Int?, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0302)
    composeIn(scope) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(label, color = ThemeColors.text(), fontWeight = FontWeight.Bold)
            Text(tag, color = ThemeColors.textMuted())
            Text("${index + 1}/$count", color = ThemeColors.textMuted())
            if (badgeCount != null) Badge { Text(badgeCount.toString()) }
        }
    }
    scope.endRestartGroup()?.updateScope(LabelRecomposer(label, tag, count, index, badgeCount, changed))
}

/** The file class of the range bar (ComposeContentLambda replays it). */
object ComposeContent {
    /** A labelled range from [rangeStart] to [rangeEnd], its bar filled to [width] (a fraction of the whole). */
    fun drawRangeBar(label: String, rangeStart: Long, rangeEnd: Long, modifier: Modifier, width: Float, composer: Composer, changed: Int) {
        val scope = composer.startRestartGroup(0x5A3C_0303)
        composeIn(scope) {
            Column(modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text("$label: $rangeStart – $rangeEnd", color = ThemeColors.text())
                LinearProgressIndicator(progress = { width.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth(), color = ThemeColors.accent())
            }
        }
        scope.endRestartGroup()?.updateScope(ComposeContentLambda(label, rangeStart, rangeEnd, modifier, width, changed))
    }
}

/**
 * The items as a list of rows, each tapped into [onClick] while enabled; with [selected], the row at
 * [selectedIndex] is marked.
 */
fun listContent(items: List<Any?>, enabled: Boolean, onClick: (Any?) -> Unit, selectedIndex: Int, selected: Boolean, composer: Composer, changed: Int) {
    composeIn(composer) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            items.forEachIndexed { i, item ->
                val marked = selected && i == selectedIndex
                Text(item.toString(), Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick(item) }.padding(vertical = 4.dp),
                    color = if (marked) ThemeColors.accent() else ThemeColors.text(), fontWeight = if (marked) FontWeight.Bold else FontWeight.Normal)
            }
        }
    }
}

/**
 * A tappable card (ForwardedComposable): its title, the subtitle highlighted in its colour (packed
 * as a Long) and a hint, bordered in the accent; tappable and full strength only while enabled.
 */
@Composable
fun drawHighlightedText(title: String, subtitle: String, subtitleColor: Long, modifier: Modifier, hint: String, accent: Color, enabled: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(8.dp)
    Column(
        modifier.border(1.dp, accent, shape).clickable(enabled = enabled, onClick = onClick).alpha(if (enabled) 1f else 0.5f).padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(title, color = ThemeColors.text(), fontWeight = FontWeight.Bold)
        Text(subtitle, color = Color(subtitleColor.toULong()))
        Text(hint, color = ThemeColors.textMuted())
    }
}

/** An alert box (ComposeActionLambda kind 0): its title and text in its colour (packed as a Long), bordered in that colour. */
fun AlertDialog(title: String, text: String, color: Long, composer: Composer, changed: Int, defaults: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0304)
    composeIn(scope) {
        val shown = Color(color.toULong())
        Column(Modifier.fillMaxWidth().border(1.dp, shown, RoundedCornerShape(8.dp)).padding(10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, color = shown, fontWeight = FontWeight.Bold)
            Text(text, color = ThemeColors.text())
        }
    }
    scope.endRestartGroup()?.updateScope(ComposeActionLambda(title, text, color, changed, defaults, 0))
}

/** [app.ui4.LabeledValueRow] in its compiled form (ComposeActionLambda kind 1), the value colour packed as a Long. */
fun LabeledText(label: String, value: String, color: Long, composer: Composer, changed: Int, defaults: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0305)
    composeIn(scope) { app.ui4.LabeledValueRow(label, value, Modifier, Color(color.toULong()), Alignment.Start) }
    scope.endRestartGroup()?.updateScope(ComposeActionLambda(label, value, color, changed, defaults, 1))
}

/**
 * Content drawn with a content colour (packed as a Long) and a text style merged into the current
 * one (ComposeActionLambda kind 2), as material3's text blocks provide them.
 */
fun styledBlock(color: Long, style: TextStyle, content: (Composer, Int) -> Unit, composer: Composer, changed: Int, defaults: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0306)
    composeIn(scope) {
        CompositionLocalProvider(LocalContentColor provides Color(color.toULong()), LocalTextStyle provides LocalTextStyle.current.merge(style)) {
            content(currentComposer, 0)
        }
    }
    scope.endRestartGroup()?.updateScope(ComposeActionLambda(color, style, content, changed, defaults))
}
