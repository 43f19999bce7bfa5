package app.format

import xyz.elmetor.gibmemestrategist.schemes.Mode

/** A scheme's change in its mode: signed power points, or a signed price percentage; "--" when it is no number. */
fun formatDelta(value: Double, mode: Mode): String = when {
    value.isNaN() || value.isInfinite() -> "--"
    mode == Mode.POWER -> "%+.1f".format(value)
    else -> "%+.1f%%".format(value)
}
