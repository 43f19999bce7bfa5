/*
 * Holds all the arguments of one PnL row and draws it through PnlRows.PnlRow when invoked with a
 * composer, so the row can be recomposed without its caller. The changed argument is not used:
 * status2 goes on with its lowest bit set and ticker2 as it is, each passed through K.q_2.N before
 * it reaches PnlRow.
 */
package app.ui2

import androidx.compose.runtime.Composer
import xyz.elmetor.gibmemestrategist.schemes.BadgeShelf

class ComposeCallWrapperTwo(
    private val address: String,
    private val currencySymbol: String,
    private val pnlText: String,
    private val costBasisLamports: Long,
    private val expected: Int,
    private val winFraction: Int,
    private val period: Int,
    private val result: Long,
    private val ticker: String,
    private val status: Boolean,
    private val collectionSymbol: String,
    private val pnlStatus: (Int) -> Unit,
    private val goalDisplay: BadgeShelf,
    private val goalKind: () -> Unit,
    private val status2: Int,
    private val ticker2: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        PnlRows.PnlRow(
            address,
            currencySymbol,
            pnlText,
            costBasisLamports,
            expected,
            winFraction,
            period,
            result,
            ticker,
            status,
            collectionSymbol,
            pnlStatus,
            goalDisplay,
            goalKind,
            composer,
            K.q_2.N(
                status2 or 1
            ),
            K.q_2.N(ticker2)
        )
    }
}
