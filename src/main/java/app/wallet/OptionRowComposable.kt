/*
 * Holds every argument of showOptionRow so the row can be redrawn by invoking this object as a
 * composable lambda with just a composer.
 */
package app.wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import controls.showOptionRow

class OptionRowComposable(
    val firstText: String,
    val onFirstTextChange: (String) -> Unit,
    val secondText: String,
    val firstNumber: Int,
    val onSecondTextChange: (String) -> Unit,
    val thirdText: String,
    val secondNumber: Int,
    val thirdNumber: Int,
    val fourthNumber: Int,
    val fifthNumber: Int,
    val leadingContent: (Any?, Composer, Int) -> Unit,
    val trailingContent: (Any?, Composer, Int) -> Unit,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int): Unit {
        // Only changed gets its lowest bit set; defaults passes through updateChangedFlags as
        // stored, and the call-time changedFlags are ignored.
        showOptionRow(
            firstText, onFirstTextChange, secondText, firstNumber,
            onSecondTextChange, thirdText, secondNumber, thirdNumber,
            fourthNumber, fifthNumber, leadingContent, trailingContent,
            composer, updateChangedFlags(changed or 1), updateChangedFlags(defaults)
        )
    }


}
