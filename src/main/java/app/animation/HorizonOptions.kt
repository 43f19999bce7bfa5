package app.animation

/**
 * One day chip of the forecast horizon row (BidComposables.NumberedList): [days] is what a tap on
 * it hands to the row's hours callback, the hour at which that day ends.
 */
class HorizonOption(val days: Int)

/** The seven day chips of the hour controls (hours 0..167): 1d ends at hour 24, 7d at 168. */
val horizonOptions: List<HorizonOption> = (1..7).map { HorizonOption(it * 24) }
