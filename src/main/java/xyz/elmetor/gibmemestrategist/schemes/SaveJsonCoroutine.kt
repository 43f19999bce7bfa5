/*
 * Stores a JSON string under the mirror ticker floors preference key.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.saveJson(json: String) { set(PrefKeys.mirrorTickerFloorsJson, json) }
