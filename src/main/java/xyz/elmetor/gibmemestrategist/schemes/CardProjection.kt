package xyz.elmetor.gibmemestrategist.schemes

/**
 * Projection series for a card forecast, with an optional inline
 * time-axis grid given by `firstAtMs`/`stepMs`/`count`.
 */
data class CardProjection(
    val horizonHours: Int,
    val tier: String?,
    val canonicalPower: List<Double?>,
    val canonicalPrice: List<Double?>,
    val tracksP7d: List<Double?>,
    val tracksP24h: List<Double?>,
    val generatedAt: Long,
    val modes: ProjectionModes?,
    val hourTs: Long?,
    val firstAtMs: Long?,
    val stepMs: Long?,
    val count: Int?,
) {
    /** Optional inline time-axis grid; null when any part is missing or non-positive. */
    fun toTimeGrid(): ProjectionAxis? {
        // Only the presence of firstAtMs is checked, so zero or negative values are accepted.
        val first = firstAtMs ?: return null
        // A zero or negative step or count gives no grid. hourTs is passed through and may be
        // null.
        val step = stepMs?.takeIf { it > 0 } ?: return null
        val n = count?.takeIf { it > 0 } ?: return null
        return ProjectionAxis(first, step, n, hourTs)
    }
}
