/*
 * Restart lambda for two badge composables, medalBadge and PowerBadge, chosen by switchingField;
 * each constructor maps its arguments onto the shared fields.
 */
package app.animation

import app.ui.actions.DispatchLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui2.PowerState
import app.ui3.AppHelpers
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey
import kotlin.jvm.internal.Lambda

class DualContentLambda private constructor(
    val switchingField: Int,
    val isSelected: Boolean,
    val changedFlags: Int,
    val position: Int,
    val kind: Enum<*>?,
    val payload: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Variant 0: readOnly becomes the changed flags, index the position, moviePath the kind and
     * modifier the payload.
     */
    constructor(index: Int, moviePath: ColumnKey?, isSelected: Boolean, modifier: Modifier?, readOnly: Int) : this(
        0,
        isSelected,
        readOnly,
        index,
        moviePath,
        modifier
    )

    /**
     * Variant 1: compositionLocalMap becomes the changed flags, type the position, modifier the
     * kind and onClick the payload.
     */
    constructor(modifier: PowerState?, isSelected: Boolean, onClick: DispatchLambda?, type: Int, compositionLocalMap: Int) : this(
        1,
        isSelected,
        compositionLocalMap,
        type,
        modifier,
        onClick
    )

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (switchingField) {
            0 -> {
                val flags = K.q_2.N(changedFlags or 1)
                ScreenComposables.medalBadge(position, kind as ColumnKey, isSelected, payload as Modifier, composer, flags)
            }
            else -> {
                val flags = K.q_2.N(changedFlags or 1)
                AppHelpers.PowerBadge(kind as PowerState, isSelected, payload as DispatchLambda, position, composer, flags)
            }
        }
        return Unit
    }
}
