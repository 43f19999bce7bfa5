/*
 * Stores every argument of a padded card so that the card can be drawn later by invoking this
 * object with a composer. The changed argument passed in is ignored: flagsA is forwarded with its
 * lowest bit set and through K.q_2.N, while flagsB goes to paddedCard unchanged.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.style.AccentPreset
import app.ui.compose.ComposeHelpers

class ComposeCallWrapper(
    private val value: String,
    private val value2: Boolean,
    private val text: Boolean,
    private val progress: Float,
    private val enabled: () -> Unit,
    private val selected: AccentPreset,
    private val selectable: Boolean,
    private val drawable: ImageVector,
    private val externalTransition: Boolean,
    private val onClick: AccentPreset,
    private val flagsA: Int,
    private val flagsB: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ComposeHelpers.paddedCard(
            value,
            value2,
            text,
            progress,
            enabled,
            selected,
            selectable,
            drawable,
            externalTransition,
            onClick,
            composer,
            K.q_2.N(
                flagsA or 1
            ),
            flagsB
        )
    }
}
