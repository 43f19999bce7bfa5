package app.nestedscroll

import app.inspect.InspectorEntry
import app.ui.compose.AlertDialogKt
import app.ui3.ResultKt
import app.unit.DpValue
import app.unit.PixelOffset
import app.unit.UnitDensity
import kotlin.jvm.internal.Lambda

/**
 * One-argument lambda around a padding value: [kind] 0 turns it into a
 * horizontal offset, any other kind fills the "padding" inspector entry.
 */
class PaddingSemanticsLambda(
    @JvmField val padding: Float,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val density = p1 as UnitDensity
                // The padding in pixels at this density, rounded, becomes the x component, and y is always 0.
                val packed = ResultKt.packOffset(AlertDialogKt.roundToInt(padding * density.density), 0)
                return PixelOffset(packed)
            }
            else -> {
                // Mutates the entry in place and returns Unit.
                val icon = p1 as InspectorEntry
                icon.name = "padding"
                icon.value = DpValue(padding)
                return Unit
            }
        }
    }
}
