/*
 * Fetches board rows on the IO dispatcher for the id the TradeAction supplies and publishes them,
 * clearing error and message. Failures other than cancellation are logged and stored as a
 * title-body string, and boardLoading is cleared in the finally block whatever happens.
 */
package app.tensor

import android.util.Log
import api.BoardFetcher
import app.market.TradeAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BoardLoader(private val repository: TensorRepository2, private val boardIdProvider: TradeAction) {

    suspend fun load() {
        try {
          val boardId = boardIdProvider.wire
          val resp = withContext(Dispatchers.IO) { BoardFetcher(repository.api, boardId).fetch() }
            repository.board.value = resp.rows
            repository.error.value = null
            repository.message.value = null
            // The early return still runs the finally block.
            return
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w("TensorRepository", "board load failed: " + e.message, e)
            val state = TensorRepository2.errorStateFor("Couldn't load the Tensor board - please try again.", e)
            repository.error.value = state.title + " - " + state.body
        } finally {
            repository.boardLoading.value = false
        }
    }
}
