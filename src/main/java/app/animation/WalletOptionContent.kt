/*
 * Wraps renderOracleCard under a second composable name with the same parameter list; it holds no
 * state and calls nothing else, so what it draws and how it recomposes depend entirely on
 * renderOracleCard.
 */
package app.animation

import androidx.compose.runtime.Composable
import app.compose.screen.DispatchingFunctionAdapter
import app.ui2.BaseIdle
import app.wallet.ActionInvoker
import app.wallet.ActionLambda
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle

/**
 * Forwards all arguments to [renderOracleCard].
 */
@Composable
fun WalletOptionContent(
    label: String,
    description: String,
    icon: BaseIdle,
    enabled: Boolean,
    selected: Boolean,
    delayMs: Long,
    durationMs: Long,
    onClick: () -> Unit,
    onSelect: DispatchingFunctionAdapter,
    borderWidth: ActionInvoker,
    elevation: ActionLambda,
    shape: ActionInvoker,
    curveStyle: CurveStyle,
    contentInvoker: ActionInvoker,
    visible: Boolean,
    text: String,
    index: Int,
    onAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    overlayModifier: Boolean,
) {
    // Arguments go by position, so this order must match renderOracleCard's parameters exactly.
    // Many neighbours share a type (three ActionInvoker values, four Booleans, two Longs, three
    // Strings, three callbacks), so a swap would still compile and only show up at runtime.
    renderOracleCard(
        label,
        description,
        icon,
        enabled,
        selected,
        delayMs,
        durationMs,
        onClick,
        onSelect,
        borderWidth,
        elevation,
        shape,
        curveStyle,
        contentInvoker,
        visible,
        text,
        index,
        onAction,
        onSecondaryAction,
        overlayModifier,
    )
}
