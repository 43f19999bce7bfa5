/*
 * Holds the theme and refresh UI state as state flows and reloads it from an encrypted store.
 * refreshAll reads each stored value, falls back or clamps it into range, and writes it into the
 * private flows. summary recombines the palette id, theme mode, colour entries, busy flag and
 * fetch progress through ChartStatsFunction into a theme config. It is started eagerly with the
 * default palette, so it has a value before any load. Several public properties hand out the
 * mutable flows themselves, so writes through them reach summary too.
 */
package app.tensor

import androidx.compose.ui.graphics.Color
import app.history.util.FloatMath
import app.theme.PaletteCatalog
import app.theme.ThemeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

class RefreshViewModel(internal val repository: EncryptedStateStore) {
    /**
     * SupervisorJob keeps a failure in one child from cancelling the scope that summary's eager
     * sharing runs in.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val _statusMessage = MutableStateFlow(PaletteCatalog.defaultId)
    val statusMessage: StateFlow<String> = _statusMessage.asStateFlow()

    private val _category = MutableStateFlow(PaletteCatalog.defaultMode)
    /**
     * Exposed as the mutable flow itself, so outside writes change the theme mode that summary
     * combines.
     */
    val category: MutableStateFlow<ThemeMode> = _category

    private val _progressFraction = MutableStateFlow(0.5f)
    val progressFraction: MutableStateFlow<Float> = _progressFraction

    private val _fetchProgress = MutableStateFlow(0f)
    val fetchProgress: MutableStateFlow<Float> = _fetchProgress

    private val _ratio = MutableStateFlow(0.5f)
    val ratio: MutableStateFlow<Float> = _ratio

    private val _lineScale = MutableStateFlow(1f)
    val lineScale: StateFlow<Float> = _lineScale.asStateFlow()

    private val _secondaryRatio = MutableStateFlow(0.5f)
    val secondaryRatio: StateFlow<Float> = _secondaryRatio.asStateFlow()

    private val _entries = MutableStateFlow<Map<String, Color>>(emptyMap())
    val entries: StateFlow<Map<String, Color>> = _entries.asStateFlow()

    private val _enabled = MutableStateFlow(true)
    val enabled: StateFlow<Boolean> = _enabled.asStateFlow()

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    private val _canRefresh = MutableStateFlow(true)
    val canRefresh: MutableStateFlow<Boolean> = _canRefresh

    /**
     * Currency and theme pick the palette; its accent override tints it by the tint strength, and
     * the bold-fonts flag is carried along (ChartStatsFunction).
     */
    @Suppress("UNCHECKED_CAST")
    val summary = combine(_statusMessage, _category, _entries, _busy, _fetchProgress,
        ChartStatsFunction(null) as suspend (String, ThemeMode, Map<String, Color>, Boolean, Float) -> app.theme.ThemeConfig
    ).stateIn(scope, SharingStarted.Eagerly, PaletteCatalog.findPalette(PaletteCatalog.defaultId, PaletteCatalog.defaultMode))

    val presets = PaletteCatalog.palettes

    /**
     * The settings jobs' names for the writable sides and the store: the palette id, the accent
     * overrides, legend at bottom, bold fonts and legend opacity (the other flows are writable
     * under their own names).
     */
    val statusMessageField get() = _statusMessage
    /**
     * Each getter returns the very flow or store it names, not a copy; store, alphaStore and
     * backgroundUpdater are all the one repository.
     */
    val totals get() = _entries
    val uiState get() = _enabled
    val uiBusy get() = _busy
    val alphaState get() = _lineScale
    val store get() = repository
    val alphaStore get() = repository
    val backgroundUpdater get() = repository

    /** Startup hydration (GibMemeStrategistApp.hydrateGmsTheme): every value is read again, as api/ThemeRefresher does. */
    suspend fun setDefaultGmsColorTheme(paletteId: String) {
        refreshAll()
    }

    suspend fun refreshAll() {
        // Every value is read afresh from the store on each call, and every private flow is
        // overwritten below.
        val currency = repository.currency()
        val theme = repository.themeMode()
        val power = repository.powerFactor()
        val cache = repository.holdingsFlow()

        // Validate currency
        val validCurrency = if (PaletteCatalog.palettes.any { it.id == currency }) {
            currency
        } else {
            PaletteCatalog.defaultId
        }

        // Restore family map
        val restoredFamily = cache.mapNotNull { (key, value) ->
            try {
                key to Color(value.toInt())
            } catch (e: Exception) {
                null
            }
        }.toMap()

        _statusMessage.value = validCurrency
        _category.value = theme
        // Fractions are clamped to 0..1, so a stored 1.4 becomes 1 and -0.2 becomes 0.
        _progressFraction.value = FloatMath.clamp(power, 0f, 1f)
        _entries.value = restoredFamily
        _busy.value = repository.busyFlow()
        _fetchProgress.value = FloatMath.clamp(repository.fetchProgressFlow(), 0f, 1f)
        _lineScale.value = FloatMath.clamp(repository.lineScaleFlow(), 0f, 1f)
        _ratio.value = FloatMath.clamp(repository.ratioFlow(), 0f, 1f)
        _secondaryRatio.value = FloatMath.clamp(repository.secondaryRatioFlow(), 0f, 1f)
        // Reads the already clamped ratio, so it must follow the line above; 0.7 allows refresh,
        // while any stored value of 1 or more clamps to 1 and disables it.
        _canRefresh.value = _ratio.value < 1f
        _enabled.value = repository.enabledFlow()
    }
}
