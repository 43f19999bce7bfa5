/*
 * Works as a composable lambda: invoking it calls one preview composable chosen by variant,
 * passing the given composer and flags rebuilt from the stored changed value. The changedFlags
 * argument supplied at call time is never read, so every call uses the flags captured at
 * construction.
 */
package app.wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import bids.BidLayer2Preview
import bids.BidOfferPreview
import bids.BidPrecheckPreview
import bids.BidPreview
import bids.BidResultPreview
import cards.CardsPreview
import chips.OptionPreview
import controls.ControlsPreview
import controls.NumberFieldPreview
import controls.OptionRowPreview
import history.HistoryPreview
import oracle.OraclePreview
import roster.RosterListPreview
import roster.RosterPreview
import roster.RosterRowPreview
import scores.ScoreModePreview
import scores.ScoresPreview
import scores.ScoresTablePreview
import status.StatusPreview

// Restarts one of several parameterless composables with the captured change flags.
class ComposableRouter(
    val changed: Int,
    val variant: Int,
) : (Composer, Int) -> Unit {

    /**
     * With no variant given it uses 5, which selects RosterRowPreview.
     */
    constructor(changed: Int) : this(changed, 5)

    override fun invoke(composer: Composer, changedFlags: Int): Unit {
        // Variants 0 through 17 each map to one preview; any other number, including negatives and
        // values above 17, falls through to HistoryPreview. Every branch sets the lowest bit of
        // the stored flags before passing them through updateChangedFlags.
        when (variant) {
            0    -> OptionPreview(composer, updateChangedFlags(changed or 1))
            1    -> ControlsPreview(composer, updateChangedFlags(changed or 1))
            2    -> StatusPreview(composer, updateChangedFlags(changed or 1))
            3    -> CardsPreview(composer, updateChangedFlags(changed or 1))
            4    -> RosterPreview(composer, updateChangedFlags(changed or 1))
            5    -> RosterRowPreview(composer, updateChangedFlags(changed or 1))
            6    -> RosterListPreview(composer, updateChangedFlags(changed or 1))
            7    -> ScoresPreview(composer, updateChangedFlags(changed or 1))
            8    -> ScoresTablePreview(composer, updateChangedFlags(changed or 1))
            9    -> OraclePreview(composer, updateChangedFlags(changed or 1))
            10   -> ScoreModePreview(composer, updateChangedFlags(changed or 1))
            11   -> NumberFieldPreview(composer, updateChangedFlags(changed or 1))
            12   -> OptionRowPreview(composer, updateChangedFlags(changed or 1))
            13   -> BidPreview(composer, updateChangedFlags(changed or 1))
            14   -> BidPrecheckPreview(composer, updateChangedFlags(changed or 1))
            15   -> BidLayer2Preview(composer, updateChangedFlags(changed or 1))
            16   -> BidOfferPreview(composer, updateChangedFlags(changed or 1))
            17   -> BidResultPreview(composer, updateChangedFlags(changed or 1))
            else -> HistoryPreview(composer, updateChangedFlags(changed or 1))
        }
    }


}
