package app.animation

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.dp

/**
 * One of two slots on a surface raised by [elevation] dp: [firstSlot] while [enabled], else
 * [secondSlot] (SwitchableContent kind 0 restarts it).
 */
fun SlotSelectorContent(enabled: Boolean, elevation: Float, firstSlot: ComposableLambda, secondSlot: ComposableLambda, composer: Composer, changed: Int) =
    composeIn(composer) {
        Surface(shadowElevation = elevation.dp) {
            (if (enabled) firstSlot else secondSlot).invoke(currentComposer, 0)
        }
    }
