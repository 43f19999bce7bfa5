/*
 * Resets the app's preferences when the stored local snapshot matches either of two specific
 * adapter values.
 */
package api

import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp

internal class WalletPrefsCheck(
    private val app: GibMemeStrategistApp,
) {
    suspend operator fun invoke() {
        val adapter = app.prefs.fetchLocalSnapshot()
        if (adapter == "phantom" || adapter == "phantom-mwa")
            app.prefs.resetPreferences()
    }
}
