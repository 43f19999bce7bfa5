package app.ui2

import kotlinx.coroutines.CoroutineScope

/**
 * The block SelectionViewModel launches when the deck screen starts (StartupCoroutine): the current
 * window's entering count is read, as loadCurrentTotal does.
 */
class SelectionStartup(private val viewModel: SelectionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LoadCurrentTotalCoroutine(viewModel)()
}
