package api

import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp

// Reloads the theme manager repository.
suspend fun runThemeManagerRefreshTask(app: GibMemeStrategistApp) {
    // Nothing is caught here; any exception from reload reaches the caller.
    app.themeManagerRepository.reload()
}
