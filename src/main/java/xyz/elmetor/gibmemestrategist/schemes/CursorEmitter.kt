/*
 * Writes one fixed Long cursor into a preferences edit under the mirrorCursor key when invoked.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

class CursorEmitter(
    private val cursor: Long
) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[PrefKeys.mirrorCursor] = cursor
    }
}
