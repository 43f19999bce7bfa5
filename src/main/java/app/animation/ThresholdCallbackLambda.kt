/*
 * Chooses between two optional callbacks by comparing a timestamp's position with a size taken
 * from the scope and scaled by screenHeight; the scope must be a PackedSize or the cast throws.
 */
package app.animation

import app.geometry.Timestamp
import app.input.CoroutineScope2
import app.input.PackedSize
import app.input.shr
import kotlin.jvm.internal.Lambda

class ThresholdCallbackLambda(
    val screenHeight: Double,
    val scope: CoroutineScope2,
    val threshold: Double,
    val normal: (() -> Unit)?,
    val upscroll: (() -> Unit)?
) : Lambda<Unit>(1), Function1<Timestamp, Unit> {

    override fun invoke(it: Timestamp) {
        val contentHeight: Long = it.value
        // The upper 32 bits of the packed size hold the first dimension.
        val viewportHeight: Float = screenHeight.toFloat() * ((scope as PackedSize).size shr 32).toInt()
        // A threshold of zero or below always takes normal; e.g. screenHeight 0.5 and an upper
        // size of 1000 give 500, so position 400 takes normal and 600 takes upscroll.
        if (threshold <= 0.0 || Timestamp.position(contentHeight) < viewportHeight) {
            normal?.invoke()
        } else {
            upscroll?.invoke()
        }
    }
}
