package app.tensor

import android.util.Log
import api.ApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.IdentityStatus

// Holds the user's identity status and a busy flag for identity scans,
// backed by the gmsApiClient.

class IdentityRepository(
    private val gmsApiClient: ApiClient,
    private val appPreferences: EncryptedStateStore,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val _status = MutableStateFlow<IdentityStatus?>(null)
    val status: StateFlow<IdentityStatus?> = _status.asStateFlow()

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    /** [status] and [busy] under the names the profile reads them by. */
    val identity: StateFlow<IdentityStatus?> get() = status
    val loading: StateFlow<Boolean> get() = busy

    /** Reloads the identity status; clears it when no token is stored. */
    suspend fun refresh() {
        try {
            // A null result clears the status and skips the network call.
            if (appPreferences.syncWithBackend() == null) {
                _status.value = null
                return
            }
            val loaded = withContext(Dispatchers.IO) {
                gmsApiClient.identityStatus()
            }
            _status.value = loaded
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // On failure the previous status stays and the exception never reaches the caller.
            Log.w("IdentityRepo", "refresh failed: ${e.message}")
        }
    }

    /**
     * Scans the given identity ("skr" or "sol") and returns the resulting
     * name, or null when a scan is already running.
     */
    suspend fun selectIdentity(identity: String): String? {
        // One scan at a time: a second caller gets null right away instead of waiting.
        if (_busy.value) return null
        _busy.value = true
        return try {
            val result = withContext(Dispatchers.IO) {
                gmsApiClient.identityScan(identity)
            }
            // Optimistic local patch before the status is reloaded.
            val current = _status.value
            // Nothing is patched until a status has loaded. An identity other than "skr" or "sol"
            // leaves it as is.
            if (current != null) {
                _status.value = when (identity) {
                    "skr" -> current.copy(skrName = result.name, lastScannedAt = result.scannedAt)
                    "sol" -> current.copy(solName = result.name, lastScannedAt = result.scannedAt)
                    else -> current
                }
            }
            // Refresh to pick up the server-side confirmed state.
            refresh()
            // Returned even if the reload failed, since refresh() swallows its errors.
            result.name
        } finally {
            // Runs on failure too, so a thrown scan still frees the next one.
            _busy.value = false
        }
    }

    /** Update the display identity locally and on the server. */
    suspend fun setDisplay2(display: String?) {
        // Optimistic UI update first so the avatar swaps before the network
        // round-trip completes.
        val display_current = _status.value
        if (display_current != null) {
            _status.value = display_current.copy(displayIdentity = display ?: "pubkey")
        } else {
            Log.w("IdentityRepo", "setDisplay($display) - _status.value is null; cannot optimistic-update")
        }
        // If this throws, refresh() is skipped and the local update is rolled back.
        try {
            withContext(Dispatchers.IO) {
                gmsApiClient.identityDisplay(display)
            }
        } catch (e: Exception) {
            _status.value = display_current
            throw e
        }
        // Reconcile with server after the post completes so the status
        // reflects what the backend actually stored. Failures are already
        // swallowed by `refresh()`.
        refresh()
    }

    suspend fun setName(name: String?) {
        val nameLookup = withContext(Dispatchers.IO) {
            gmsApiClient.usernameLookup(name)
        }
        // A null status stays null; the lookup result is only applied to a loaded one.
        _status.value = _status.value?.copy(username = nameLookup)
        refresh()
    }
}
