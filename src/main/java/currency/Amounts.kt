package currency

import java.util.Locale
import money.Currency

/** Lamports as SOL with [decimals] places, '.' as the separator, no unit ("0.000" for zero). */
fun formatAmount(decimals: Int, lamports: Long): String =
    String.format(Locale.US, "%.${decimals}f", lamports / Currency.LAMPORTS_PER_SOL.toDouble())

/** The places an amount needs to show every lamport that counts ([Currency.countDecimals]). */
fun decimalsNeeded(lamports: Long): Int = Currency.countDecimals(lamports)
