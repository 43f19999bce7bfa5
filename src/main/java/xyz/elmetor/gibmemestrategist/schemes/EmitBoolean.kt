/*
 * Writes the held Boolean into a DataStore preferences editor under PrefKeys.getFontsBold().
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

class EmitBoolean(private val value: Boolean) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[PrefKeys.getFontsBold()] = value
    }
}
