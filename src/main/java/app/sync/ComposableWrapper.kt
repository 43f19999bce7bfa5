/*
 * Renders content inside one of four containers picked by kind, passing each the same modifier.
 */
package app.sync

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposableWrapper(
    val modifier: Modifier,
    val content: ComposableBlock,
    val flags: Int,
    val kind: Int
) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0, 1 or 2, negatives included, falls to the BidComposables
        // container.
        when (kind) {
            0 -> ContentContainer(modifier, content)
            1 -> ScreenComposables.Container(modifier, content)
            2 -> ScreenComposables.Holder(modifier, content)
            else -> BidComposables.Container(modifier, content)
        }

    }
}
