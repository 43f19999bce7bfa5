package api

import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp

/** Reloads the app's history view repository. */
internal class HistoryRefresher(private val app: GibMemeStrategistApp) {
    /**
     * Delegates to loadMode on the app-wide history repository.
     */
    suspend fun refresh() {
        app.historyViewRepository.loadMode()
    }
}
