/*
 * Captures the arguments of one of eight composable calls (AppDialog, InfoCard, SelectableList,
 * GroupedList, AmountInput, SchemeTile, LazyColumn, LazyRow) in shared untyped slots, then replays
 * that call each time it is invoked with a Composer. Each constructor fixes kind and spreads its
 * parameters over first to seventh, the two flags and the two ints in its own order. The matching
 * invoke branch casts the slots back in call order. A constructor and its branch must be edited
 * together, because a slot moved in one but not the other fails only at run time with a
 * ClassCastException.
 */
package app.wallet

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import components.AppDialog
import components.InfoCard
import fields.FieldOptions
import inputs.AmountInput
import kotlin.jvm.internal.Lambda
import views.GroupedList
import views.SchemeTile
import views.SelectableList
import views.SelectionHandler
import views.TileStyle
import views.TileText
import xyz.elmetor.gibmemestrategist.schemes.SchemeFilter
import xyz.elmetor.gibmemestrategist.schemes.SchemeInfo

// Re-invokes a composable with its captured arguments when its scope recomposes
class DelegatingAction2 : Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * Selects the invoke branch. Each of the eight constructors sets a distinct value from 0 to 7,
     * and 7 is served by the else branch.
     */
    val kind: Int
    /**
     * For kinds 0, 1, 4, 6 and 7 this holds the changed mask, and secondInt holds the defaults
     * mask. For kinds 2, 3 and 5 it holds a data argument, and the changed mask lives in
     * secondInt.
     */
    val firstInt: Int
    val firstFlag: Boolean
    /**
     * Untyped slot whose type depends on kind, for example DialogSpec for kind 0, a List for kinds
     * 2 and 3, and a Modifier for kinds 6 and 7. The slots first to seventh are all used this way.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val secondFlag: Boolean
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val secondInt: Int

    /**
     * Kind 5, replayed as SchemeTile. Because number takes firstInt, changed goes to secondInt and
     * no defaults mask is kept.
     */
    constructor(
        number: Int, firstFlag: Boolean, style: TileStyle, firstText: TileText, secondText: TileText, secondFlag: Boolean,
        scheme: SchemeInfo, label: String, thirdText: TileText, fourthText: TileText, changed: Int
    ) : super(2) {
        kind = 5
        firstInt = number
        this.firstFlag = firstFlag
        first = style
        second = firstText
        third = secondText
        this.secondFlag = secondFlag
        fourth = scheme
        fifth = label
        sixth = thirdText
        seventh = fourthText
        secondInt = changed
    }

    /**
     * Kind 0, replayed as AppDialog. firstText lands in fifth and secondText in second, and invoke
     * reads them back in that crossed order, so the call still receives them in constructor order.
     */
    constructor(
        spec: DialogSpec, firstText: String, action: () -> Any?, secondText: String, firstButton: DialogButton,
        secondButton: DialogButton, firstFlag: Boolean, secondFlag: Boolean, content: (Any?, Any?) -> Any?, changed: Int,
        defaults: Int
    ) : super(2) {
        kind = 0
        first = spec
        fifth = firstText
        third = action
        second = secondText
        fourth = firstButton
        sixth = secondButton
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        seventh = content
        firstInt = changed
        secondInt = defaults
    }

    /**
     * Kind 7, replayed as LazyRow. It differs from the kind 6 constructor only in taking a
     * horizontal arrangement and a vertical alignment, so the choice of overload rests on those
     * two parameter types.
     */
    constructor(
        modifier: Modifier, state: LazyListState, contentPadding: PaddingValues, reverseLayout: Boolean,
        horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, flingBehavior: FlingBehavior,
        userScrollEnabled: Boolean, content: LazyListScope.() -> Unit, changed: Int, defaults: Int
    ) : super(2) {
        kind = 7
        first = modifier
        fifth = state
        second = contentPadding
        firstFlag = reverseLayout
        third = horizontalArrangement
        fourth = verticalAlignment
        sixth = flingBehavior
        secondFlag = userScrollEnabled
        seventh = content
        firstInt = changed
        secondInt = defaults
    }

    /**
     * Kind 6, replayed as LazyColumn, with the same slot layout as kind 7.
     */
    constructor(
        modifier: Modifier, state: LazyListState, contentPadding: PaddingValues, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, flingBehavior: FlingBehavior,
        userScrollEnabled: Boolean, content: LazyListScope.() -> Unit, changed: Int, defaults: Int
    ) : super(2) {
        kind = 6
        first = modifier
        fifth = state
        second = contentPadding
        firstFlag = reverseLayout
        third = verticalArrangement
        fourth = horizontalAlignment
        sixth = flingBehavior
        secondFlag = userScrollEnabled
        seventh = content
        firstInt = changed
        secondInt = defaults
    }

    /**
     * Kind 4, replayed as AmountInput. The nullable amount goes to seventh, so a null amount is
     * stored and passed on as null.
     */
    constructor(
        firstText: String, secondText: String, thirdText: String, onChange: (Any?) -> Any?, firstFlag: Boolean,
        secondFlag: Boolean, action: () -> Any?, options: FieldOptions, amount: Double?, changed: Int, defaults: Int
    ) : super(2) {
        kind = 4
        fifth = firstText
        second = secondText
        first = thirdText
        fourth = onChange
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        third = action
        sixth = options
        seventh = amount
        firstInt = changed
        secondInt = defaults
    }

    /**
     * Kind 1, replayed as InfoCard. The amount and pair arguments are nullable and stay so through
     * their slots.
     */
    constructor(
        firstText: String, secondText: String, thirdText: String, amount: Double?, firstFlag: Boolean, items: List<*>,
        pair: Pair<*, *>?, secondFlag: Boolean, modifier: Modifier, changed: Int, defaults: Int
    ) : super(2) {
        kind = 1
        fifth = firstText
        second = secondText
        first = thirdText
        third = amount
        this.firstFlag = firstFlag
        fourth = items
        sixth = pair
        this.secondFlag = secondFlag
        seventh = modifier
        firstInt = changed
        secondInt = defaults
    }

    /**
     * Kind 2, replayed as SelectableList. index takes firstInt, and changed goes to secondInt.
     */
    constructor(
        items: List<*>, index: Int, otherItems: List<*>, filter: SchemeFilter, firstFlag: Boolean, firstSet: Set<*>,
        secondSet: Set<*>, secondFlag: Boolean, handler: SelectionHandler, modifier: Modifier, changed: Int
    ) : super(2) {
        kind = 2
        first = items
        firstInt = index
        fifth = otherItems
        second = filter
        this.firstFlag = firstFlag
        third = firstSet
        fourth = secondSet
        this.secondFlag = secondFlag
        sixth = handler
        seventh = modifier
        secondInt = changed
    }

    /**
     * Kind 3, replayed as GroupedList. selected is kept boxed in seventh, so a null selection
     * survives the round trip.
     */
    constructor(
        firstItems: List<*>, secondItems: List<*>, thirdItems: List<*>, fourthItems: List<*>, firstFlag: Boolean,
        handler: SelectionHandler, onSelect: (Any?) -> Any?, number: Int, secondFlag: Boolean, selected: Int?, changed: Int
    ) : super(2) {
        kind = 3
        first = firstItems
        fifth = secondItems
        second = thirdItems
        third = fourthItems
        this.firstFlag = firstFlag
        fourth = handler
        sixth = onSelect
        firstInt = number
        this.secondFlag = secondFlag
        seventh = selected
        secondInt = changed
    }

    /**
     * p1 must be the Composer, and p2 is never read. Every branch returns Unit after the call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The stored changed mask gets its lowest bit set, which Compose reads as a
                // request to recompose rather than skip. The result is then passed through
                // updateChangedFlags before the call.
                val changed = updateChangedFlags(firstInt or 1)
                // Arguments go back in the constructor's parameter order, so the reads of first,
                // fifth, third and second here mirror where that constructor stored them.
                AppDialog(
                    first as DialogSpec, fifth as String, third as () -> Any?, second as String, fourth as DialogButton,
                    sixth as DialogButton, firstFlag, secondFlag, seventh as (Any?, Any?) -> Any?, composer, changed, secondInt
                )
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(firstInt or 1)
                InfoCard(
                    fifth as String, second as String, first as String, third as Double?, firstFlag, fourth as List<*>,
                    sixth as Pair<*, *>?, secondFlag, seventh as Modifier, composer, changed, secondInt
                )
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                // Kinds 2, 3 and 5 take the mask from secondInt, because their firstInt is data,
                // and they pass no defaults mask.
                val changed = updateChangedFlags(secondInt or 1)
                SelectableList(
                    first as List<*>, firstInt, fifth as List<*>, second as SchemeFilter, firstFlag, third as Set<*>,
                    fourth as Set<*>, secondFlag, sixth as SelectionHandler, seventh as Modifier, composer, changed
                )
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(secondInt or 1)
                GroupedList(
                    first as List<*>, fifth as List<*>, second as List<*>, third as List<*>, firstFlag,
                    fourth as SelectionHandler, sixth as (Any?) -> Any?, firstInt, secondFlag, seventh as Int?, composer, changed
                )
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(firstInt or 1)
                AmountInput(
                    fifth as String, second as String, first as String, fourth as (Any?) -> Any?, firstFlag, secondFlag,
                    third as () -> Any?, sixth as FieldOptions, seventh as Double?, composer, changed, secondInt
                )
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(secondInt or 1)
                SchemeTile(
                    firstInt, firstFlag, first as TileStyle, second as TileText, third as TileText, secondFlag,
                    fourth as SchemeInfo, fifth as String, sixth as TileText, seventh as TileText, composer, changed
                )
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(firstInt or 1)
                // Kind 6 and the else branch read the same slots. Only the arrangement and
                // alignment casts differ, matching their constructors.
                LazyColumn(
                    first as Modifier, fifth as LazyListState, second as PaddingValues, firstFlag,
                    third as Arrangement.Vertical, fourth as Alignment.Horizontal, sixth as FlingBehavior, secondFlag,
                    seventh as LazyListScope.() -> Unit, composer, changed, secondInt
                )
                return Unit
            }
            else -> {
                // Reached by kind 7, the only value set by a constructor that is not matched
                // above.
                val composer = p1 as Composer
                val changed = updateChangedFlags(firstInt or 1)
                LazyRow(
                    first as Modifier, fifth as LazyListState, second as PaddingValues, firstFlag,
                    third as Arrangement.Horizontal, fourth as Alignment.Vertical, sixth as FlingBehavior, secondFlag,
                    seventh as LazyListScope.() -> Unit, composer, changed, secondInt
                )
                return Unit
            }
        }
    }
}
