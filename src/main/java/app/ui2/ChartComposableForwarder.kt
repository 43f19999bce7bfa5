/*
 * Holds one showScoreRow call's arguments and changed flags so that Compose can replay the call
 * later with a new composer. Invocation ignores its own flags parameter and passes the stored
 * flags, with the lowest bit set, through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.chart.showScoreRow

// Re-invokes showScoreRow with the captured arguments when its scope recomposes.
internal class ChartComposableForwarder(
    private val text: String,
    private val startMillis: Long,
    private val endMillis: Long,
    private val isLive: Boolean,
    private val showLabel: Boolean,
    private val variant: Int,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        showScoreRow(text, startMillis, endMillis, isLive, showLabel, variant, composer, updateChangedFlags(changed or 1))
    }
}
