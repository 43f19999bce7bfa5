package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Preferences edit that stores the last batch tier.
 */
public fun updateTier(tier: String): suspend (MutablePreferences) -> Unit =
    { prefs -> prefs[PrefKeys.lastBatchTier] = tier }
