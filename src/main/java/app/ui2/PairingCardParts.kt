package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.animation.composeIn
import app.gmst.model.GmstDeckPairing
import app.gmst.model.GmstPairingCard
import app.gmst.model.GmstPairingSide
import app.gmst.model.MatchState
import app.gmst.model.PairingSide

// The pairing card's parts (showPlayerCard and renderRoundRows in EntryCountdownKt), written from their calls.

/** A deck pairing under the names the pairing card reads: its verdict as the status, my side and the opponent's. */
val GmstDeckPairing.status: MatchState get() = verdict
val GmstDeckPairing.home: GmstPairingSide get() = mine
val GmstDeckPairing.away: GmstPairingSide? get() = opponent

/** A side's stake: its deck power (a guess; the equal-stake note compares the two). */
val GmstPairingSide.stake: Double? get() = power

/** A card's change: its power, signed as the pairing row colours a deck's power (a guess). */
val GmstPairingCard.change: Double? get() = power

/** Compose's stability flags of the side type (stable: 0), as the card passes them on. */
val GmstPairingSide.Companion.`$stable`: Int get() = 0

/** The text size of the pairing card's cells: the scale's unit. */
@Composable
fun cellFontSize(): Int = scaleFactor()

/** [renderRoundRows] in the compiled form showPlayerCard calls; the scope replays the call. */
fun renderRoundRows(side: PairingSide, leftWon: Boolean?, rightWon: Boolean?, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0D01)
    composeIn(scope) { renderRoundRows(side, leftWon, rightWon) }
    scope.endRestartGroup()?.updateScope { c, _ -> renderRoundRows(side, leftWon, rightWon, c, changed or 1) }
}

/** [drawPairRow] in the compiled form showPlayerCard calls; the scope replays the call. */
fun drawPairRow(left: PairingSide, right: PairingSide?, enabled: Boolean?, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0D02)
    composeIn(scope) { drawPairRow(left, right, enabled) }
    scope.endRestartGroup()?.updateScope { c, _ -> drawPairRow(left, right, enabled, c, changed or 1) }
}

/** [drawPanel] in the compiled form showPlayerCard calls; the scope replays the call. */
fun drawPanel(composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0D03)
    composeIn(scope) { drawPanel() }
    scope.endRestartGroup()?.updateScope { c, _ -> drawPanel(c, changed or 1) }
}
