/*
 * Wraps a stored call to one of two composables behind a single (Composer, Int) function: the
 * first constructor records arguments for SlotSelectorContent, the second for ChipButton. Both
 * forms share the fields value and callback, whose runtime types depend on kind. invoke dispatches
 * on kind to rebuild the call, passing the stored flags with the lowest bit set through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import app.ui.ChipButton

class SwitchableContent : Function2<Composer, Int, Unit> {
    /**
     * 0 means value and callback are ComposableLambda slots; 1 means value is a String and
     * callback a no-argument action.
     */
    private val kind: Int
    private val value: Any
    private val enabled: Boolean
    private val callback: Function<*>
    private val elevation: Float
    private val flags: Int

    constructor(
        enabled: Boolean,
        elevation: Float,
        firstSlot: ComposableLambda,
        secondSlot: ComposableLambda,
        flags: Int
    ) {
        kind = 0
        this.enabled = enabled
        this.elevation = elevation
        value = firstSlot
        callback = secondSlot
        this.flags = flags
    }

    constructor(
        text: String,
        enabled: Boolean,
        action: Function0<Unit>,
        elevation: Float,
        flags: Int
    ) {
        kind = 1
        value = text
        this.enabled = enabled
        callback = action
        this.elevation = elevation
        this.flags = flags
    }

    /**
     * The unchecked casts hold only because each constructor pairs its kind with matching value
     * and callback types; any kind other than 0 takes the ChipButton branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        when (kind) {
            0 -> SlotSelectorContent(
                enabled,
                elevation,
                value as ComposableLambda,
                callback as ComposableLambda,
                composer,
                updateChangedFlags(flags or 1)
            )
            else -> ChipButton(
                value as String,
                enabled,
                callback as () -> Unit,
                elevation,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}
