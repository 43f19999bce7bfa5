package app.wallet

import dorravia.DeltaRow
import dorravia.ScanDelta
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tracks recently recorded tickers and filters rows for those tickers
 * out of incoming scan deltas before they are published on [state].
 *
 * Usage:
 *   QuoteCache.addTicker("SOL")
 *   QuoteCache.updateQuotes(delta)
 *   QuoteCache.state.collect { }
 */
internal object QuoteCache {

    private val _state = MutableStateFlow<ScanDelta?>(null)
    val state: StateFlow<ScanDelta?> = _state.asStateFlow()

    /** Tickers → epoch ms when recorded. */
    private val tickerTimes = mutableMapOf<String, Long>()

    val tickerIndex = mutableMapOf<String, DeltaRow>()

    /** Record a single ticker. */
    fun addTicker(ticker: String) {
        putTickers(listOf(ticker))
    }

    /** Record multiple tickers at once, dropping expired entries first. Blank tickers are skipped. */
    fun putTickers(tickers: List<String>) {
        val now = System.currentTimeMillis()
        // Drops entries recorded more than 60 s ago before recording new ones. A ticker recorded
        // at t=0 is still kept at t=60_000 and is gone at t=60_001.
        tickerTimes.entries.removeAll { now - it.value > 60_000L }
        for (ticker in tickers) {
            if (!ticker.isBlank()) {
                // Keys are uppercased, so "sol" and "SOL" share one entry. Recording a ticker
                // again only refreshes its timestamp.
                tickerTimes[ticker.uppercase()] = now
            }
        }
    }

    /**
     * Process a scan delta. Unless it is the first scan, rows in added/removed
     * whose ticker was recently recorded are filtered out. The result is only
     * published when it is the first scan or still contains changes.
     */
    fun updateQuotes(delta: ScanDelta) {
        val now = System.currentTimeMillis()
        // The same 60 s expiry runs here, so a ticker that is no longer being recorded stops
        // suppressing rows.
        tickerTimes.entries.removeAll { now - it.value > 60_000L }

        var filtered = delta

        // Filter out added/removed that reference recently-added tickers.
        if (!delta.isFirstScan && tickerTimes.isNotEmpty()) {
            // Lookups uppercase the row ticker to match the uppercased keys.
            val filteredAdded = delta.added.filter { row ->
                row.ticker.uppercase() !in tickerTimes
            }
            val filteredRemoved = delta.removed.filter { row ->
                row.ticker.uppercase() !in tickerTimes
            }
            filtered = delta.copy(added = filteredAdded, removed = filteredRemoved)
        }

        // Only emit if there's still data to render.
        val hasChanges = !filtered.isFirstScan
            && (filtered.added.isNotEmpty() || filtered.removed.isNotEmpty())

        // Returns early only when this is not the first scan and filtering left both added and
        // removed empty. A first scan is always published, even with no rows.
        if (!hasChanges && !filtered.isFirstScan) {
            // No visible changes after filtering — skip emit.
            return
        }

        _state.value = filtered
    }
}
