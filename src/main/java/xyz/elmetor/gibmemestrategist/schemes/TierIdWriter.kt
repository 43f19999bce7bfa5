/*
 * Saves a string id into the themePaletteId preference within the caller's DataStore edit.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

private class TierIdWriter(
    private val id: String,
) {
    suspend fun write(editor: MutablePreferences) {
        editor[PrefKeys.themePaletteId] = id
    }
}
