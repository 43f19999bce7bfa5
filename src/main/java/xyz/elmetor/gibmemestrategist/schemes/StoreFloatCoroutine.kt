/*
 * Saves the owned tint amount after first passing it through i3.i.j with 0f and 1f.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.storeFloat(value: Float) { set(PrefKeys.ownedTintAmount, i3.i.j(value, 0f, 1f)) }
