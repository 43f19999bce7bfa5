/*
 * Suppressing the visibility checks lets this file call Compose's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui4.RefreshButton

// Re-invokes the composable with the captured arguments on recomposition.
class ContentRecomposer(
    private val content: Function0<Unit>,
    private val modifier: Modifier,
    private val index: Int,
    private val onClick: Function0<Unit>?,
    private val enabled: Boolean,
    private val flags: Int,
    private val extraFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored. The stored flags, with the lowest bit set, go through
        // updateChangedFlags, and the other captured values are passed to RefreshButton as they
        // are.
        RefreshButton(
            content,
            modifier,
            index,
            onClick,
            enabled,
            composer,
            updateChangedFlags(flags or 1),
            extraFlags,
        )
    }
}
