package app.status

import androidx.compose.runtime.Composer
import app.gmst.model.DeckPairing
import app.gmst.model.MatchState
import xyz.elmetor.gibmemestrategist.schemes.AppColors

/** A pairing card's colours by its match state. */
object PairingStyles {
    /** The border of an undecided pairing: the accent while it executes, else the outline. */
    fun statusColor(status: MatchState, composer: Composer): Long =
        if (status == MatchState.EXECUTING) AppColors.accent(composer) else AppColors.outline(composer)

    /** Won or a bye counts for my deck, lost or disqualified against it; a running match is undecided. */
    fun outcome(pairing: DeckPairing): Boolean? = when (pairing.verdict) {
        MatchState.WON, MatchState.BYE -> true
        MatchState.LOST, MatchState.DISQUALIFIED -> false
        else -> null
    }
}
