/*
 * Writes an optional Long into the swapPriorityFee preference, storing 0 when it is null.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

private class LamportsWriter(
    private val lamports: Long?,
) {
    suspend fun write(editor: MutablePreferences) {
        editor[PrefKeys.swapPriorityFee] = lamports ?: 0L
    }
}
