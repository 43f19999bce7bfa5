/*
 * Stores mode.name, a String, into the given DataStore editor under PrefKeys.getForecastMode().
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

class EmitMode(private val mode: CurveStyle) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[PrefKeys.getForecastMode()] = mode.name
    }
}
