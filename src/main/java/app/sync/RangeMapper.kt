/*
 * Maps values by mode: 0 unpacks a Timestamp into a TimeRange, 1 packs a TimeRange into a
 * Timestamp, and any other mode checks for a TextFieldValue and yields Unit.
 */
package app.sync

class RangeMapper(val mode: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any {
        return when (mode) {
            0 -> {
                // LONG_TO_PAIR
                val value = (input as Timestamp).value
                if (isSpecified(value)) {
                    TimeRange(Timestamp.start(value), Timestamp.end(value))
                } else {
                    // Unspecified values yield Defaults.UnspecifiedSize rather than a TimeRange,
                    // so mode 0 returns either type.
                    Defaults.UnspecifiedSize
                }
            }
            1 -> {
                // PAIR_TO_LONG
                val range = input as TimeRange
                Timestamp(packTimestamp(range.start, range.end))
            }
            else -> {
                // UNIT_MAPPER
                input as TextFieldValue
                Unit
            }
        }
    }

    companion object {
        val LONG_TO_PAIR = RangeMapper(0)
        val PAIR_TO_LONG = RangeMapper(1)
        val UNIT_MAPPER = RangeMapper(2)
    }
}
