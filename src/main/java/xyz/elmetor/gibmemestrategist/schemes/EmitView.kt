package xyz.elmetor.gibmemestrategist.schemes

import prefs.PrefsEditor

class EmitView(private val view: Mode) {
    suspend operator fun invoke(editor: PrefsEditor) {
        // Stores the Mode constant's name, so renaming a constant changes the saved text.
        editor.put(PrefKeys.historyView, view.name)
    }
}
