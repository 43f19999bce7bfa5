package app.format

import xyz.elmetor.gibmemestrategist.schemes.Mode

/** A scheme's change in its mode: signed power points, or a signed price percentage; "--" when it is no number. */
fun formatDelta(value: Double, mode: Mode): String = when {
    value.isNaN() || value.isInfinite() -> "--"
    mode == Mode.POWER -> "%+.1f".format(value)
    else -> "%+.1f%%".format(value)
}

/** A card's change, signed with two decimals ("+1.25", "-0.40"); unknown as a dash. */
fun formatChange(change: Double?): String = if (change == null) "\u2013" else String.format(java.util.Locale.US, "%+.2f", change)
