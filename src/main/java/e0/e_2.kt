@file:JvmName("DrawScopes")

package e0

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.unit.dp
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

private val long = Long::class.javaPrimitiveType
private val int = Int::class.javaPrimitiveType
private val float = Float::class.javaPrimitiveType
private val drawScope = DrawScope::class.java

private fun method(name: String, vararg types: Class<*>?): Method = drawScope.getMethod(name, *types)

private fun call(method: Method, vararg args: Any?): Any? = try {
    method.invoke(null, *args)
} catch (e: InvocationTargetException) {
    throw e.cause ?: e
}

private val drawLine = method(
    "drawLine-NGM6Ib0\$default", drawScope, long, long, long, float, int, PathEffect::class.java, float,
    ColorFilter::class.java, int, int, Any::class.java,
)
private val drawPath = method(
    "drawPath-LG529CI\$default", drawScope, Path::class.java, long, float, DrawStyle::class.java,
    ColorFilter::class.java, int, int, Any::class.java,
)
private val drawImage = method(
    "drawImage-gbVJVH8\$default", drawScope, ImageBitmap::class.java, long, float, DrawStyle::class.java,
    ColorFilter::class.java, int, int, Any::class.java,
)
private val drawCircle = method(
    "drawCircle-VaOC9Bg\$default", drawScope, long, float, long, float, DrawStyle::class.java,
    ColorFilter::class.java, int, int, Any::class.java,
)
private val getSize = drawScope.getMethod("getSize-NH-jbRc")

/**
 * The drawing functions of androidx.compose.ui.graphics.drawscope.DrawScope as R8 left them: static
 * forms with the scope first, colours, offsets and sizes packed, and the default mask. They call
 * DrawScope's own `$default` functions, which no source can name.
 */
object e_2 {
    /** drawPath(path, color, style = style); the mask leaves alpha, colour filter and blend mode at their defaults. */
    @JvmStatic
    fun g(scope: DrawScope, path: Path, color: Long, style: DrawStyle, mask: Int) {
        call(drawPath, scope, path, color, 0f, style, null, 0, mask, null)
    }

    /** drawLine(color, start, end, strokeWidth, cap); the mask leaves the rest at their defaults. */
    @JvmStatic
    fun l(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) {
        call(drawLine, scope, color, start, end, strokeWidth, cap, null, 0f, null, 0, mask, null)
    }

    /** drawImage(image, colorFilter = colorFilter). */
    @JvmStatic
    fun Y(scope: DrawScope, image: ImageBitmap, colorFilter: ColorFilter?) {
        call(drawImage, scope, image, 0L, 0f, null, colorFilter, 0, 46, null)
    }
}

/** size, packed. */
fun DrawScope.b(): Long = getSize.invoke(this) as Long

/** value.dp.toPx(). */
fun DrawScope.s(value: Float): Float = value.dp.toPx()

fun DrawScope.s(value: Int): Float = value.dp.toPx()

/** drawLine(color, start, end, strokeWidth, cap). */
fun DrawScope.l(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int) {
    call(drawLine, this, color, start, end, strokeWidth, cap, null, 0f, null, 0, 480, null)
}

/** drawCircle(color, radius, center). */
fun DrawScope.i0(color: Long, radius: Float, center: Long) {
    call(drawCircle, this, color, radius, center, 0f, null, null, 0, 120, null)
}
