/*
 * Builds a 24 by 24 dp vector icon of a paper plane filled black. It has a closed four point
 * outline running from (21.5,2.5) through (2,10.5), (9,13.5) and (12,21.5) and back, plus a
 * separate closed triangle for the fold. A new ImageVector is built on each call.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object TelegramIcon : () -> ImageVector {
    override operator fun invoke(): ImageVector =
        ImageVector.Builder("Telegram", 24.dp, 24.dp, 24f, 24f).apply {
            path(fill = SolidColor(Color.Black)) {
                // Paper plane
                moveTo(21.5f, 2.5f); lineTo(2f, 10.5f); lineTo(9f, 13.5f); lineTo(12f, 21.5f); lineTo(21.5f, 2.5f); close()
                // Center fold line
                moveTo(10f, 14.5f); lineTo(18f, 5.5f); lineTo(10f, 12.5f); close()
            }
        }.build()
}
