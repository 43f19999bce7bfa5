package money

import kotlin.math.abs

// The listing card's price helpers (app/ui4/ComponentsKt.10.kt's ListingCard): amounts are lamports,
// shown in SOL as Currency.formatSol shows them.

/** A lamport amount in SOL without the unit, at Currency's adaptive precision. */
fun formatAmount(lamports: Long): String = Currency.formatSol(lamports, withUnit = false)

/** A lamport amount in SOL, with " SOL" when [withUnit]; [decimals] fixes the places. */
fun formatPrice(lamports: Long, withUnit: Boolean, decimals: Int? = null): String =
    Currency.formatSol(lamports, withUnit = withUnit, decimals = decimals)

/**
 * A price as the card compares it: rounded to the nearest thousand lamports (0.000001 SOL), the
 * finest step a listed price is shown at.
 */
fun normalizePrice(lamports: Long): Long = (lamports + 500L) / 1_000L * 1_000L

/** How many characters [formatAmount] writes for this amount (its sign aside). */
fun priceDigits(lamports: Long): Int = formatAmount(abs(lamports)).length
