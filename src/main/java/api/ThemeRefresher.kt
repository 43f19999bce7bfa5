package api

import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp

/** Refreshes the app's theme repository. */
internal class ThemeRefresher(private val app: GibMemeStrategistApp) {
    /**
     * Delegates entirely to the app-wide theme repository and suspends until it finishes.
     */
    suspend fun refresh() {
        app.gmsThemeRepository.refreshAll()
    }
}
