package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

// Hands both inputs to the collector once they have been stable for 500 ms.
@OptIn(FlowPreview::class)
class DebounceCollector2(val owner: TopPlaysViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is emitted until both flows have produced a value, and each new value from
        // either flow restarts the 500 ms wait.
        combine(owner.pendingTickers, owner.tickerFilter) { first, second -> Pair(first, second) }
            .debounce(500L)
            .collect(TickerInputCollector(owner, 0))
    }
}
