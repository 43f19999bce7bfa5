/*
 * Pairs a display label with a number of hours.
 */
package app.animation

data class Option(
    val label: String,
    val hours: Double,
)
