package app.ui2

import kotlinx.coroutines.CancellationException

internal class TokenAddTask(
    private val owner: TensorSniperViewModel2,
    private val token: String?,
    private val symbol: String
) {
    suspend fun run() {
        // Null token skips the set; duplicates skip adjustHolding; exceptions are swallowed.
        try {
            // A token that is already in the set is not added again
            if (token == null || owner.cardRepository.inFlightTickers.add(token)) owner.cardRepository.adjustHolding(symbol, 1)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
    }
}
