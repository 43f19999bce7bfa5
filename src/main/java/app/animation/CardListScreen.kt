/*
 * Holds every argument of ScreenComposables.showValueChart so the chart can be composed again
 * later. Calling the object with a composer re-runs it with the same cards, modifier, numbers,
 * scheme and callbacks.
 */
package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle

class CardListScreen(
    private val cards: List<Any?>,
    private val modifier: Modifier,
    private val weight: Double,
    private val threshold: Double?,
    private val weights: DoubleArray,
    private val values: DoubleArray,
    private val index: Int,
    private val scheme: CurveStyle,
    private val onSelect: Function0<Unit>,
    private val onLongPress: Function0<Unit>,
    private val flags: Int,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    // Restarts the chart composable with its original arguments.
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The stored changed flags get bit 1 set before K.q_2.N, so 6 becomes 7; defaults goes
        // through the same call without that change.
        val i = K.q_2.N(changed or 1)
        val i1 = K.q_2.N(defaults)
        ScreenComposables.showValueChart(
            cards,
            modifier,
            weight,
            threshold,
            weights,
            values,
            index,
            scheme,
            onSelect,
            onLongPress,
            flags,
            composer,
            i,
            i1
        )
    }
}
