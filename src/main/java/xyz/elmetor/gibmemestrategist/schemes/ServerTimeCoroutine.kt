package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Preferences edit that stores the server time of the last snapshot.
 */
public fun setLastSnapshotServerTime(serverTime: Long): suspend (MutablePreferences) -> Unit =
    { prefs -> prefs[PrefKeys.lastSnapshotServerTime] = serverTime }
