package app.tensor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.Mode

/**
 * Holds the currently-selected [Mode] in memory and persists changes to
 * the preference store.
 */
class ModePreferenceStore(private val prefs: EncryptedStateStore) {

    private val modeState = MutableStateFlow(Mode.getDefault())

    /** Observable current mode. Collect this to react to mode changes. */
    val mode: StateFlow<Mode> = modeState.asStateFlow()

    /**
     * Load the persisted mode from preferences, if any.
     * Failures while reading are ignored.
     */
    suspend fun loadMode() {
        // A failed read is swallowed and a null result is skipped, so the mode stays at the
        // default or whatever was last set.
        runCatching { prefs.getPricingMode() }.getOrNull()?.let { persisted ->
            modeState.value = persisted
        }
    }

    /** Startup hydration: the stored mode becomes the current one (as [loadMode]). */
    fun setDefaultPersonaView(persisted: Mode) {
        modeState.value = persisted
    }

    /** Set a specific mode and persist it. */
    suspend fun setMode(newMode: Mode) {
        modeState.value = newMode
        // The in-memory mode changes even if this save throws; the failure is dropped.
        runCatching { prefs.savePricingMode(newMode) }
    }

    /** Toggle between [Mode.POWER] and [Mode.PRICE] modes. */
    suspend fun toggleMode() {
        // Exhaustive over Mode, so a new Mode value needs a branch here to compile.
        val next = when (modeState.value) {
            Mode.POWER -> Mode.PRICE
            Mode.PRICE -> Mode.POWER
        }
        setMode(next)
    }
}
