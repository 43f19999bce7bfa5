package app.history.util

/** Range helpers the app calls as FloatMath.* (kotlin.ranges coerceIn under one name). */
object FloatMath {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** coerceAtLeast on comparable values (boxed Dp in the grid dimensions). */
    @JvmStatic
    fun <T : Comparable<T>> clampMin(value: T, min: T): T = value.coerceAtLeast(min)

    @JvmStatic
    fun orDefault(value: Long?, default: Long): Long = value ?: default
}
