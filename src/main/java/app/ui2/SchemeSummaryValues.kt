package app.ui2

import money.Currency
import xyz.elmetor.gibmemestrategist.schemes.Mode

/** A scheme bound in its mode (SchemeSummaryContent): power as a plain number, a price in dollars. */
fun formatModeValue(value: Double, mode: Mode): String =
    if (mode == Mode.POWER) Currency.formatAdaptive(value) else "$" + Currency.formatAdaptive(value)
