/*
 * Composable callback that holds all the arguments of showAlertDialog and calls it with them when
 * invoked, so the whole dialog can be handed around as one value.
 */
package app.ui2

import app.actions.SwitchLambda
import app.market.UserBid
import androidx.compose.runtime.Composable

class FormLambda(
    private val sellerText: UserBid,
    private val maxOf: Boolean,
    private val price: Map<String, Any>,
    private val minOf: Long?,
    private val priceBounds: Long?,
    private val overallProgress: Boolean,
    private val isSaved: Boolean,
    private val usdValue: BidFormState,
    private val lowerBoundSats: List<Any>,
    private val items: List<Any>,
    private val title: List<Any>,
    private val listOfInterest: String,
    private val centralBody: Set<Any>,
    private val bullishImage: Map<String, Any>,
    private val onSelect: (Any) -> Unit,
    private val onConfirm: () -> Unit,
    private val onChange: (Any) -> Unit,
    private val onToggle: SwitchLambda,
    private val onUnconfirm: SetValueAction,
    private val onValueSet: SetValueAction,
    private val onLongClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val sum: Boolean,
    private val max: Boolean,
    private val maxOfDay: Boolean,
    private val min: Boolean,
    private val onLabelChanged: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // All 27 arguments go in constructor order and are matched by position, so reordering
        // constructor parameters of the same type, such as the Booleans sum, max, maxOfDay and min
        // or the two SetValueAction callbacks, still compiles but hands the dialog the wrong
        // values.
        showAlertDialog(sellerText, maxOf, price, minOf, priceBounds, overallProgress, isSaved, usdValue, lowerBoundSats, items, title, listOfInterest, centralBody, bullishImage, onSelect, onConfirm, onChange, onToggle, onUnconfirm, onValueSet, onLongClick, onDismiss, sum, max, maxOfDay, min, onLabelChanged)
    }
}
