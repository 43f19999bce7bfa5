/*
 * Stores view.name, a String, into the given DataStore editor under PrefKeys.getHistoryView().
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

class EmitView(private val view: Mode) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[PrefKeys.getHistoryView()] = view.name
    }
}
