/*
 * Lays out the strategist screen as a full-screen box on the theme background. A reorderable list
 * of sort modes fills it, with its content built by strategyPanelLambda from the many state
 * holders and the view model. When errorState holds a non-null String, a snackbar with a Dismiss
 * button is drawn on top at the bottom. errorText goes only to the panel; the snackbar depends
 * solely on errorState.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.foundation.lazy.LazyListState

@Composable
fun StrategistScreenContent(
    items: List<SortMode>,
    isEnabled: Boolean,
    onAction: (Int, Int) -> Unit,
    onDismiss: (SortMode) -> Unit,
    schemeConfig: GridDimensions,
    actions: StrategyActions,
    amount: MutableState<Any?>,
    price: MutableState<Any?>,
    quantity: MutableState<Any?>,
    fee: MutableState<Any?>,
    total: MutableState<Any?>,
    balance: MutableState<Any?>,
    currency: MutableState<Any?>,
    address: MutableState<Any?>,
    network: MutableState<Any?>,
    gasLimit: MutableState<Any?>,
    nonce: MutableState<Any?>,
    errorText: String?,
    status: MutableState<Any?>,
    warning: MutableState<Any?>,
    layoutParams: LazyListState,
    ratio: Double,
    progress: MutableState<Any?>,
    selected: MutableState<Any?>,
    visible: MutableState<Any?>,
    enabled: MutableState<Any?>,
    viewModel: TensorSniperViewModel,
    errorState: MutableState<Any?>
) {
    // Box stacks children in order, so the snackbar declared after the list overlays it, and align
    // is available through the box scope.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background, RectangleShape)
    ) {
        // onAction and onDismiss go straight to the reorder list; this composable does not change
        // items itself.
        AuthStatusComponents.reorderList(
            items = items,
            isEnabled = isEnabled,
            onAction = onAction,
            onDismiss = onDismiss,
            modifier = Modifier.fillMaxSize(),
            content = strategyPanelLambda(
                schemeConfig = schemeConfig,
                actions = actions,
                amount = amount,
                price = price,
                quantity = quantity,
                fee = fee,
                total = total,
                balance = balance,
                currency = currency,
                address = address,
                network = network,
                gasLimit = gasLimit,
                nonce = nonce,
                errorText = errorText,
                status = status,
                warning = warning,
                layoutParams = layoutParams,
                ratio = ratio,
                progress = progress,
                selected = selected,
                visible = visible,
                enabled = enabled,
                viewModel = viewModel
            )
        )
        // Reading errorState here subscribes this composable to it, so setting it to null removes
        // the snackbar on the next recomposition; any non-String value makes the cast throw.
        val pendingError = errorState.value as String?
        if (pendingError != null) {
            // Error message shown as a snackbar pinned to the bottom of the screen
            Snackbar(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                action = {
                    TextButton(onClick = { actions.dismissError() }) {
                        // The button only calls dismissError; the snackbar stays until errorState
                        // actually becomes null.
                        Text(text = "Dismiss")
                    }
                },
                containerColor = ThemeColors.surface,
                content = { Text(text = (errorState.value as String?).orEmpty()) }
            )
        }
    }
}
