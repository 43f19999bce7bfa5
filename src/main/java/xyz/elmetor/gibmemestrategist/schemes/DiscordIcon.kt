/*
 * Builds a 24 by 24 dp vector icon filled black from one path: a rounded speech bubble with a
 * tail, then two small round eyes as separate closed subpaths. Each call builds a new ImageVector,
 * and nothing is cached between calls.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object DiscordIcon : () -> ImageVector {
    override operator fun invoke(): ImageVector =
        ImageVector.Builder("Discord", 24.dp, 24.dp, 24f, 24f).apply {
            path(fill = SolidColor(Color.Black)) {
                // Speech bubble body
                moveTo(4f, 4f); horizontalLineTo(20f)
                // Each corner is a quarter arc of radius 2. For example, the top right goes from
                // (20,4) to (22,6), so the bubble body spans x 2 to 22 and y 4 to 18.
                arcTo(2f, 2f, 0f, false, true, 22f, 6f); verticalLineTo(16f)
                arcTo(2f, 2f, 0f, false, true, 20f, 18f); horizontalLineTo(9f)
                // This draws the tail: from (9,18) the edge drops to the point (4,22), then rises
                // back to (4,18). The horizontalLineTo(4f) here adds no length.
                lineTo(4f, 22f); verticalLineTo(18f); horizontalLineTo(4f)
                arcTo(2f, 2f, 0f, false, true, 2f, 16f); verticalLineTo(6f)
                arcTo(2f, 2f, 0f, false, true, 4f, 4f)
                close()
                // Left eye
                moveTo(8f, 9f); arcTo(1.5f, 1.5f, 0f, true, true, 8.001f, 9.001f); close()
                // Right eye
                moveTo(15f, 9f); arcTo(1.5f, 1.5f, 0f, true, true, 15.001f, 9.001f); close()
            }
        }.build()
}
