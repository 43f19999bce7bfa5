package app.history.util

/** Range helpers the app calls as FloatMath.* (kotlin.ranges coerceIn under one name). */
object FloatMath {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun orDefault(value: Long?, default: Long): Long = value ?: default
}
