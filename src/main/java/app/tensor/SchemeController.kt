package app.tensor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

/** Holds scheme + running state. */
class SchemeController(
    private val prefs: EncryptedStateStore,
) {
    private val schemeState = MutableStateFlow(CurveStyle.getDefault())
    val scheme: StateFlow<CurveStyle> = schemeState.asStateFlow()

    private val activeState = MutableStateFlow(false)
    val active: StateFlow<Boolean> = activeState.asStateFlow()

    private val runningState = MutableStateFlow(false)
    val running: StateFlow<Boolean> = runningState.asStateFlow()

    // User-set enabled flag, gates [running].
    private var enabled: Boolean = true

    private val enabledState = MutableStateFlow(true)
    val enabledFlow: StateFlow<Boolean> = enabledState.asStateFlow()

    private var inForeground: Boolean = true
    private var refCount: Int = 0
    private var startedAt: Long? = null
    private var accumulatedMs: Long = 0L

    fun setEnabled(value: Boolean) {
        // The time is read before taking the lock, so waiting on the lock does not shift the
        // recorded start or stop.
        val nowMs = System.currentTimeMillis()
        synchronized(this) {
            enabled = value
            enabledState.value = value
            updateRunningTime(nowMs)
        }
    }

    /** Drops one reference; [active] turns false once none are left. */
    @Synchronized
    fun releaseRef() {
        // Extra releases stop at zero instead of going negative.
        refCount = (refCount - 1).coerceAtLeast(0)
        activeState.value = refCount > 0
    }

    private fun updateRunningTime(nowMs: Long) {
        val shouldRun = inForeground && enabled
        if (shouldRun) {
            // The first start time is kept, so repeated updates while running don't restart the
            // run.
            if (startedAt == null) startedAt = nowMs
        } else {
            // This folds the finished run into the total. A clock step backwards adds nothing.
            startedAt?.let { s ->
                accumulatedMs += (nowMs - s).coerceAtLeast(0L)
            }
            startedAt = null
        }
        runningState.value = shouldRun
    }

    /** The run total, the current run's start and the running-time update, under the names the
     *  oracle session's starter (StateFlowCollector kind 5) resets them by. */
    var elapsedMillis: Long
        get() = accumulatedMs
        set(value) { accumulatedMs = value }
    var resumedAt: Long?
        get() = startedAt
        set(value) { startedAt = value }
    fun update(nowMs: Long) = updateRunningTime(nowMs)

    /** [computeTimeCredit] under the name the lifecycle callbacks use. */
    fun creditSince(sinceMs: Long, nowMs: Long): Long = computeTimeCredit(sinceMs, nowMs)

    companion object {
        /** [setEnabled] in the static form api/AppLifecycleCallbacks calls. */
        fun setEnabled(controller: SchemeController, value: Boolean) = controller.setEnabled(value)
    }

    suspend fun cycleScheme() {
        val next = when (schemeState.value) {
            CurveStyle.FLAT    -> CurveStyle.FAN
            CurveStyle.FAN     -> CurveStyle.DYNAMIC
            CurveStyle.DYNAMIC -> CurveStyle.FLAT
        }
        saveScheme(next)
    }

    suspend fun loadScheme() {
        // A failed or null read keeps the current scheme.
        val stored = runCatching { prefs.getFanChartMode() }.getOrNull()
        if (stored != null) schemeState.value = stored
    }

    /** [loadScheme] under the name the overview's warm-up (app.ui2.WarmupCoroutine) calls. */
    suspend fun warmUp() = loadScheme()

    /** Startup hydration: the stored scheme becomes the current one (as [loadScheme]). */
    fun setDefaultStrategyMode(stored: CurveStyle) {
        schemeState.value = stored
    }

    suspend fun saveScheme(scheme: CurveStyle) {
        // The state changes first, so a failed save still leaves the new scheme in memory.
        schemeState.value = scheme
        runCatching { prefs.saveChartMode(scheme) }
    }

    /**
     * One-shot read of the time credit between [sinceMs] and [nowMs].
     * Seconds spent running (accumulated plus the run in progress, if any)
     * are worth 5×; the remaining seconds are worth 1×.
     */
    fun computeTimeCredit(sinceMs: Long, nowMs: Long): Long {
        // If the clock reads earlier than sinceMs, the window counts as zero rather than negative.
        val totalS = ((nowMs - sinceMs) / 1000L).coerceAtLeast(0L)
        val runningS = synchronized(this) {
            val runningMs = startedAt?.let { (nowMs - it).coerceAtLeast(0L) } ?: 0L
            (accumulatedMs + runningMs) / 1000L
        }
        // Running seconds are capped at the window, so the credit is at most five times the
        // window. Example: 100 s elapsed with 30 s running gives 30×5 + 70 = 220.
        val creditedS = runningS.coerceIn(0L, totalS)
        return creditedS * 5L + (totalS - creditedS)
    }
}
