package xyz.elmetor.gibmemestrategist.schemes

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** DataStore for preferences. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "gms_prefs",
)
