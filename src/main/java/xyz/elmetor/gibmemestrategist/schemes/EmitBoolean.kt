package xyz.elmetor.gibmemestrategist.schemes

import prefs.PrefsEditor

class EmitBoolean(private val value: Boolean) {
    suspend operator fun invoke(editor: PrefsEditor) {
        // The key is fixed; this always writes PrefKeys.fontsBold, whatever the caller.
        editor.put(PrefKeys.fontsBold, value)
    }
}
