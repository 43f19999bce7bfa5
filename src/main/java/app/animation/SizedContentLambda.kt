/*
 * Forwards a size, a modifier and a content lambda to one of two containers. Variant 0 calls
 * ScreenComponents.sizedContent, and any other variant calls Widgets.sizedContainer.
 */
package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.widgets.Widgets
import kotlin.jvm.internal.Lambda

class SizedContentLambda(
    size: Float,
    modifier: Modifier,
    content: ComposableLambda,
    changedFlags: Int,
    variant: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @JvmField val variant: Int = variant
    @JvmField val size: Float = size
    @JvmField val modifier: Modifier = modifier
    @JvmField val content: ComposableLambda = content
    @JvmField val changedFlags: Int = changedFlags

    override fun invoke(composer: Composer, changed: Int) {
        val variant = this.variant
        when (variant) {
            0 -> {
                // The incoming changed argument is ignored. The stored flags get their lowest bit
                // set before they go to K.q_2.N, so a changedFlags of 6 becomes 7 and a
                // changedFlags of 7 stays 7.
                val flags = K.q_2.N(changedFlags or 1)
                val content = this.content
                ScreenComponents.sizedContent(size, modifier, content, composer, flags)
            }
            else -> {
                val flags = K.q_2.N(changedFlags or 1)
                val content = this.content
                Widgets.sizedContainer(size, modifier, content, composer, flags)
            }
        }
    }
}
