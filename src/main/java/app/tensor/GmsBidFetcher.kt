package app.tensor

import api.ApiClient
import api.UpdateCheck
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.elmetor.gibmemestrategist.schemes.UpdateInfo

class GmsBidFetcher(private val gmsApiClient: ApiClient) {

    /**
     * Every exception other than cancellation is swallowed and reported as null, so callers get no failure detail.
     */
    suspend fun fetchBid(i: Int): UpdateInfo? {
        return try {
          withContext(Dispatchers.IO) { UpdateCheck(gmsApiClient, i).check() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /** The app-update check for this build (version 20, as the request headers give it). */
    suspend fun checkForUpdate(): UpdateInfo? = fetchBid(20)
}
