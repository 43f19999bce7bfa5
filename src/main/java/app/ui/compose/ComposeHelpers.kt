package app.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.composeIn
import app.ui2.ComposeCallWrapper
import app.ui2.ContentWrapper
import app.ui2.FormContentRecomposer
import app.ui2.TensorTab
import app.cardimage.SelectionCallback
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import dorravia.DorraViaResult
import dorravia.ScanDelta

/**
 * Small helpers the screens share (its companion). R8 merged them into the base class of two
 * first-commit types (NoListing, MainLauncher), so the class itself is that base.
 */
abstract class ComposeHelpers {
    companion object {
        /** A text size given as a whole number of sp. */
        fun packIntToSize(size: Int): TextUnit = size.sp

        /** [scandiff.diffCounts] for holdings given as a map of any values (a count, or nothing for 0). */
        fun diffCounts(before: Map<String, Any?>, result: DorraViaResult): ScanDelta =
            scandiff.diffCounts(before.mapValues { (it.value as? Number)?.toInt() ?: 0 }, result)

        /**
         * [text] and the number [value], which counts to a new value over [durationMillis] ms; called
         * with the caller's composer (ShowAction).
         */
        @Suppress("UNCHECKED_CAST")
        fun showLabeledInt(text: String, value: Int, durationMillis: Long, composer: Composer, changed: Int) {
            val content: @Composable () -> Unit = {
                val shown by animateIntAsState(value, tween(durationMillis.toInt()), label = text)
                Text("$text $shown")
            }
            (content as (Composer, Int) -> Unit).invoke(composer, changed)
        }

        /** The market's tabs that the tools route offers, with their labels. */
        private val marketTabs = listOf(TensorTab.TENSOR_SNIPER to R.string.market_tab_market, TensorTab.SWAP to R.string.market_tab_swap)

        /** The market's tab row (ContentWrapper mode 0 replays it): each tab as a [TabSection], the shown one underlined in the accent colour. */
        fun drawTabs(selected: TensorTab, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) {
            val scope = composer.startRestartGroup(0x5A3C_0201)
            composeIn(scope) {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    marketTabs.forEach { (tab, _) ->
                        Column(Modifier.width(IntrinsicSize.Max)) {
                            TabSection(tab, onSelect, currentComposer, 0)
                            Spacer(Modifier.height(2.dp).fillMaxWidth().background(if (tab == selected) ThemeColors.accent() else ThemeColors.background()))
                        }
                    }
                }
            }
            scope.endRestartGroup()?.updateScope(ContentWrapper(selected, onSelect, changed, 0))
        }

        /** One market tab (ContentWrapper mode 1 replays it): its label; a tap hands the tab to [onSelect] (SelectionCallback kinds 6 to 10, in TensorTab's order). */
        fun TabSection(tab: TensorTab, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) {
            val scope = composer.startRestartGroup(0x5A3C_0202)
            composeIn(scope) {
                val label = marketTabs.firstOrNull { it.first == tab }?.second
                Text(if (label != null) stringResource(label) else tab.name, Modifier.clickable(onClick = SelectionCallback(6 + tab.ordinal, onSelect)), color = ThemeColors.text())
            }
            scope.endRestartGroup()?.updateScope(ContentWrapper(tab, onSelect, changed, 1))
        }

        /** [app.ui4.LabeledValueRow], the value in its colour (packed as a Long; DurationLambda kind 0). */
        @Composable
        fun showLabeledText(label: String, value: String, color: Long) =
            app.ui4.LabeledValueRow(label, value, Modifier, Color(color.toULong()), Alignment.Start)

        /** The row form of SelectableOption (FormFieldLambda's other mode): the option's content, its title and a radio button showing whether it is picked; a tap picks it. */
        @Composable
        fun showOptionRow(title: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
            Row(modifier.fillMaxWidth().clickable(onClick = onClick), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                content()
                Text(title, Modifier.weight(1f), color = ThemeColors.text())
                RadioButton(selected = selected, onClick = onClick)
            }
        }

        /**
         * A status card (FormContentRecomposer replays it): its icon, tinted in the first colour while
         * checked and in the second otherwise, and its tag, bold while selected; tappable while both
         * enabled flags hold, faded while not enabled.
         */
        fun statusCard(tag: String, enabled: Boolean, checked: Boolean, modifier: Any?, onClick: () -> Unit, checkedColor: Color, selected: Boolean, icon: ImageVector, clickable: Boolean, uncheckedColor: Color, composer: Composer, changed: Int) {
            val scope = composer.startRestartGroup(0x5A3C_0203)
            composeIn(scope) {
                Card((modifier as? Modifier ?: Modifier).alpha(if (enabled) 1f else 0.5f).clickable(enabled = enabled && clickable, onClick = onClick)) {
                    Row(Modifier.padding(10.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(icon, contentDescription = tag, tint = if (checked) checkedColor else uncheckedColor)
                        Text(tag, color = ThemeColors.text(), fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                    }
                }
            }
            scope.endRestartGroup()?.updateScope(FormContentRecomposer(tag, enabled, checked, modifier, onClick, checkedColor, selected, icon, clickable, uncheckedColor, changed))
        }

        /**
         * A padded card (ComposeCallWrapper replays it): its icon in the accent colour and its value
         * (bold when [bold]), a progress bar while [showProgress], tappable while [selectable]; a
         * highlighted card takes the highlight colour as its border tint.
         */
        fun paddedCard(value: String, highlighted: Boolean, bold: Boolean, progress: Float, onClick: () -> Unit, accent: Color, selectable: Boolean, icon: ImageVector, showProgress: Boolean, highlight: Color, composer: Composer, changed: Int, defaults: Int) {
            val scope = composer.startRestartGroup(0x5A3C_0204)
            composeIn(scope) {
                Card(Modifier.fillMaxWidth().clickable(enabled = selectable, onClick = onClick)) {
                    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            Icon(icon, contentDescription = value, tint = if (highlighted) highlight else accent)
                            Text(value, color = if (highlighted) highlight else ThemeColors.text(), fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
                        }
                        if (showProgress) LinearProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth(), color = accent)
                    }
                }
            }
            scope.endRestartGroup()?.updateScope(ComposeCallWrapper(value, highlighted, bold, progress, onClick, accent, selectable, icon, showProgress, highlight, changed, defaults))
        }
    }
}
