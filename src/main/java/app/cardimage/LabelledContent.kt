/*
 * Captures the arguments for BidComposables.ClickableLabel and replays that call when invoked,
 * ignoring the changed value passed in and using the stored mask with its lowest bit set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cardimage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.BidComposables

internal class LabelledContent(
    private val title: String,
    private val subtitle: String?,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val weight: Float,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        BidComposables.ClickableLabel(title, subtitle, enabled, onClick, weight, composer, updateChangedFlags(changedFlags or 1))
    }
}
