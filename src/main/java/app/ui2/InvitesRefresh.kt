package app.ui2

import android.util.Log
import api.FetchInvites
import api.FetchInvitesVersion
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserViewModel.refreshInvites() {
    try {
        // A negative lastScanTime skips the version check, so the full feed is always fetched.
        if (lastScanTime >= 0L && withContext(Dispatchers.IO) { FetchInvitesVersion(gmsApiClient) } == lastScanTime) {
            // invites haven't changed since the last scan — keep the cached rows
            return
        }

        val feed = withContext(Dispatchers.IO) { FetchInvites(gmsApiClient) }
        resultMut.value = feed.projects
        lastScanTime = feed.version
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Log.w("UserViewModel", "invites refresh failed", e)
    }
}

/** The invites refresh under the name LaunchJob starts it by. */
fun InvitesRefresh(owner: UserViewModel): suspend () -> Unit = { owner.refreshInvites() }
