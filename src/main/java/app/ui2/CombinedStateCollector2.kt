/*
 * Emits a StatusCollector whenever deck or strategy state changes, once both have values, and
 * passes it to onDeckStatus.
 */
package app.ui2

import kotlinx.coroutines.flow.combine

internal suspend fun GmsStrategyViewModel.collectDeckState() {
    combine(
        deckState,
        strategyState,
        ::StatusCollector
    ).collect { status ->
        onDeckStatus(status)
    }
}
