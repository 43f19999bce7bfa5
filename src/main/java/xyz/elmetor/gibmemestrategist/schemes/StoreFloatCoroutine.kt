package xyz.elmetor.gibmemestrategist.schemes

import o1.b_2

/**
 * The value passes through i3.i.j with bounds 0f and 1f before being stored.
 */
internal suspend fun b_2.storeFloat(value: Float) { e(PrefKeys.ownedTintAmount, i3.i.j(value, 0f, 1f)) }
