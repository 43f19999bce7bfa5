/*
 * Calls the card repository's refreshOnVisit with 30000L and ignores the given scope.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

internal class RefreshDelayLambda(
    private val viewModel: DeckViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.cardRepository.refreshOnVisit(30000L)
    }
}
