package app.ui2

/** A signal's stance, numbered 1 to 4 by SwitchMaps; only NEUTRAL is named there, the rest are guesses. */
enum class Stance { NEUTRAL, BULLISH, BEARISH, MIXED }
