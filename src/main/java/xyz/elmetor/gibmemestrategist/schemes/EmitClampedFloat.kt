package xyz.elmetor.gibmemestrategist.schemes

import prefs.PrefsEditor

class EmitClampedFloat(private val value: Float) {
    suspend operator fun invoke(editor: PrefsEditor) {
        // Clamps to 0..1, so 1.4 is stored as 1.0 and -0.2 as 0.
        editor.put(PrefKeys.bgTintAmount, value.coerceIn(0f, 1f))
    }
}
