/*
 * Writes one fixed JSON string into a preferences edit under the layoutPrefsJson key when invoked.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

class JsonEmitter(
    private val json: String
) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[PrefKeys.layoutPrefsJson] = json
    }
}
