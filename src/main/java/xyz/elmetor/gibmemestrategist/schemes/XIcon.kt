/*
 * Builds a 24 by 24 dp vector of the X monogram filled black from two closed subpaths, and builds
 * a new ImageVector on every call.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object XIcon : () -> ImageVector {
    override operator fun invoke(): ImageVector =
        ImageVector.Builder("X", 24.dp, 24.dp, 24f, 24f).apply {
            path(fill = SolidColor(Color.Black)) {
                // X monogram
                moveTo(18.244f, 2.25f); horizontalLineTo(21.552f); lineTo(14.325f, 10.51f)
                lineTo(22.827f, 21.75f); horizontalLineTo(16.17f); lineTo(10.956f, 14.933f)
                lineTo(4.99f, 21.75f); horizontalLineTo(1.68f); lineTo(9.41f, 12.915f)
                lineTo(1.254f, 2.25f); horizontalLineTo(8.08f)
                lineTo(12.793f, 8.481f); lineTo(18.244f, 2.25f); close()
                // The second subpath is a thin diagonal band running from about (5.117, 4.126) to
                // (18.916, 19.77).
                moveTo(17.083f, 19.77f); horizontalLineTo(18.916f); lineTo(7.084f, 4.126f)
                horizontalLineTo(5.117f); lineTo(17.083f, 19.77f); close()
            }
        }.build()
}
