/*
 * Passes every parameter unchanged, by name, to StrategyContent, and adds no state or logic of its
 * own.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.wallet.ActionInvoker
import app.compose.screen.DispatchingFunctionAdapter
import app.gmst.model.State

@Composable
fun PredictionListContent(
    modifier: State,
    uiState: PairingsTab,
    items: List<String>,
    enabled: Boolean,
    selected: Boolean,
    textStyle: ActionInvoker,
    colors: ActionInvoker,
    shape: DispatchingFunctionAdapter,
    onClick: () -> Unit,
    durationMillis: Long,
    cardStyle: CurrentOrUpcoming,
    title: String,
    subtitle: String,
    content: (String) -> Unit,
    index: Int,
    minValue: Long?,
    maxValue: Long?,
    seed: Long,
) {
    // Named arguments stop same-typed pairs, like title and subtitle or minValue and maxValue,
    // from being swapped if either parameter list is reordered.
    StrategyContent(
        modifier = modifier,
        uiState = uiState,
        items = items,
        enabled = enabled,
        selected = selected,
        textStyle = textStyle,
        colors = colors,
        shape = shape,
        onClick = onClick,
        durationMillis = durationMillis,
        cardStyle = cardStyle,
        title = title,
        subtitle = subtitle,
        content = content,
        index = index,
        minValue = minValue,
        maxValue = maxValue,
        seed = seed,
    )
}
