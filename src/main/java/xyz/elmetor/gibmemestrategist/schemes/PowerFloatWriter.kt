/*
 * Saves a Float as the topBarOpacity preference, clamped to 0..1, so 1.4 becomes 1.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

private class PowerFloatWriter(
    private val value: Float,
) {
    suspend fun write(editor: MutablePreferences) {
        editor[PrefKeys.topBarOpacity] = value.coerceIn(0f, 1f)
    }
}
