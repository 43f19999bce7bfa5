package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import xyz.elmetor.gibmemestrategist.schemes.BadgeShelf

/**
 * A profit-and-loss row, written from its one caller, the restart lambda ComposeCallWrapperTwo:
 * the ticker and its collection, the wallet address, the P&L text (in the error colour unless
 * [status]), cost basis and result in SOL with [currencySymbol], the expected, win-fraction and
 * period figures, and the badge shelf's score. A tap on the row hands [period] to [pnlStatus]; the
 * goal button calls [goalKind].
 */
object PnlRows {
    @Composable
    private fun PnlRowContent(
        address: String, currencySymbol: String, pnlText: String, costBasisLamports: Long, expected: Int, winFraction: Int,
        period: Int, result: Long, ticker: String, status: Boolean, collectionSymbol: String, pnlStatus: (Int) -> Unit,
        goalDisplay: BadgeShelf, goalKind: () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth().clickable { pnlStatus(period) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("$ticker · $collectionSymbol", style = MaterialTheme.typography.titleSmall)
                Text(pnlText, color = if (status) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error)
            }
            Text(address, style = MaterialTheme.typography.bodySmall, maxLines = 1)
            Text("${sol(costBasisLamports)} $currencySymbol → ${sol(result)} $currencySymbol", style = MaterialTheme.typography.bodySmall)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("$expected · $winFraction% · $period", style = MaterialTheme.typography.bodySmall)
                TextButton(onClick = goalKind) { Text("${goalDisplay.score}") }
            }
        }
    }

    private fun sol(lamports: Long): String = "%.4f".format(lamports / 1_000_000_000.0)

    /** [PnlRowContent] in its compiled form; ComposeCallWrapperTwo replays it. */
    @JvmStatic
    fun PnlRow(
        address: String, currencySymbol: String, pnlText: String, costBasisLamports: Long, expected: Int, winFraction: Int,
        period: Int, result: Long, ticker: String, status: Boolean, collectionSymbol: String, pnlStatus: (Int) -> Unit,
        goalDisplay: BadgeShelf, goalKind: () -> Unit, composer: Composer, changed: Int, changed1: Int,
    ) {
        val scope = composer.startRestartGroup(0x5A3C_0A02)
        composeIn(scope) {
            PnlRowContent(address, currencySymbol, pnlText, costBasisLamports, expected, winFraction, period, result, ticker, status, collectionSymbol, pnlStatus, goalDisplay, goalKind)
        }
        scope.endRestartGroup()?.updateScope(
            ComposeCallWrapperTwo(address, currencySymbol, pnlText, costBasisLamports, expected, winFraction, period, result, ticker, status, collectionSymbol, pnlStatus, goalDisplay, goalKind, changed, changed1)
        )
    }
}
