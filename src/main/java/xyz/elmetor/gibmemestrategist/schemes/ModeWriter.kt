/*
 * Saves a ThemeMode into the themeMode preference as the enum constant's name string.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences
import app.theme.ThemeMode

private class ModeWriter(
    private val mode: ThemeMode,
) {
    suspend fun write(editor: MutablePreferences) {
        editor[PrefKeys.themeMode] = mode.name
    }
}
