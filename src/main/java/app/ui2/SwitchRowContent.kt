/*
 * Passes its six parameters to switchRow in order and unchanged.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.composable.ComposableBlock
import xyz.elmetor.gibmemestrategist.schemes.Mode

/**
 * Restart lambda that recomposes [switchRow] with the captured arguments.
 */
@Composable
private fun SwitchRowContent(
    viewModel: Mode,
    selection: Pair<WeatherData, WeatherAverage>,
    amount: Double,
    limit: Double?,
    enabled: Boolean?,
    style: ComposableBlock
) {
    // A null limit or enabled is forwarded as null, not replaced by a default.
    switchRow(
        viewModel,
        selection,
        amount,
        limit,
        enabled,
        style
    )
}
