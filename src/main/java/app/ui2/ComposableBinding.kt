/*
 * Holds the seven arguments for one TierCard call, so the card is drawn later by invoking the
 * binding inside composition.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.ui3.AccentPreset

class ComposableBinding(
    private val modifier: ItemModel,
    private val tint: Int?,
    private val widthPx: Int,
    private val heightPx: Int,
    private val title: String,
    private val subtitle: String,
    private val style: AccentPreset,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, in constructor order.
        TierCard(
            modifier,
            tint,
            widthPx,
            heightPx,
            title,
            subtitle,
            style,
        )
    }

}
