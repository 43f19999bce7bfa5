package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Preferences edit that stores the last fetch time (epoch millis).
 */
public fun setLastFetchTime(epochMs: Long): suspend (MutablePreferences) -> Unit =
    { prefs -> prefs[PrefKeys.lastFetchTime] = epochMs }
