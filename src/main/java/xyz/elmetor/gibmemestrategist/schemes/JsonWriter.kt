package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

/** Writes the accent overrides JSON string. */
internal fun MutablePreferences.writeJson(json: String) {
    // The string is written as given; no JSON parsing or checking happens here.
    set(PrefKeys.accentOverridesJson, json)
}
