package app.util

import java.util.Locale

/** A deck side's power as the pairing rows print it, with two decimals; a dash while it is unknown. */
fun formatValue(value: Double?): String = if (value == null) "\u2013" else String.format(Locale.US, "%.2f", value)
