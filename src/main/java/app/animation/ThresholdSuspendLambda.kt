/*
 * Wraps the threshold arguments into a ThresholdCallbackLambda bound to this scope and hands it to
 * FlowUtils.collectAtIndex with a null second argument.
 */
package app.animation

import app.gestures.FlowUtils
import app.input.CoroutineScope2

suspend fun CoroutineScope2.thresholdSuspend(
    screenHeight: Double,
    threshold: Double,
    normal: (() -> Unit)?,
    upscroll: (() -> Unit)?
) {
    val callback = ThresholdCallbackLambda(
        screenHeight,
        this,
        threshold,
        normal,
        upscroll
    )
    FlowUtils.collectAtIndex(
        this,
        null,
        callback
    )
}
