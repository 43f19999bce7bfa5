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
import app.tensor.CardRepository
import app.tensor.LocaleController
import app.tensor.RefreshViewModel
import app.theme.PaletteCatalog
import app.theme.ThemeMode
import app.ui2.MainViewModel
import app.ui2.SettingsScreen
import app.ui2.TensorSniperViewModel2
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import api.TournamentApi
import app.animation.BlockItem
import app.animation.EmptyItem
import app.animation.LayoutPreferences
import app.animation.LegendKind
import app.animation.TabRoute
import app.tensor.AccountRepository
import app.tensor.BadgeRepository
import app.tensor.ErrataRepository
import app.tensor.EventFlows
import app.tensor.ModeStore
import app.tensor.SchemeController
import app.tensor.SurvivalRepository
import app.tensor.TensorRepository
import app.tensor.TensorRepository2
import app.tensor.WatcherRepository
import com.google.gson.Gson
import wallet.auth.ErrorMessages
import wallet.auth.SolanaRpcClient
import wallet.auth.WalletAuthController
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp
import xyz.elmetor.gibmemestrategist.MainActivity
import org.junit.Assert.assertEquals
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.elmetor.gibmemestrategist.database.CardDatabase
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRepository

/** I1, I2, D4: a palette, light/dark, accent and language change on the settings screen, applied to the theme at once and saved; the layout order changed there is saved and restored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsScreenTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private val http by lazy { network.StandIn.okHttp(app.context.cacheDir) }
    private val cards by lazy {
        val database = k0.d_2.v0(app.context, CardDatabase::class.java, "gms_db").build() as CardDatabase
        CardRepository(app.context, database.cardDao(), database.historyDao(), app.api, app.prefs, PowerCalibrationRepository(app.context, http, app.prefs))
    }

    /** The settings view model as binding 8 builds it, on a theme repository (binding 13) read from the store. */
    private fun settingsViewModel(theme: RefreshViewModel): MainViewModel {
        runBlocking { theme.refreshAll() }
        return MainViewModel(app.prefs, app.api, cards, theme, LocaleController(app.context, app.prefs))
    }

    /** The main view models built here, cleared after the test so that their jobs end with it. */
    private val store = ViewModelStore()

    @After fun clearViewModels() = store.clear()

    /** The main view model as binding 6 builds it: it holds the screens' layout order. */
    private fun mainViewModel(theme: RefreshViewModel): TensorSniperViewModel2 {
        val events = EventFlows()
        val modes = ModeStore()
        val schemes = SchemeController(app.prefs)
        return TensorSniperViewModel2(
            AccountRepository(app.api, app.prefs), cards, theme, BadgeRepository(app.api, app.prefs),
            TensorRepository2(app.api, app.prefs, Gson(), modes, cards, schemes), WatcherRepository(app.api, cards),
            TensorRepository(TournamentApi(http, app.prefs, events)), schemes, app.prefs, SurvivalRepository(app.api), modes,
            WalletAuthController(app.context, app.api, app.prefs, SolanaRpcClient(http)),
            ErrorMessages(app.context, ErrataRepository(app.context, http), LocaleController(app.context, app.prefs)), events,
        ).also { store.put("main${store.keys().size}", it) }
    }

    /** D4 and the layout section: a block moved up, the legend's place and the shared-order switch are saved; the next start restores the order. */
    @Test fun layoutOrderAndLegendChangesAreSavedAndRestored() {
        val theme = RefreshViewModel(app.prefs)
        val vm = settingsViewModel(theme)
        val main = mainViewModel(theme)
        compose.setContent { SettingsScreen(vm, main) }

        // The arrows: list body, controls, information, each up then down; the controls block moves up to the top.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[2].performScrollTo().performClick()
        val moved = listOf(BlockItem(LegendKind.CONTROLS), EmptyItem.INSTANCE, BlockItem(LegendKind.INFORMATIVE))
        app.await { main.mutableUiState.value.unifiedOrder == moved }
        app.await { runBlocking { app.prefs.tierWallet() } == main.mutableUiState.value.toJson() }
        app.await { mainViewModel(theme).mutableUiState.value.orderFor(TabRoute.CARDS) == moved }

        // The switches: bold text, one order for every screen, the legend at the bottom.
        compose.onAllNodes(isToggleable())[2].performScrollTo().performClick()
        app.await { !vm.uiState.value.legendAtBottom && runBlocking { !app.prefs.enabledFlow() } }
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.onNodeWithText("Translations").assertExists()
        app.await { mainViewModel(theme).mutableUiState.value.let { !it.isUnified && it.unifiedOrder == moved } }
    }

    /** D4: one order for every screen, while a screen keeps its own order, is asked first (adapter case 10); confirmed, the shared order applies. */
    @Test fun unifyingOverAScreensOwnOrderIsConfirmedFirst() {
        val theme = RefreshViewModel(app.prefs)
        val main = mainViewModel(theme)
        val own = listOf(BlockItem(LegendKind.CONTROLS), EmptyItem.INSTANCE, BlockItem(LegendKind.INFORMATIVE))
        main.mutableUiState.value = LayoutPreferences(isUnified = false, perScreen = mapOf(TabRoute.CARDS to own))
        compose.setContent { SettingsScreen(settingsViewModel(theme), main) }
        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        compose.onNodeWithText("Confirm").performClick()
        app.await { main.mutableUiState.value.isUnified }
    }

    /** D4 on a screen: the cards route as MainActivity hosts it; its search row, held and dragged above the list, moves up in the shared order, saved. */
    @Test @Config(application = GibMemeStrategistApp::class) fun sectionDraggedOnTheCardsScreenMovesInTheOrder() {
        // Signed in: a session token and the verified wallet, as GMSRoot reads them.
        app.signIn()
        runBlocking { app.prefs.saveTier("FREE", app.wallet) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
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
    @Test @Config(application = GibMemeStrategistApp::class) @GraphicsMode(GraphicsMode.Mode.NATIVE) fun topBarTakesTheStoredOpacity() {
        runBlocking { app.prefs.saveChartScale(0.2f); (app.context as GibMemeStrategistApp).gmsThemeRepository.refreshAll() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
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
        val theme = RefreshViewModel(app.prefs)
        val vm = settingsViewModel(theme)
        compose.setContent { SettingsScreen(vm) }

        // Palette and mode: the app's theme switches at once and the choice is in the store.
        compose.onNodeWithText("BRAND.EXAMPLE").performClick()
        compose.onNodeWithText("Light").performClick()
        app.await { theme.summary.value.let { it.id == PaletteCatalog.GIBMEME_LIGHT.id && it.mode == ThemeMode.LIGHT } && vm.uiState.value.themeMode == ThemeMode.LIGHT }
        assertEquals("gibmeme", vm.uiState.value.themePaletteId)
        app.await { runBlocking { app.prefs.getCurrency() == "gibmeme" && app.prefs.getThemeMode() == ThemeMode.LIGHT } }

        // The accent override belongs to that palette and mode, tints the app's theme, and a view model built later restores it.
        val accent = PaletteCatalog.GIB_ACCENT_PRESETS_LIGHT[1]
        compose.onNodeWithContentDescription("Accent colour 2").performClick()
        app.await { vm.uiState.value.accentOverride == accent }
        app.await { theme.summary.value.colors.accent == accent }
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
