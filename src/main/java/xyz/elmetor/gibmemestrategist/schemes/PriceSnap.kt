/*
 * Timestamped sample whose price, p7d and power may each be null.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class PriceSnap(val ts: Long, val price: Double?, val p7d: Double?, val power: Double?)
