/*
 * Saves a Float as the wallpaperBrightness preference, clamped to 0..1, so -0.3 becomes 0.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

private class ThresholdFloatWriter(
    private val value: Float,
) {
    suspend fun write(editor: MutablePreferences) {
        editor[PrefKeys.wallpaperBrightness] = value.coerceIn(0f, 1f)
    }
}
