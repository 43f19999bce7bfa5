// updateChangedFlags is published for generated code only.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Replays one SizedSpacer call with the captured modifier, width, height and defaults for a given
 * Composer. The Int parameter is ignored, and the captured changed flags are passed on with bit 0
 * set via updateChangedFlags.
 */
class SpacerLambda(
    @JvmField val modifier: Modifier,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val changedFlags: Int,
    @JvmField val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        SizedSpacer(modifier, width, height, p1, updateChangedFlags(changedFlags or 1), defaults)
    }

}
