/*
 * Holds the settings screen state in one MutableStateFlow, seeded with fixed defaults and exposed
 * read-only as uiState. On creation it launches a load of the stored key, overwrites appVersion,
 * and joins eleven theme-repository flows with combineTransform, handing each array of latest
 * values to ThemeStateUpdater. Each current-language emission is passed to SetNameState. Every
 * collector is started with launchIn or launch on viewModelScope, so all of them stop when the
 * view model is cleared.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.tensor.CardRepository
import app.tensor.LocaleController
import app.tensor.RefreshViewModel
import app.theme.ThemeMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

class MainViewModel(
    internal val prefs: EncryptedStateStore,
    apiClient: ApiClient,
    internal val cardRepository: CardRepository,
    internal val gmsThemeRepository: RefreshViewModel,
    internal val languageManager: LocaleController,
) : ViewModel() {
    val languages = languageManager.supportedLanguages
    /**
     * Defaults shown until the init work runs; appVersion is overwritten in init, and the field is
     * a JvmField so the helper classes given this view model can update it directly.
     */
    @JvmField internal val state = MutableStateFlow(
        SettingsUiState(
            cgApiKey = "",
            keySaved = false,
            appVersion = "",
            isCheckingUpdate = false,
            updateInfo = null,
            isUpToDate = false,
            updateCheckError = null,
            importSuccess = false,
            importError = null,
            exportError = null,
            longHistImportSuccess = false,
            longHistImportCount = 0,
            longHistImportError = null,
            themePaletteId = "default",
            themeMode = ThemeMode.DARK,
            ownedTintAmount = 0.5f,
            accentOverride = null,
            fontsBold = false,
            immersiveTop = true,
            bgTintAmount = 0f,
            legendAtBottom = true,
            legendOpacity = 1f,
            topBarOpacity = 0.5f,
            wallpaperBrightness = 0.5f,
            currentLocale = "en",
        )
    )
    /**
     * Read-only view of state for the UI; writes go through state.update.
     */
    val uiState: StateFlow<SettingsUiState> = state.asStateFlow()
    val themes = gmsThemeRepository.presets

    init {
        // Launched rather than called, so init does not suspend and the key load runs alongside
        // the rest of the setup.
        viewModelScope.launch { fetchApiUrlColumn() }
        // update copies the current value atomically, so a concurrent write from the key load is
        // not lost.
        state.update { it.copy(appVersion = "2.6") }
        
        val flows = arrayOf(
            gmsThemeRepository.statusMessage,
            gmsThemeRepository.category,
            gmsThemeRepository.progressFraction,
            gmsThemeRepository.entries,
            gmsThemeRepository.busy,
            gmsThemeRepository.canRefresh,
            gmsThemeRepository.fetchProgress,
            gmsThemeRepository.enabled,
            gmsThemeRepository.lineScale,
            gmsThemeRepository.ratio,
            gmsThemeRepository.secondaryRatio,
        )
        // combine emits only after every flow has emitted at least once. ThemeStateUpdater reads
        // every index by position, so reordering the array breaks its casts.
        combineTransform<Any?, Unit?>(*flows) { values -> ThemeStateUpdater(this@MainViewModel).update(this, values) }
            .launchIn(viewModelScope)

        // SetNameState is cast to a suspend function of the language string, so onEach calls it
        // once per emitted language.
        languageManager.currentLanguageFlow
            .onEach(SetNameState(this@MainViewModel, null) as suspend (String) -> Unit)
            .launchIn(viewModelScope)
    }

    /** The settings jobs' names for the theme repository. */
    val themeRepositoryField get() = gmsThemeRepository
    /**
     * Both this getter and refreshViewModel return the same gmsThemeRepository instance as
     * themeRepositoryField.
     */
    val gmsThemeRepo get() = gmsThemeRepository
    val refreshViewModel get() = gmsThemeRepository

    /** Loads the stored cg_api_key into the state's first field (FetchTextContinuation). */
    private suspend fun fetchApiUrlColumn() = coroutineScope { FetchTextContinuation(this@MainViewModel)(this) }
}
