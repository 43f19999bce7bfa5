package api

import kotlinx.coroutines.CoroutineScope
import xyz.elmetor.gibmemestrategist.schemes.SkrRate

/**
 * [SkrRateFetch] as the block a caller runs on a dispatcher (RateFetcher:
 * `withContext(Dispatchers.IO, SkrRateFetch(client, null))`); the second argument stands where the
 * compiled lambda took its continuation and is not used.
 */
fun SkrRateFetch(repository: GmsApiClient, @Suppress("UNUSED_PARAMETER") continuation: Nothing?): suspend CoroutineScope.() -> SkrRate =
    { SkrRateFetch(repository).run() }
