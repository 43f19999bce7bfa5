package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

class TokenEmitter(
    private val json: String
) {
    /**
     * The JSON string is written unvalidated under mirrorFloorChangedAtJson.
     */
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[PrefKeys.mirrorFloorChangedAtJson] = json
    }
}
