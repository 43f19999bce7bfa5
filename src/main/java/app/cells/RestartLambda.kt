package app.cells

import androidx.compose.runtime.Composer
import app.gmst.model.DeckPairing
import app.ui2.showPlayerCard

/** Kind 20: the pairing card's restart, showPlayerCard again with the same pairing. */
class RestartLambda(private val changed: Int, @Suppress("UNUSED_PARAMETER") variant: Int, private val pairing: DeckPairing) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = showPlayerCard(pairing, composer, changed or 1)
}
