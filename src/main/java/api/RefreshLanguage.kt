/*
 * Reloads the app's language data through its languageManager.
 */
package api

import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp

suspend fun refreshLanguage(app: GibMemeStrategistApp) {
    app.languageManager.loadLanguage()
}
