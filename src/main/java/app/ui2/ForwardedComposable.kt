/*
 * Stores the arguments of one drawHighlightedText call, so the call can be passed around and run
 * later through invoke, with each field forwarded in declaration order.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.AccentPreset

data class ForwardedComposable(
    val title: String,
    val subtitle: String,
    val amount: Long,
    val modifier: Modifier,
    val hint: String,
    val colors: AccentPreset,
    val enabled: Boolean,
    val onClick: () -> Unit
) {

    @Composable
    operator fun invoke() = drawHighlightedText(
        title,
        subtitle,
        amount,
        modifier,
        hint,
        colors,
        enabled,
        onClick
    )
}
