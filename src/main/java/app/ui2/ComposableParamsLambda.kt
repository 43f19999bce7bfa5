/*
 * Holds every argument of a BidComposables.DrawItemSeries call so it can be invoked later as a
 * parameterless composable.
 */
package app.ui2

import app.lambdas.Callback

import androidx.compose.runtime.Composable
import app.ui.BidComposables

class ComposableParamsLambda(
    private val changed: Int,
    private val extra: Int,
    private val count: Int,
    private val index: Int,
    private val modifier: Callback<Any?>,
    private val items: List<*>
) {
    @Composable
    operator fun invoke() { BidComposables.DrawItemSeries(changed, extra, count, items, index, modifier) }
}
