/*
 * Holds the badge shelf and badge leaderboard for the current account as state flows, and loads
 * each from GmsApiClient on the IO dispatcher. Each refresh reads the account id from
 * appPreferences.syncWithBackend() before and after the fetch, so a result that arrives after the
 * account has changed is discarded. The error flags are true only while no data is held, so
 * screens can keep showing older data after a failed reload. recordPartnerVisit reloads the shelf
 * when the server grants the visit, and the alias methods send other callers down the same paths.
 */
package app.tensor

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import api.GmsApiClient
import xyz.elmetor.gibmemestrategist.schemes.BadgeLeaderboard
import xyz.elmetor.gibmemestrategist.schemes.BadgeShelf
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

class BadgeRepository(
    private val gmsApiClient: GmsApiClient,
    private val appPreferences: EncryptedStateStore,
) {
    /**
     * Null means no shelf is held for the current account; it is cleared whenever the account id
     * changes.
     */
    private val mutableShelf = MutableStateFlow<BadgeShelf?>(null)
    val shelf: StateFlow<BadgeShelf?> = mutableShelf.asStateFlow()

    /** How many badges the shelf counts as earned; null until a shelf is loaded. */
    val badgeCount: StateFlow<Int?> = mutableShelf.map { it?.earnedCount }.stateIn(CoroutineScope(Dispatchers.Unconfined), SharingStarted.Eagerly, null)

    /**
     * True only when the latest shelf load failed while no shelf was held.
     */
    private val mutableShelfError = MutableStateFlow(false)
    val shelfError: StateFlow<Boolean> = mutableShelfError.asStateFlow()

    private val mutableLeaderboard = MutableStateFlow<BadgeLeaderboard?>(null)
    val leaderboard: StateFlow<BadgeLeaderboard?> = mutableLeaderboard.asStateFlow()

    private val mutableLeaderboardError = MutableStateFlow(false)
    val leaderboardError: StateFlow<Boolean> = mutableLeaderboardError.asStateFlow()

    /**
     * Account ids seen by the previous shelf and leaderboard refreshes; a different id wipes the
     * cached value, so one account's data is not kept under another.
     */
    private var lastShelfId: String? = null
    private var lastLeaderboardId: String? = null

    /**
     * Cancellation is rethrown so the coroutine still stops; any other failure is only logged, and
     * the shelf is reloaded only when the post returns true.
     */
    suspend fun recordPartnerVisit(visitCode: String) {
        try {
            val granted =
                withContext(Dispatchers.IO) { gmsApiClient.postPartnerVisit(visitCode) }
            if (granted) refreshShelf()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("BadgeRepository", "partner visit not recorded", e)
        }
    }

    /** A partner project's visit by its id, under the name the profile's visit action (LookupSuspendAction) calls. */
    suspend fun lookup(projectId: String) = recordPartnerVisit(projectId)

    /** The badge screen's name for the shelf refresh. */
    suspend fun refresh() = refreshShelf()

    /** The user view model's name for the shelf refresh (StartupRefresher). */
    suspend fun syncBadges() = refreshShelf()

    /**
     * Example: a shelf is already held and the new fetch throws, so the shelf stays and shelfError
     * becomes false; on a first load with nothing held, the same failure sets it to true.
     */
    suspend fun refreshShelf() {
        val userId = appPreferences.syncWithBackend()
        if (userId != lastShelfId) {
            mutableShelf.value = null
            lastShelfId = userId
        }
        try {
            val shelf = withContext(Dispatchers.IO) { gmsApiClient.fetchBadgeShelf() }
            // Results for an account that is no longer current are dropped.
            if (appPreferences.syncWithBackend() != userId) return
            mutableShelf.value = shelf
            mutableShelfError.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("BadgeRepository", "badge shelf failed", e)
            // The flag is left untouched if the account changed while the fetch ran.
            if (appPreferences.syncWithBackend() == userId) {
                mutableShelfError.value = mutableShelf.value == null
            }
        }
    }

    /**
     * Follows the same steps as refreshShelf, applied to the leaderboard flows and
     * lastLeaderboardId.
     */
    suspend fun refreshLeaderboard() {
        val userId = appPreferences.syncWithBackend()
        if (userId != lastLeaderboardId) {
            mutableLeaderboard.value = null
            lastLeaderboardId = userId
        }
        try {
            val board = withContext(Dispatchers.IO) { gmsApiClient.fetchBadgeLeaderboard() }
            if (appPreferences.syncWithBackend() != userId) return
            mutableLeaderboard.value = board
            mutableLeaderboardError.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("BadgeRepository", "badge leaderboard failed", e)
            if (appPreferences.syncWithBackend() == userId) {
                mutableLeaderboardError.value = mutableLeaderboard.value == null
            }
        }
    }
}
