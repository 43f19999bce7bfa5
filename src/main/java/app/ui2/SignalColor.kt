package app.ui2

/** The colour a signal is drawn in, numbered 1 to 3 by SwitchMaps; only GREEN is named there. */
enum class SignalColor { GREEN, ORANGE, RED }
