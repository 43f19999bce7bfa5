/*
 * Composable lambda that renders a stored AnnotatedString in one of two styles chosen by opcode.
 * Opcode 0 passes the theme's text color and the result of f3.b_2.L0 on AppColors.textSize to
 * I.E1_2.c. Any other opcode passes the heading color and a TextStyle that holds that size and a
 * line height from f3.b_2.L0(22). Both branches first test the changed bits and composer.skipping,
 * and when skipping is allowed they call skipToGroupEnd instead.
 */
package app.wallet

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

class ComposeTextLambda(
    val text: AnnotatedString,
    val opcode: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (opcode) {
            0 -> {
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((changed and 0xB) != 2 || !composer.skipping) {
                    I.E1_2.c(
                        text,
                        null,
                        ThemeColors.textColor(composer),
                        f3.b_2.L0(AppColors.textSize(composer)),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262130,
                    )
                } else {
                    // Skipping leaves the previously emitted text in place without calling
                    // I.E1_2.c again.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0xB) != 2 || !composer.skipping) {
                    // Here the size travels inside the TextStyle, and the fourth argument is
                    // passed as 0L instead.
                    I.E1_2.c(
                        text,
                        null,
                        ThemeColors.headingColor(composer),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        TextStyle(
                            fontSize = f3.b_2.L0(AppColors.textSize(composer)),
                            lineHeight = f3.b_2.L0(22),
                        ),
                        composer,
                        0,
                        0,
                        131066,
                    )
                } else {
                    // As in opcode 0, skipping keeps the earlier output without recomputing the
                    // style.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
