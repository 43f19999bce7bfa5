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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

internal class MainViewModel(
    private val prefs: EncryptedStateStore,
    apiClient: ApiClient,
    cardRepository: CardRepository,
    private val gmsThemeRepository: RefreshViewModel,
    private val languageManager: LocaleController,
) : ViewModel() {
    val languages = languageManager.supportedLanguages
    /**
     * These are placeholders. The init block overwrites appVersion, and the gms fields and locale
     * tag change once their flows emit.
     */
    private val state = MutableStateFlow(
        SettingsUiState(
            apiUrlInput = "",
            aboutOpen = false,
            appVersion = "",
            confirmOpen = false,
            pendingTheme = null,
            showCustomTheme = false,
            smileGraticule = null,
            basePanelExpanded = false,
            selectedBaseId = null,
            selectedOverlayKeys = null,
            overlaysExpanded = false,
            selectedOverlayPlacement = 0,
            overlayOpacityDraft = null,
            defaultBaseId = "default",
            defaultMode = ThemeMode.DARK,
            defaultOpacity = 0.5f,
            pendingNotificationThemeRequest = null,
            showGmsFilterPanel = false,
            gmsFilterExpanded = true,
            gmsFilterDraft = 0f,
            gmsThemeEnabled = true,
            gmsLineScale = 1f,
            gmsRatio = 0.5f,
            gmsSecondaryRatio = 0.5f,
            pendingLocaleTag = "en",
        )
    )
    val uiState: StateFlow<SettingsUiState> = state.asStateFlow()
    val themes = gmsThemeRepository.presets

    init {
        viewModelScope.launch { fetchApiUrlColumn() }
        state.update { it.copy(appVersion = "2.6") }
        
        val flows = arrayOf(
            gmsThemeRepository.statusMessageFlow,
            gmsThemeRepository.categoryFlow,
            gmsThemeRepository.progressFractionFlow,
            gmsThemeRepository.entriesFlow,
            gmsThemeRepository.busyFlow,
            gmsThemeRepository.canRefreshFlow,
            gmsThemeRepository.fetchProgressFlow,
            gmsThemeRepository.enabledFlow,
            gmsThemeRepository.lineScaleFlow,
            gmsThemeRepository.ratioFlow,
            gmsThemeRepository.secondaryRatioFlow,
        )
        // combine emits only after every flow has emitted at least once. Only indices 7 to 10 are
        // read, so reordering the array breaks these casts.
        combine(*flows) { values ->
            val enabled = values[7] as Boolean
            val lineScale = values[8] as Float
            val ratio = values[9] as Float
            val secondaryRatio = values[10] as Float
            // update retries the copy if another writer races it, so fields set elsewhere, such as
            // the locale tag, survive.
            state.update { current ->
                current.copy(
                    gmsThemeEnabled = enabled,
                    gmsLineScale = lineScale,
                    gmsRatio = ratio,
                    gmsSecondaryRatio = secondaryRatio,
                )
            }
        }.launchIn(viewModelScope)

        // Each emitted tag replaces the "en" placeholder. The tag is stored as pending, not
        // applied here.
        languageManager.currentLanguageFlow
            .onEach { tag -> state.update { it.copy(pendingLocaleTag = tag) } }
            .launchIn(viewModelScope)
    }
}
