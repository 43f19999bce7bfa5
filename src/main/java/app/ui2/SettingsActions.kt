package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import app.theme.ThemeMode
import kotlinx.coroutines.launch

// The settings screen's changes on its view model, each through the job that applies it live and
// saves it.

fun MainViewModel.selectPalette(paletteId: String) {
    viewModelScope.launch { SelectItemJob(this@selectPalette, paletteId)(this) }
}

fun MainViewModel.setThemeMode(mode: ThemeMode) {
    viewModelScope.launch {
        gmsThemeRepository.category.value = mode
        gmsThemeRepository.repository.saveThemeMode(mode)
    }
}

/** The accent override of the current palette and mode. */
fun MainViewModel.setAccentOverride(color: Color) {
    // The first commit's swatch action (AnimateScrollAction kind 0) takes the colour packed.
    AnimateScrollAction(0, color.value.toLong(), this)()
}

fun MainViewModel.setFontsBold(bold: Boolean) {
    viewModelScope.launch { SetFlagAndRunSuspend(this@setFontsBold, bold)() }
}

fun MainViewModel.setLegendAtBottom(atBottom: Boolean) {
    Callback(16, this)(atBottom)
}

fun MainViewModel.selectLanguage(languageTag: String) {
    Callback(15, this)(languageTag)
}
