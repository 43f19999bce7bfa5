/*
 * Loads the forecast-mode scheme through the app's repository when invoked.
 */
package api

import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp

internal class ForecastModeLoader(
    private val app: GibMemeStrategistApp,
) {
    suspend operator fun invoke() {
        app.forecastModeRepository.loadScheme()
    }
}
