/*
 * Holds one StatusLabel call's arguments, including its content lambda, modifier and defaults
 * mask, so that Compose can replay the call with a fresh composer. The incoming flags are ignored:
 * the stored changed flags get their lowest bit set through updateChangedFlags, and defaults
 * passes through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-invokes StatusLabel with the captured arguments when its scope recomposes.
internal class ComposableForwarder(
    private val text: String,
    private val timeoutMillis: Long,
    private val enabled: Boolean,
    private val onAction: Function0<Unit>,
    private val selected: Boolean,
    private val content: Function2<Composer, Int, Unit>,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        StatusLabel(text, timeoutMillis, enabled, onAction, selected, content, modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
}
