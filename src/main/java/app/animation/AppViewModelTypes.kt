/*
 * Names an Int and Double pair, which the chart reads as an hour and a value.
 */
package app.animation

internal typealias DoubleArrayPair = Pair<Int, Double>
