package g0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * The ImageVector.Builder constructor as R8 left its calls: sizes as plain floats (dp), the tint as a
 * packed colour and blend mode, and the default mask (bit 5 leaves the tint unspecified, bit 6 the
 * blend mode at SrcIn, bit 7 autoMirror off).
 */
fun e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
): ImageVector.Builder = ImageVector.Builder(
    name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
    if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
    if (mask and 64 != 0) BlendMode.SrcIn else BlendMode::class.java.getMethod("box-impl", Int::class.javaPrimitiveType).invoke(null, tintBlendMode) as BlendMode,
    if (mask and 128 != 0) false else autoMirror,
)

/** The static helper R8 made of material icons' materialPath: ImageVector.Builder.addPath with its constants. */
object e_2 {
    /** builder.addPath(pathData, fill = fill, fillAlpha, strokeLineJoin, strokeLineMiter); no stroke. */
    @JvmStatic
    fun a(
        builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush?, fillAlpha: Float, strokeLineJoin: Int,
        strokeLineMiter: Float,
    ): ImageVector.Builder = builder.addPath(
        pathData = pathData,
        pathFillType = PathFillType.NonZero,
        fill = fill,
        fillAlpha = fillAlpha,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 1f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = when (strokeLineJoin) {
            0 -> StrokeJoin.Miter
            1 -> StrokeJoin.Round
            else -> StrokeJoin.Bevel
        },
        strokeLineMiter = strokeLineMiter,
    )
}
