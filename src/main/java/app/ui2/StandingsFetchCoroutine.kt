/*
 * Loads championship standings off the main thread and publishes them to the view model. Loading
 * is set to true, and the fetch runs on Dispatchers.IO. A StandingsResult updates the tier value,
 * and an ErrorStatus is only logged.
 */
package app.ui2

import android.util.Log
import api.ChampionshipStandingsFetch
import api.ErrorStatus
import api.StandingsResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StandingsFetchCoroutine(private val store: GmsViewModel) {

	suspend fun run() {
		val loading = store.mutableLoading
		loading.value = true

		val result = try {
			withContext(Dispatchers.IO) {
				ChampionshipStandingsFetch(store.gmsApiClient).run()
			}
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			Log.e("Championship", "standings fetch threw", e)
			// Any other thrown exception becomes an ErrorStatus with an empty message.
			ErrorStatus("")
		}

		if (result is StandingsResult) {
			store.mutableTier.value = result.standings
		} else if (result is ErrorStatus) {
			Log.w("Championship", "standings unavailable: " + result.errorMsg)
		}

		val standingsLoaded = true
		store.mutableBusy.value = standingsLoaded
		loading.value = false

	}
}
