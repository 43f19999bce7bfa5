/*
 * Bundles an interval history, two hourly arrays and a current value; toString prints the arrays'
 * contents rather than their identities.
 */
package app.ui2

data class CurveSource(
    val history: List<Interval>,
    val dynamicHourly: DoubleArray,
    val flatHourly: DoubleArray,
    val currentValue: Double,
) {
    override fun toString(): String =
        "CurveSrc(history=" + history + ", dynamicHourly=" + dynamicHourly.contentToString() +
            ", flatHourly=" + flatHourly.contentToString() + ", currentValue=" + currentValue + ")"
}
