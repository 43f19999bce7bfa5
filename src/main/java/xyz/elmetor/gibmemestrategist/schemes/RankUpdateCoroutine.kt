package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Preferences edit that stores the last-seen tier rank.
 */
public fun setLastSeenTierRank(rank: Int): suspend (MutablePreferences) -> Unit =
    { prefs -> prefs[PrefKeys.lastSeenTierRank] = rank }
