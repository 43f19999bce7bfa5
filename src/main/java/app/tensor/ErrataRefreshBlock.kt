package app.tensor

import kotlinx.coroutines.CoroutineScope

/** The errata refresh as the block ErrataRefreshCoroutine runs on the IO dispatcher. */
class ErrataRefreshBlock(private val repository: ErrataRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ErrataRefresh(repository).run()
}
