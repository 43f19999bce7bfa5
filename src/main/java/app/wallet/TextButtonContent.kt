/*
 * Composable body with three arguments that draws the button label's text in the color held by
 * dark, at body font size and W600 weight. The first argument is never read, the second is the
 * Composer, and the third is the changed mask.
 */
package app.wallet

import I.E1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import xyz.elmetor.gibmemestrategist.schemes.FontSizes

class TextButtonContent(
    val label: DialogButton,
    val dark: Long,
    val kind: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Skips when the mask ANDed with 0x51 equals 16 and the composer allows it. A mask
                // of 16 skips, while 17 recomposes because 17 and 0x51 give 17.
                if (((flags and 0x51) == 16) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val button = label
                    val fontSize = FontSizes.bodySize(composer).sp
                    val fontWeight = FontWeight.W600
                    val style = TextStyle(fontSize = fontSize, fontWeight = fontWeight)
                    // dark goes in the color position, where ScreenContent's Text calls pass the
                    // text color.
                    E1_2.b(button.text, null, dark, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65530)
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (((flags and 0x51) == 16) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = label.text
                    val fontSize = FontSizes.bodySize(composer).sp
                    val fontWeight = FontWeight.W600
                    val style = TextStyle(fontSize = fontSize, fontWeight = fontWeight)
                    E1_2.b(text, null, dark, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65530)
                }
                return Unit
            }
        }
    }
}
