/*
 * Wraps a single text in a composable lambda that forwards it to either
 * AlertDialogKt.drawAlertText or AuthStatusComponents.drawTitledText, depending on kind. Flags,
 * text and the change mask are all fixed at construction.
 */
package app.wallet

import app.animation.AuthStatusComponents
import app.dialog.AlertDialogKt
import androidx.compose.runtime.Composer

internal class BidContentLambda private constructor(
    private val kind: Int,
    private val flags: Int,
    private val text: String,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Parameter order alone tells the two constructors apart: an Int first selects kind 1, a
     * String first selects kind 0.
     */
    constructor(flags: Int, text: String, changed: Int) : this(kind = 1, flags, text, changed)

    constructor(text: String, flags: Int, changed: Int) : this(kind = 0, flags, text, changed)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                AlertDialogKt.drawAlertText(
                    K.q_2.N(flags or 1),
                    this.changed,
                    composer,
                    text,
                )
            }
            else -> {
                AuthStatusComponents.drawTitledText(
                    flags,
                    K.q_2.N(this.changed or 1),
                    composer,
                    text,
                )
            }
        }
    }
}
