package app.ui

import androidx.compose.runtime.Composer
import app.animation.composeIn

/** ChipButton in a compiled caller's composition (SwitchableContent kind 1 restarts it). */
fun ChipButton(text: String, enabled: Boolean, onClick: () -> Unit, size: Float, composer: Composer, changed: Int) =
    composeIn(composer) { ChipButton(text, enabled, onClick, size) }
