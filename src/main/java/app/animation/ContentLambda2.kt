/*
 * Restart lambdas for several composables share one class. Each constructor fixes a variant number
 * and stores two ints and two values, and invoke casts the values back and calls the matching
 * composable with the composer. Which int carries the changed flags depends on the variant.
 */
package app.animation

import androidx.compose.runtime.Composer
import app.layout.ComposeUiFactory
import app.slots.ComposableSlot
import androidx.compose.ui.Modifier
import app.ui.compose.ComposeHelpers
import app.ui2.CollectionRefreshAction
import app.ui3.showLabelText
import app.ui4.ProgressIndicator
import java.io.Serializable
import kotlin.jvm.internal.Lambda

// Restart block shared by several composables; switchingField selects the one to call again.
class ContentLambda2 private constructor(
    val switchingField: Int,
    val firstInt: Int,
    val firstValue: Any?,
    val secondInt: Int,
    val secondValue: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Variant 1: action is stored as firstValue and modifier as secondValue, and secondInt later
     * supplies the changed flags.
     */
    constructor(firstInt: Int, action: CollectionRefreshAction?, modifier: Modifier?, secondInt: Int) : this(
        1,
        firstInt,
        action,
        secondInt,
        modifier
    )

    /**
     * Variant 4: content goes to firstValue and modifier to secondValue; here firstInt carries the
     * flags and secondInt is passed last.
     */
    constructor(modifier: Modifier?, content: Function2<*, *, *>?, firstInt: Int, secondInt: Int) : this(
        4,
        firstInt,
        content,
        secondInt,
        modifier
    )

    /**
     * The variant is taken from the caller, so the values passed must match the casts invoke
     * applies for that number, or invoke throws ClassCastException.
     */
    constructor(
        firstValue: Serializable?,
        secondValue: Any?,
        firstInt: Int,
        secondInt: Int,
        variant: Int
    ) : this(
        variant,
        firstInt,
        firstValue,
        secondInt,
        secondValue
    )

    constructor(slot: ComposableSlot?, firstInt: Int, secondValue: Any?, secondInt: Int) : this(
        5,
        firstInt,
        slot,
        secondInt,
        secondValue
    )

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (switchingField) {
            0 -> {
                // Variants 0 and 4 read the flags from firstInt; every other variant reads them
                // from secondInt and passes firstInt as a plain argument.
                val flags = K.q_2.N(firstInt or 1)
                ScreenComposables.showMessage(firstValue as String, secondValue as Modifier, composer, flags, secondInt)
            }
            1 -> {
                val flags = K.q_2.N(secondInt or 1)
                ProgressIndicator(firstInt, firstValue as CollectionRefreshAction, secondValue as Modifier, composer, flags)
            }
            2 -> {
                val flags = K.q_2.N(secondInt or 1)
                showLabelText(firstValue as String, secondValue as String, firstInt, composer, flags)
            }
            3 -> {
                val flags = K.q_2.N(secondInt or 1)
                ComposeHelpers.pairContent(firstValue as Pair<*, *>, secondValue as Function1<*, *>, firstInt, composer, flags)
            }
            4 -> {
                val flags = K.q_2.N(firstInt or 1)
                ComposeUiFactory.InnerNodeCoordinator(secondValue as Modifier, firstValue as Function2<*, *, *>, composer, flags, secondInt)
            }
            else -> {
                val flags = K.q_2.N(secondInt or 1)
                (firstValue as ComposableSlot).itemContent(firstInt, secondValue, composer, flags)
            }
        }
        return Unit
    }
}
