/*
 * Calls PaddedContentKt.paddedContent again with its ten captured arguments whenever invoke
 * receives a Composer. This lets the composable run again with the values from its last call.
 */
package app.nestedscroll

import app.border.BorderSpec
import androidx.compose.runtime.Composer
import app.elevation.ElevationSpec
import flow.EventBus
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that calls [PaddedContentKt.paddedContent] again with the
 * captured arguments and both changed-flag words.
 */
class PaddedContentLambda(
    @JvmField val clipContent: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val shape: ShapeSpec,
    @JvmField val border: BorderSpec,
    @JvmField val content: Function2<*, *, *>,
    @JvmField val colors: EventBus,
    @JvmField val elevation: ElevationSpec,
    @JvmField val horizontalPadding: Float,
    @JvmField val verticalPadding: Float,
    @JvmField val spacing: Float,
    @JvmField val flags: Int,
    @JvmField val flagsHigh: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Only the first flags word gets its low bit set before K.q_2.N, while flagsHigh goes
        // through unchanged.
        PaddedContentKt.paddedContent(clipContent, enabled, shape, border, content, colors, elevation, horizontalPadding, verticalPadding, spacing, composer, K.q_2.N(flags or 1), K.q_2.N(flagsHigh))
    }
}
