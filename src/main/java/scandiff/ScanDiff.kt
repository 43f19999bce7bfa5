package scandiff

import dorravia.DeltaRow
import dorravia.DorraViaResult
import dorravia.ScanDelta

/**
 * What a wallet scan changed against the holdings held before it: tickers gained ("+2 ABC") and
 * lost, each with the size of the change. With no holdings before, it is the wallet's first scan.
 */
fun diffCounts(before: Map<String, Int>, result: DorraViaResult): ScanDelta {
    val after = result.holdings.associate { it.ticker to it.count }.filterValues { it > 0 }
    val added = ArrayList<DeltaRow>()
    val removed = ArrayList<DeltaRow>()
    for (ticker in (before.keys + after.keys).sorted()) {
        val change = (after[ticker] ?: 0) - (before[ticker] ?: 0)
        if (change > 0) added += DeltaRow(ticker, change)
        if (change < 0) removed += DeltaRow(ticker, -change)
    }
    return ScanDelta(added, removed, before.isEmpty())
}
