/*
 * Pairs a survival estimate with the time in milliseconds when it was fetched.
 */
package app.tensor

import app.forecast.SurvivalEstimate

internal data class CachedEstimate(
    val estimate: SurvivalEstimate,
    val fetchedAtMs: Long,
)
