package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.market.TensorBalances
import app.market.UserListing

/** [showLabelRow] with its text colour as the packed Long that ContentBlock2 (kind 0) hands on. */
@Composable
fun showLabelRow(text: String, color: Long, onClick: () -> Unit, modifier: Modifier, enabled: Boolean = true) =
    showLabelRow(text, Color(color.toULong()), onClick, modifier, enabled)

/** [LabeledValueRow] with its value colour as the packed Long that ComposeWrapperLambda (kind 1) hands on. */
@Composable
fun LabeledText(label: String, value: String, modifier: Modifier, color: Long, horizontalAlignment: Alignment.Horizontal, loading: Boolean) =
    LabeledValueRow(label, value, modifier, Color(color.toULong()), horizontalAlignment, loading)

/** [drawStatsSection] as ComposableRelay (kind 1) calls it: the balances and my listings, the list's other entries left out. */
@Composable
fun drawStatsSection(state: TensorBalances?, items: List<Any?>) =
    drawStatsSection(state, items.filterIsInstance<UserListing>())
