package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Preferences edit that stores the display locale code.
 */
public fun updateLocale(localeCode: String): suspend (MutablePreferences) -> Unit =
    { prefs -> prefs[PrefKeys.settingsLanguage] = localeCode }
