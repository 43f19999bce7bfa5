/*
 * Writes one fixed Boolean into a preferences edit under the legendAtBottom key when invoked.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

class BooleanEmitter(
    private val value: Boolean
) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[PrefKeys.legendAtBottom] = value
    }
}
