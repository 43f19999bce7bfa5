package xyz.elmetor.gibmemestrategist.schemes

import prefs.PrefsEditor

class EmitMode(private val mode: CurveStyle) {
    suspend operator fun invoke(editor: PrefsEditor) {
        // Stores the CurveStyle constant's name, so renaming a constant changes the saved text.
        editor.put(PrefKeys.forecastMode, mode.name)
    }
}
