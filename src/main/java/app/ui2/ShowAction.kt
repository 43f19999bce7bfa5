/*
 * Replays ComposeHelpers.showLabeledInt with the captured text, kind and duration. The incoming
 * changed value is ignored, and the stored flags with the lowest bit set go through the internal
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose.ComposeHelpers

// Re-invokes the composable with the captured arguments on recomposition.
private class ShowAction(
    private val kind: Int,
    private val flags: Int,
    private val duration: Long,
    private val text: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ComposeHelpers.showLabeledInt(
            text,
            kind,
            duration,
            composer,
            updateChangedFlags(flags or 1),
        )
    }
}
