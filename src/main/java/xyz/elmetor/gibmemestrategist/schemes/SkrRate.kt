/*
 * Immutable value holding a conversion rate, a mint string, an update timestamp and an optional
 * solUsd value.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class SkrRate(
    val solToSkr: Double,
    val mint: String,
    val updatedAt: Long,
    val solUsd: Double?
)
