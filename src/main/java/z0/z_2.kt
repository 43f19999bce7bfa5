@file:JvmName("TextStyleDefaults")

package z0

import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import java.lang.reflect.InvocationTargetException

private val long = Long::class.javaPrimitiveType
private val int = Int::class.javaPrimitiveType
private val textStyleDefaults = TextStyle::class.java.getConstructor(
    long, long, FontWeight::class.java, FontStyle::class.java, FontSynthesis::class.java, FontFamily::class.java,
    String::class.java, long, BaselineShift::class.java, TextGeometricTransform::class.java, LocaleList::class.java,
    long, TextDecoration::class.java, Shadow::class.java, DrawStyle::class.java, int, int, long,
    TextIndent::class.java, PlatformTextStyle::class.java, LineHeightStyle::class.java, int, int,
    TextMotion::class.java, int, Class.forName("kotlin.jvm.internal.DefaultConstructorMarker"),
)

/**
 * The TextStyle constructor as R8 left its calls: the arguments it kept (colour, font size, weight,
 * style, letter spacing, text align, line height; colours and text units packed) and the default
 * mask over all of TextStyle's parameters (a set bit gives that parameter its default). It calls
 * TextStyle's own `$default` constructor, which no source can name.
 */
fun z_2(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long, textAlign: Int,
    lineHeight: Long, mask: Int,
): TextStyle = try {
    textStyleDefaults.newInstance(
        color, fontSize, fontWeight, fontStyle, null, null, null, letterSpacing, null, null, null, 0L, null, null, null,
        textAlign, 0, lineHeight, null, null, null, 0, 0, null, mask, null,
    )
} catch (e: InvocationTargetException) {
    throw e.cause ?: e
}
