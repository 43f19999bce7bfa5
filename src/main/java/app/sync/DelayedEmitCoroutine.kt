/*
 * Springs an Offset animatable to the position packed in timestamp using MagnifierSpringSpec.
 * ValueCollector mode 0 launches it when the y component changes, and the file-level suppression
 * lets it reach those internal Compose members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class DelayedEmitCoroutine(
    val cache: Animatable<Offset, AnimationVector2D>,
    val timestamp: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        cache.animateTo(
            Offset(timestamp),
            MagnifierSpringSpec
        )
    }
}
