package profile

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.tensor.CardRepository
import app.tensor.LocaleController
import app.tensor.RefreshViewModel
import app.theme.PaletteCatalog
import app.theme.ThemeMode
import app.ui2.MainViewModel
import app.ui2.SettingsScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.elmetor.gibmemestrategist.database.CardDatabase
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRepository

/** I1, I2: a palette, light/dark, accent and language change on the settings screen, applied to the theme at once and saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsScreenTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /** The settings view model as binding 8 builds it, on a theme repository (binding 13) read from the store. */
    private fun settingsViewModel(theme: RefreshViewModel): MainViewModel {
        val database = k0.d_2.v0(app.context, CardDatabase::class.java, "gms_db").build() as CardDatabase
        val calibration = PowerCalibrationRepository(app.context, network.StandIn.okHttp(app.context.cacheDir), app.prefs)
        val cards = CardRepository(app.context, database.cardDao(), database.historyDao(), app.api, app.prefs, calibration)
        runBlocking { theme.refreshAll() }
        return MainViewModel(app.prefs, app.api, cards, theme, LocaleController(app.context, app.prefs))
    }

    @Test fun appearanceAndLanguageChangesApplyAndAreSaved() {
        val theme = RefreshViewModel(app.prefs)
        val vm = settingsViewModel(theme)
        compose.setContent { SettingsScreen(vm) }

        // Palette and mode: the app's theme switches at once and the choice is in the store.
        compose.onNodeWithText("BRAND.EXAMPLE").performClick()
        compose.onNodeWithText("Light").performClick()
        app.await { theme.summary.value == PaletteCatalog.GIBMEME_LIGHT && vm.uiState.value.themeMode == ThemeMode.LIGHT }
        assertEquals("gibmeme", vm.uiState.value.themePaletteId)
        app.await { runBlocking { app.prefs.getCurrency() == "gibmeme" && app.prefs.getThemeMode() == ThemeMode.LIGHT } }

        // The accent override belongs to that palette and mode, and a view model built later restores it.
        val accent = PaletteCatalog.GIB_ACCENT_PRESETS_LIGHT[1]
        compose.onNodeWithContentDescription("Accent colour 2").performClick()
        app.await { vm.uiState.value.accentOverride == accent }
        app.await { runBlocking { app.prefs.getHoldingsMap() } == mapOf("gibmeme-LIGHT" to accent.toArgb().toLong()) }
        val restored = settingsViewModel(RefreshViewModel(app.prefs))
        app.await { restored.uiState.value.accentOverride == accent }
        assertEquals("gibmeme", restored.uiState.value.themePaletteId)

        // Language: the app locale switches and is stored for the next start.
        compose.onNodeWithText("Deutsch").performScrollTo().performClick()
        app.await { vm.uiState.value.currentLocale == "de" }
        app.await { runBlocking { app.prefs.getAppLanguage() } == "de" }
    }
}
