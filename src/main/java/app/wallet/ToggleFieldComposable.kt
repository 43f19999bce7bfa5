/*
 * Stores the arguments for one of five composables and calls it when invoked as a composable
 * lambda; variant selects the target, and the shared fields subject and extra hold whatever that
 * target needs. One public constructor fixes variant 4 for a selection handle, the other two take
 * the variant from the caller. The changedFlags passed at call time are unused.
 */
package app.wallet

import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.ResolvedTextDirection
import chips.drawOption
import controls.showToggleField
import forms.ToggleField
import scores.drawChoiceChip

class ToggleFieldComposable private constructor(
    val variant: Int,
    val subject: Any,
    val firstFlag: Boolean,
    val extra: Any,
    val secondFlag: Boolean,
    val modifier: Modifier,
    val changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * subject holds the offset provider and extra the text direction; the two booleans are
     * isStartHandle and handlesCrossed.
     */
    constructor(
        offsetProvider: OffsetProvider, isStartHandle: Boolean,
        direction: ResolvedTextDirection, handlesCrossed: Boolean, modifier: Modifier, changed: Int
    ) : this(
        4, offsetProvider, isStartHandle,
        direction, handlesCrossed, modifier, changed
    )

    constructor(
        label: String, firstFlag: Boolean,
        secondFlag: Boolean, modifier: Modifier, onClick: () -> Unit,
        changed: Int, variant: Int
    ) : this(
        variant, label, firstFlag,
        onClick, secondFlag, modifier, changed
    )

    /**
     * Same as the constructor above with onClick and modifier swapped in the parameter list; both
     * store label in subject and onClick in extra.
     */
    constructor(
        label: String, firstFlag: Boolean,
        secondFlag: Boolean, onClick: () -> Unit, modifier: Modifier,
        changed: Int, variant: Int,
    ) : this(
        variant, label, firstFlag,
        onClick, secondFlag, modifier, changed
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int): Unit {
        // Variants 0 to 3 pass flags and composer first and need subject to be a String and extra
        // a () -> Unit; any other variant casts for SelectionHandle, so constructor and variant
        // must match.
        when (variant) {
            0    -> drawOption(
                updateChangedFlags(changed or 1), composer,
                modifier,
                extra as () -> Unit,
                subject as String,
                firstFlag, secondFlag
            )
            1    -> ToggleField(
                updateChangedFlags(changed or 1), composer,
                modifier,
                extra as () -> Unit,
                subject as String,
                firstFlag, secondFlag
            )
            2    -> showToggleField(
                updateChangedFlags(changed or 1), composer,
                modifier,
                extra as () -> Unit,
                subject as String,
                firstFlag, secondFlag
            )
            3    -> drawChoiceChip(
                updateChangedFlags(changed or 1), composer,
                modifier,
                extra as () -> Unit,
                subject as String,
                firstFlag, secondFlag
            )
            else -> SelectionHandle(
                subject as OffsetProvider,
                firstFlag,
                extra as ResolvedTextDirection,
                secondFlag,
                modifier,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }


}
