/*
 * Stores the Double rate as a Float under lastSolUsd, so precision narrows to float.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

class RateEmitter(
    private val rate: Double
) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[PrefKeys.lastSolUsd] = rate.toFloat()
    }
}
