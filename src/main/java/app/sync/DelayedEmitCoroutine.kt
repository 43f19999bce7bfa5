package app.sync

import kotlinx.coroutines.CoroutineScope

class DelayedEmitCoroutine(
    val cache: DataSource,
    val timestamp: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is not used. The animation runs in the caller's coroutine.
        DataSource.animateTo(
            cache,
            Timestamp(timestamp),
            Defaults.DefaultClip
        )
    }
}
