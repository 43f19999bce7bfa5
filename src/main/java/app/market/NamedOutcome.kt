/*
 * Models one ticker's availability check as either Available, with listing count, floor lamports,
 * ammo and royalty figures, or Unavailable with a reason string.
 */
package app.market

/** Per-ticker availability result. */
sealed class NamedOutcome {
    abstract val ticker: String

    data class Available(
        override val ticker: String,
        val numListedHeuristic: Int,
        val floorLamports: Long,
        val ammoCost: Int,
        val ammoBalance: Int,
        val sufficientAmmo: Boolean,
        val estimatedRoyaltyPct: Double,
    ) : NamedOutcome()

    data class Unavailable(
        override val ticker: String,
        val reason: String,
    ) : NamedOutcome()
}

/**
 * These aliases let callers name each branch directly.
 */
typealias AvailableTicker = NamedOutcome.Available
typealias UnavailableTicker = NamedOutcome.Unavailable
