package app.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import api.SuccessResult
import app.gmst.model.GmstAnnouncement
import app.tensor.EventFlows
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.Tier

/** A tier the backend raised the account to since this device last stored it. */
data class TierUpgrade(val tierName: String)

/**
 * The app-wide status the main shell shows over every route: the ban, forced-update and
 * session-expired events of the API client (EventFlows), a tier upgrade found on a session check,
 * and the upcoming tournament's announcement until the user dismisses or opens it.
 */
class AppStatusViewModel(
    application: Application,
    private val api: ApiClient,
    events: EventFlows,
) : AndroidViewModel(application) {

    /** Built by the default factory with the application; the singletons come from its component. */
    constructor(application: Application) : this(application, EntryPoints.get(application, Singletons::class.java))

    private constructor(application: Application, singletons: Singletons) : this(application, singletons.apiClient(), singletons.eventFlows())

    /** The singletons this view model reads, as the application's component hands them out. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Singletons {
        fun apiClient(): ApiClient
        fun eventFlows(): EventFlows
    }

    private val _tierAutoUpgrade = MutableStateFlow<TierUpgrade?>(null)
    val tierAutoUpgrade: StateFlow<TierUpgrade?> = _tierAutoUpgrade.asStateFlow()

    private val _showAppUpdateDialog = MutableStateFlow(false)
    val showAppUpdateDialog: StateFlow<Boolean> = _showAppUpdateDialog.asStateFlow()

    private val _bannedMessage = MutableStateFlow<String?>(null)
    val bannedMessage: StateFlow<String?> = _bannedMessage.asStateFlow()

    private val _sessionExpired = MutableStateFlow(false)
    val sessionExpired: StateFlow<Boolean> = _sessionExpired.asStateFlow()

    private val _announcements = MutableStateFlow<List<GmstAnnouncement>>(emptyList())
    val announcements: StateFlow<List<GmstAnnouncement>> = _announcements.asStateFlow()

    /** Announcements the user has seen, dismissed or opened: never queued again in this run. */
    private val handled = mutableSetOf<GmstAnnouncement>()
    private var sessionId: String? = null

    init {
        viewModelScope.launch { events.refreshEvents.collect { _bannedMessage.value = it } }
        viewModelScope.launch { events.errorEvents.collect { _showAppUpdateDialog.value = true } }
        // A 401 means the stored session is no longer accepted; it matters only while one is held.
        viewModelScope.launch { events.clickEvents.collect { if (sessionId != null) _sessionExpired.value = true } }
    }

    /** A sign-in, sign-out or wallet switch: what belonged to the previous session is dropped. */
    fun onSessionChanged(sessionId: String?) {
        this.sessionId = sessionId
        _sessionExpired.value = false
        _tierAutoUpgrade.value = null
        if (sessionId == null) _announcements.value = emptyList()
    }

    /**
     * Checks the signed-in session with the backend: a tier above the stored one is stored and
     * announced, and the upcoming tournament's announcement is queued. Failures leave everything as it is.
     */
    suspend fun checkSessionStatus(sessionId: String?) {
        if (sessionId == null) return
        try {
            val stored = api.prefs.refreshState()
            val fresh = api.getTier().tier
            val rank = { name: String? -> Tier.values().firstOrNull { it.name.equals(name, ignoreCase = true) }?.ordinal ?: 0 }
            if (stored != null && rank(fresh) > rank(stored)) {
                api.prefs.saveTier(fresh, sessionId)
                _tierAutoUpgrade.value = TierUpgrade(fresh)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
        val announced = (api.fetchTournamentState(CurrentOrUpcoming.UPCOMING.track) as? SuccessResult)?.announced
        if (announced != null && announced !in handled && announced !in _announcements.value) {
            _announcements.value = _announcements.value + announced
        }
    }

    fun dismissTierAutoUpgrade() { _tierAutoUpgrade.value = null }

    fun dismissAppUpdateDialog() { _showAppUpdateDialog.value = false }

    fun dismissBannedDialog() { _bannedMessage.value = null }

    fun dismissSessionExpired() { _sessionExpired.value = false }

    fun markAnnouncementShown(announcement: GmstAnnouncement) { handled += announcement }

    fun dismissAnnouncement(announcement: GmstAnnouncement) {
        handled += announcement
        _announcements.value = _announcements.value - announcement
    }
}
