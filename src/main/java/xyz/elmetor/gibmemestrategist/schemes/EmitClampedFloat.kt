/*
 * Stores the held Float under PrefKeys.getBgTintAmount(), clamped to 0..1 first, so 1.7 becomes 1.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

class EmitClampedFloat(private val value: Float) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[PrefKeys.getBgTintAmount()] = value.coerceIn(0f, 1f)
    }
}
