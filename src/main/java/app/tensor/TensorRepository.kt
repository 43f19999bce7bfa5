/*
 * Holds tournament state as mutable flows, each exposed through a read-only view, and derives
 * round, board and bid views from the current window. Loads run on the repository's own IO scope.
 * Entry submission, entry deletion and refreshes all end by launching a reload of the affected
 * window. Failed calls can be retried with fixed backoff and turned into user-facing text.
 */
package app.tensor

import api.DeleteTournamentEntry
import api.EnterTournamentCoroutine
import api.TournamentApi
import api.TournamentBracketCounts
import tournament.TournamentWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tournament.TournamentWindow2

class TensorRepository(val api: TournamentApi) {

    /**
     * The SupervisorJob lets one failed launched load fail without cancelling sibling loads or the
     * scope.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val sourceFlow = MutableStateFlow<TournamentWindow?>(null)
    val source: StateFlow<TournamentWindow?> = sourceFlow.asStateFlow()
    /** [source] under the name CollectTournamentState collects. */
    val sharedFlow: StateFlow<TournamentWindow?> get() = source
    val refreshingFlow = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = refreshingFlow.asStateFlow()
    val pendingFlow = MutableStateFlow(emptyList<Any?>())
    val pending: StateFlow<List<Any?>> = pendingFlow.asStateFlow()
    val reloadFlow = MutableStateFlow(emptyList<Any?>())
    val reload: StateFlow<List<Any?>> = reloadFlow.asStateFlow()
    val errorFlow = MutableStateFlow<TournamentBracketCounts?>(null)
    val error: StateFlow<TournamentBracketCounts?> = errorFlow.asStateFlow()
    val busyFlow = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyFlow.asStateFlow()
    val messageFlow = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = messageFlow.asStateFlow()
    /**
     * With SharingStarted.Eagerly the mapping starts when the repository is built and keeps the
     * latest result. The emptyList or null initial value shows only until the first mapping runs.
     */
    val tournamentState: StateFlow<List<Any?>> = sourceFlow.map(::roundStartTimes)
      .stateIn(scope, SharingStarted.Eagerly, emptyList())
    val boardState: StateFlow<Any?> = sourceFlow.map { it?.current?.ffylSchedule }
      .stateIn(scope, SharingStarted.Eagerly, null)
    val bidsState: StateFlow<List<Any?>> = sourceFlow.map(::holdemRoundStarts)
      .stateIn(scope, SharingStarted.Eagerly, emptyList())
    @Volatile
    var lastErrorMessage: String? = null
    @Volatile
    var lastRefreshMillis: Long? = null
    @Volatile
    var bidsJob: Job? = null
    @Volatile
    var boardJob: Job? = null
    /**
     * Four attempts, waiting 0, 1000, 3000 and 7000 ms before each, so the last attempt starts
     * after 11 seconds of waiting in all.
     */
    private val retryDelaysMillis = longArrayOf(0L, 1000L, 3000L, 7000L)

    companion object {
    // Checks run in order and the first match wins. A message with both "BAD_TRIO" and "HTTP 500"
    // gives the card message. A null message becomes empty and yields the fallback.
    fun userMessageFor(fallback: String, e: Exception): String {
        val m = e.message.orEmpty()
        var message = fallback
        if (m.contains("ENTRY_DEADLINE_PASSED")) message = "Entry window just closed - the round will roll over shortly."
        else if (m.contains("NO_UPCOMING_WINDOW")) message = "No tournament is open for entry right now."
        else if (m.contains("BAD_TRIO")) message = "Pick 3 different cards."
        else if (m.contains("ENTRY_CAP_REACHED")) message = "You've already entered the maximum number of decks for this round."
        else if (m.contains("WINDOW_LOCKED")) message = "This deck is in the live round - it can't be edited."
        else if (m.contains("HTTP 401") || m.contains("HTTP 403")) message = "Session expired. Reconnect your wallet."
        else if (m.contains("HTTP 5") || m.contains("timeout", ignoreCase = true)) message = "Server is busy - try again in a moment."
        return message
    }

    /** [retryWithBackoff] in the static form the continuations call it (CacheLoadContinuation). */
    @JvmStatic
    @JvmName("retryWithBackoff")
    suspend fun <T> retryWithBackoff(repository: TensorRepository, block: suspend () -> T): Result<T> = repository.retryWithBackoff(block)
    }

    fun loadKind(kind: TournamentWindow2) {
        scope.launch { loadTournamentEntries(this@TensorRepository, kind) }
    }

    fun beginRefresh() {
        // The flag is set before the launch, so a later call made while the load is still marked
        // as running returns without starting another.
        if (refreshingFlow.value) return
        refreshingFlow.value = true
        scope.launch { TournamentLoader(this@TensorRepository).load() }
    }

    /**
     * Entries are sent one at a time, and a failure does not stop the rest. Example: three entries
     * with the second failing give MirrorResult(3, 2, 1, that message). Cancellation is rethrown
     * and skips the reload.
     */
    suspend fun submitEntries(
        list: List<Pair<List<String?>, String>>,
        window: TournamentWindow2,
      ): MirrorResult {
        var failed = 0
        var ok = 0
        var firstError: String? = null
        for ((tickers, sig) in list) {
            try {
                withContext(Dispatchers.IO) { EnterTournamentCoroutine(api, window, sig, tickers) }
                ok++
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                failed++
                if (firstError == null) firstError = e.message ?: e.toString()
            }
        }
        // Reloads once after the whole batch, whether or not any entry failed.
        loadKind(window)
        return MirrorResult(list.size, ok, failed, firstError)
    }

    /**
     * Starts three independent launches, so the refresh and both window loads run concurrently on
     * the scope.
     */
    fun refreshAll() {
        beginRefresh()
        loadKind(TournamentWindow2.UPCOMING)
        loadKind(TournamentWindow2.CURRENT)
    }

    suspend fun advanceAndReload(entryId: Long, window: TournamentWindow2) {
        // If the delete throws, the exception reaches the caller and no reload is launched.
        withContext(Dispatchers.IO) { DeleteTournamentEntry(api, entryId)() }
        loadKind(window)
    }

    // Runs the block once per delay entry, waiting that long before each attempt; the last failure is returned.
    suspend fun <T> retryWithBackoff(block: suspend () -> T): Result<T> {
        var last: Exception? = null
        var loopIndex = 0
        while (loopIndex < retryDelaysMillis.size) {
            val delay = retryDelaysMillis[loopIndex]
            if (delay > 0L) {
                kotlinx.coroutines.delay(delay)
            }
            try {
                // The first success returns at once, skipping the remaining delays.
                return Result.success(block())
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                last = e
            }
            loopIndex++
        }
        // The IllegalStateException is reached only if the delay array is empty. Otherwise the
        // last attempt's exception is returned.
        return Result.failure(last ?: IllegalStateException("load failed"))
    }

}
