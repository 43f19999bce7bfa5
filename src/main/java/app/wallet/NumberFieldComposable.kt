/*
 * Captures showNumberField's arguments so the field can be redrawn by invoking this object as a
 * composable lambda; each call reuses the stored value and bounds and ignores the changedFlags it
 * receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import controls.showNumberField

class NumberFieldComposable(
    val label: String,
    val value: Int,
    val onValueChange: (Int) -> Unit,
    val modifier: Modifier,
    val minValue: Int,
    val maxValue: Int,
    val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int): Unit {
        showNumberField(
            label, value, onValueChange, modifier, minValue, maxValue,
            composer, updateChangedFlags(changed or 1)
        )
    }


}
