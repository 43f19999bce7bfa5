package profile

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import kotlin.math.abs
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.theme.PaletteCatalog
import app.theme.LocalAppTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import app.theme.ThemeMode
import app.ui2.MainViewModel
import app.ui2.SettingsScreen
import app.ui2.TensorSniperViewModel2
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import app.animation.BlockItem
import app.animation.EmptyItem
import app.animation.LayoutPreferences
import app.animation.LegendKind
import app.animation.TabRoute
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import xyz.elmetor.gibmemestrategist.MainActivity
import org.junit.Assert.assertEquals
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import testing.AppGraph
import api.ApplicationComponent

/** I1, I2, D4: a palette, light/dark, accent and language change on the settings screen, applied to the theme at once and saved; the layout order changed there is saved and restored. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /** The settings view model (binding 8) of [graph], on its theme repository (binding 13) read from the store. */
    private fun settingsViewModel(graph: ApplicationComponent = AppGraph.component): MainViewModel {
        runBlocking { graph.refreshPreferencesProvider.get().refreshAll() }
        return AppGraph.viewModel(graph)
    }

    /** The main view models built here, cleared after the test so that their jobs end with it. */
    private val store = ViewModelStore()

    /** The activities a test started, destroyed after it: a window left running would keep its recomposer (and the next test's screen) from getting idle. */
    private val activities = mutableListOf<ActivityController<MainActivity>>()

    @After fun clearViewModels() {
        activities.forEach { it.pause().stop().destroy() }
        store.clear()
    }

    /** The main view model (binding 6): it holds the screens' layout order. */
    private fun mainViewModel(): TensorSniperViewModel2 = AppGraph.viewModel<TensorSniperViewModel2>().also { store.put("main${store.keys().size}", it) }

    /** D4 and the layout section: a block moved up, the legend's place and the shared-order switch are saved; the next start restores the order. */
    @Test fun layoutOrderAndLegendChangesAreSavedAndRestored() {
        val vm = settingsViewModel()
        val main = mainViewModel()
        compose.setContent { SettingsScreen(vm, main) }

        // The arrows: list body, controls, information, each up then down; the controls block moves up to the top.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[2].performScrollTo().performClick()
        val moved = listOf(BlockItem(LegendKind.CONTROLS), EmptyItem.INSTANCE, BlockItem(LegendKind.INFORMATIVE))
        app.await { main.mutableUiState.value.unifiedOrder == moved }
        app.await { runBlocking { app.prefs.tierWallet() } == main.mutableUiState.value.toJson() }
        app.await { mainViewModel().mutableUiState.value.orderFor(TabRoute.CARDS) == moved }

        // The switches: bold text, one order for every screen, the legend at the bottom.
        compose.onAllNodes(isToggleable())[2].performScrollTo().performClick()
        app.await { !vm.uiState.value.legendAtBottom && runBlocking { !app.prefs.enabledFlow() } }
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.onNodeWithText("Translations").assertExists()
        app.await { mainViewModel().mutableUiState.value.let { !it.isUnified && it.unifiedOrder == moved } }
    }

    /** D4: one order for every screen, while a screen keeps its own order, is asked first (adapter case 10); confirmed, the shared order applies. */
    @Test fun unifyingOverAScreensOwnOrderIsConfirmedFirst() {
        val main = mainViewModel()
        val own = listOf(BlockItem(LegendKind.CONTROLS), EmptyItem.INSTANCE, BlockItem(LegendKind.INFORMATIVE))
        main.mutableUiState.value = LayoutPreferences(isUnified = false, perScreen = mapOf(TabRoute.CARDS to own))
        compose.setContent { SettingsScreen(settingsViewModel(), main) }
        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        compose.onNodeWithText("Confirm").performClick()
        app.await { main.mutableUiState.value.isUnified }
    }

    /** D4 on a screen: the cards route as MainActivity hosts it; its search row, held and dragged above the list, moves up in the shared order, saved. */
    @Test fun sectionDraggedOnTheCardsScreenMovesInTheOrder() {
        // Signed in: a session token and the verified wallet, as GMSRoot reads them.
        app.signIn()
        runBlocking { app.prefs.saveTier("FREE", app.wallet) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also(activities::add)
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("section-Block(id=CONTROLS)").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("section-Block(id=CONTROLS)").performTouchInput {
            down(Offset(4f, 4f))
            advanceEventTime(viewConfiguration.longPressTimeoutMillis + 100)
            repeat(10) { moveBy(Offset(0f, -visibleSize.height * 10f)) }
            up()
        }
        val main = ViewModelProvider(activity.get())[TensorSniperViewModel2::class.java]
        val moved = listOf(BlockItem(LegendKind.CONTROLS), EmptyItem.INSTANCE, BlockItem(LegendKind.INFORMATIVE))
        app.await { main.mutableUiState.value.unifiedOrder == moved }
        app.await { runBlocking { app.prefs.tierWallet() } == main.mutableUiState.value.toJson() }
    }

    /** I1: the top bar takes the stored top-bar opacity (0.2, hydrated as at the app's start): over the background it shows a fifth of its surface colour. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun topBarTakesTheStoredOpacity() {
        runBlocking { app.prefs.saveChartScale(0.2f); AppGraph.app.gmsThemeRepository.refreshAll() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also(activities::add)
        val colors = PaletteCatalog.DEFAULT_DARK.colors
        val expected = lerp(colors.background, colors.surface, 0.2f)
        app.await {
            compose.waitForIdle()
            val view = activity.get().window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            val shown = Color(bitmap.getPixel(1, compose.onNodeWithTag("title").fetchSemanticsNode().boundsInWindow.center.y.toInt()))
            abs(shown.red - expected.red) + abs(shown.green - expected.green) + abs(shown.blue - expected.blue) < 0.03f
        }
    }

    @Test fun appearanceAndLanguageChangesApplyAndAreSaved() {
        val theme = AppGraph.component.refreshPreferencesProvider.get()
        val vm = settingsViewModel()
        // The theme in force, as GMSRoot provides it.
        compose.setContent { CompositionLocalProvider(LocalAppTheme provides theme.summary.collectAsState().value) { SettingsScreen(vm) } }

        // Palette and mode: the app's theme switches at once and the choice is in the store.
        compose.onNodeWithText("BRAND.EXAMPLE").performClick()
        compose.onNodeWithText("Light").performClick()
        app.await { theme.summary.value.let { it.id == PaletteCatalog.GIBMEME_LIGHT.id && it.mode == ThemeMode.LIGHT } && vm.uiState.value.themeMode == ThemeMode.LIGHT }
        assertEquals("gibmeme", vm.uiState.value.themePaletteId)
        app.await { runBlocking { app.prefs.getCurrency() == "gibmeme" && app.prefs.getThemeMode() == ThemeMode.LIGHT } }

        // Bold fonts reach the theme in force, and with it the weight of an option label not chosen (Dark), saved.
        val weight = { mutableListOf<TextLayoutResult>().also { compose.onNodeWithText("Dark").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().layoutInput.style.fontWeight }
        assertEquals(FontWeight.Normal, weight())
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        app.await { theme.summary.value.globalFontsBold && weight() == FontWeight.Bold && runBlocking { app.prefs.busyFlow() } }

        // The accent override belongs to that palette and mode, tints the app's theme, and a view model built later restores it.
        val accent = PaletteCatalog.GIB_ACCENT_PRESETS_LIGHT[1]
        compose.onNodeWithContentDescription("Accent colour 2").performClick()
        app.await { vm.uiState.value.accentOverride == accent }
        app.await { theme.summary.value.colors.accent == accent }
        app.await { runBlocking { app.prefs.getHoldingsMap() } == mapOf("gibmeme-LIGHT" to accent.toArgb().toLong()) }
        val restored = settingsViewModel(AppGraph.nextStart())
        app.await { restored.uiState.value.accentOverride == accent }
        assertEquals("gibmeme", restored.uiState.value.themePaletteId)

        // Language: the app locale switches and is stored for the next start.
        compose.onNodeWithText("Deutsch").performScrollTo().performClick()
        app.await { vm.uiState.value.currentLocale == "de" }
        app.await { runBlocking { app.prefs.getAppLanguage() } == "de" }
    }
}
