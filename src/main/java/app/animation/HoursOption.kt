package app.animation

/** One forecast horizon choice of [HorizonOffsets.OPTIONS]: its label ("+2d") and its hours. */
class HoursOption(@JvmField val label: String, @JvmField val hours: Double)
