package app.tensor

import android.util.Log
import api.ApiClient
import api.SurvivalBasisFetcher
import api.SurvivalTrioFetcher
import app.forecast.BasisSnapshot
import app.forecast.SurvivalEstimate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Cached store for the survival estimate ([SurvivalEstimate]) and the
 * shared basis snapshot ([BasisSnapshot]).
 *
 * Estimates are cached per ticker set, mode and anchor for a fixed TTL.
 */
class SurvivalRepository(
    private val gmsApiClient: ApiClient,
) {
    private val mutex = Mutex()

    internal val snapshotState = MutableStateFlow<SurvivalEstimate?>(null)
    val snapshot: StateFlow<SurvivalEstimate?> = snapshotState.asStateFlow()

    /** The ticker list the current [snapshot] was computed for (or null when
     *  no snapshot is loaded). */
    internal val entriesState = MutableStateFlow<List<String>?>(null)
    val entries: StateFlow<List<String>?> = entriesState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /** True only during the basis fetch. Distinct from [loading]. */
    private val basisLoadingState = MutableStateFlow(false)
    val basisLoading: StateFlow<Boolean> = basisLoadingState.asStateFlow()

    private val cache = mutableMapOf<Triple<Set<String>, String, String>, CachedEstimate>()
    /**
     * 25 * 60 * 1000 = 1,500,000 ms, so an entry is reused for 25 minutes.
     */
    private val cacheTtlMillis = 25 * 60 * 1000L
    private val basisTtlMillis = 25 * 60 * 1000L

    /** Shared basis snapshot, reused until [basisTtlMillis] has passed.
     *  [basisVersion] is bumped whenever a fetched basis has a new
     *  generatedAt, and on [clearCache]. */
    private var basis: BasisSnapshot? = null
    private var basisFetchedAt: Long = 0L
    private val basisVersionState = MutableStateFlow(0L)
    val basisVersion: StateFlow<Long> = basisVersionState.asStateFlow()

    suspend fun fetchEntries(tickers: List<String>, mode: String, anchor: String): SurvivalEstimate? {
        // Only trios are estimated. Any other size returns null without touching the cache or the
        // flows.
        if (tickers.size != 3) return null
        // The key uses the ticker set, so the same three tickers in any order share one entry,
        // while entries still reports the caller's order.
        val key = Triple(tickers.toSet(), mode, anchor)
        // One mutex serves both estimates and basis, so a basis fetch waits behind an estimate
        // fetch in progress.
        mutex.withLock {
            val now = System.currentTimeMillis()
            val cached = cache[key]
            if (cached != null && (now - cached.fetchedAtMs) < cacheTtlMillis) {
                snapshotState.value = cached.estimate
                entriesState.value = tickers
                return cached.estimate
            }

            loadingState.value = true
            try {
                val estimate = withContext(Dispatchers.IO) {
                    SurvivalTrioFetcher(mode, anchor, tickers, gmsApiClient).fetch()
                }
                // The entry is stamped with the time taken before the fetch, so its age counts
                // from the request start.
                cache[key] = CachedEstimate(estimate, now)
                snapshotState.value = estimate
                entriesState.value = tickers
                return estimate
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w("SurvivalRepo", "fetch failed: ${e.message}; cached=${cached != null}")
                // An expired entry is still served when the refresh fails, instead of null.
                if (cached != null) {
                    snapshotState.value = cached.estimate
                    entriesState.value = tickers
                    return cached.estimate
                }
                return null
            } finally {
                // A cache hit never sets loading; a fetch clears it on success and on failure.
                loadingState.value = false
            }
        }
    }

    /**
     * Fetch (or return the cached) basis snapshot. On a fetch failure the
     * previous snapshot is returned, or null when there is none.
     */
    suspend fun fetchBasis(): BasisSnapshot? {
        mutex.withLock {
            val now = System.currentTimeMillis()
            val prev = basis
            if (prev != null && (now - basisFetchedAt) < basisTtlMillis) return prev

            basisLoadingState.value = true
            try {
                val fresh = withContext(Dispatchers.IO) {
                    SurvivalBasisFetcher(gmsApiClient).fetch()
                }
                // Only bump basisVersion when generatedAt has changed; a
                // refresh that returns the same generatedAt is the same
                // snapshot.
                val previous = basis
                // A null result replaces the held snapshot. Because prev is then null, the next
                // call fetches again.
                basis = fresh
                basisFetchedAt = now
                if (fresh != null && (previous == null || fresh.generatedAt != previous.generatedAt)) {
                    basisVersionState.value += 1
                    Log.i("SurvivalRepo", "basis advanced: generatedAt=${fresh.generatedAt} (was ${previous?.generatedAt})")
                }
                return fresh
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w("SurvivalRepo", "basis fetch failed: ${e.message}; cached=${prev != null}")
                // The previous snapshot is returned even when its TTL has already passed.
                return prev
            } finally {
                basisLoadingState.value = false
            }
        }
    }

    /** Drop the cached estimates and basis snapshot, and bump [basisVersion]. */
    fun clearCache() {
        cache.clear()
        // The bump lets observers see the reset while basis is null. The next fetchBasis always
        // fetches.
        basisVersionState.value += 1
        basis = null
        basisFetchedAt = 0L
    }

    /** [clearCache] under the name the winners poll calls when a new basis is due. */
    fun refresh() = clearCache()

    /** [clearCache] under the name the tournament refresh (RefreshTournamentCoroutine) calls. */
    fun invalidateCache() = clearCache()
}
