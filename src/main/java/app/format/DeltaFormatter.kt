package app.format

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import money.Currency

/** A lamport change as the bid watcher shows it: signed, in SOL ("+0.05 Sol", "-1 Sol"). */
class DeltaFormatter {
    fun format(delta: Long): String = (if (delta > 0) "+" else "") + Currency.formatSolSigned(delta)
}

/** One [DeltaFormatter] kept across recompositions. */
@Composable
fun rememberDeltaFormatter(): DeltaFormatter = remember { DeltaFormatter() }
