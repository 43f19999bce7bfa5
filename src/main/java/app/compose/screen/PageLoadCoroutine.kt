/*
 * Runs PageLoadBlock on the zoom DataSource inside withContext(TournamentDecks) and suspends until
 * that block returns. Kind 0 of ComposeLambda launches this coroutine.
 */
package app.compose.screen

import app.compose.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PageLoadCoroutine(
    val zoom: DataSource
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(TournamentDecks, PageLoadBlock(zoom))
    }
}
