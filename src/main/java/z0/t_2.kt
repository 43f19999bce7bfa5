@file:JvmName("SpanStyleDefaults")

package z0

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.graphics.Shadow
import java.lang.reflect.InvocationTargetException

private val spanStyleDefaults = SpanStyle::class.java.getConstructor(
    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, FontWeight::class.java, FontStyle::class.java,
    FontSynthesis::class.java, FontFamily::class.java, String::class.java, Long::class.javaPrimitiveType,
    BaselineShift::class.java, TextGeometricTransform::class.java, LocaleList::class.java,
    Long::class.javaPrimitiveType, TextDecoration::class.java, Shadow::class.java, Int::class.javaPrimitiveType,
    Class.forName("kotlin.jvm.internal.DefaultConstructorMarker"),
)

/**
 * The SpanStyle constructor as R8 left its calls: every argument with the packed colour and text
 * units, and the default mask (a set bit gives that argument its default). It calls SpanStyle's own
 * `$default` constructor, which no source can name. The boxed value-class arguments (font style and
 * synthesis, baseline shift) are taken as Any? so that Java callers can name this function.
 */
fun t_2(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, mask: Int,
): SpanStyle = try {
    spanStyleDefaults.newInstance(
        color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing,
        baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, mask, null,
    )
} catch (e: InvocationTargetException) {
    throw e.cause ?: e
}
