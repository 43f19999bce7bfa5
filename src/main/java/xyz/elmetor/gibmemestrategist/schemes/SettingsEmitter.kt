/*
 * Writes one fixed JSON string into a preferences edit under the mirrorListingsJson key when
 * invoked.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

class SettingsEmitter(
    private val json: String
) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[PrefKeys.mirrorListingsJson] = json
    }
}
