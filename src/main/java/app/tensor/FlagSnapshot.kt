/*
 * Records one hour change: the previous and target hour, the seek kind and the capture time.
 */
package app.tensor

data class FlagSnapshot(
    val previousHour: Int,
    val targetHour: Int,
    val kind: SeekType,
    val capturedAtMs: Long
)
