/*
 * Holds a composable's arguments so the composable can be called again with the same values. Each
 * public constructor packs its arguments into the four untyped slots in a set order and records a
 * kind, which is either fixed or given by the caller. invoke takes a Composer and an Int, casts
 * the slots back according to the kind, and forwards them with the composer and the saved flags to
 * one composable. The slot order a constructor uses must match the casts in its kind's branch, or
 * invoke throws ClassCastException.
 */
package app.nestedscroll

import app.animation.AuthStatusComponents
import androidx.compose.runtime.Composer
import app.composable.ComposableBlock
import app.history.util.FloatMath
import app.layout.StateLayout
import app.model.ModelSource
import app.modifier.ElementModifier
import app.options.StatusOptions
import app.position.PositionProvider
import app.results.ResultViewModel
import app.state.SharedState
import app.status.StatusState
import app.style.StyleSpec
import app.ui2.AuthStatus
import app.ui2.DiscoveryState
import app.ui2.ErrorDialogs
import app.ui2.SearchAction
import app.ui2.TensorSniperViewModel
import app.ui2.TimeDialogState
import app.ui3.AppHelpers
import app.ui3.ResultKt
import app.ui4.ComponentsKt
import app.window.DialogOptions
import app.window.NestedScrollHost
import app.window.PopupOptions
import championship.ChampionshipRow
import championship.ProfitOrder
import championship.ResultMode
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter

/**
 * Restart lambda for composables: [kind] selects the composable that is called
 * again, the four slots hold its arguments and [flags] the caller's changed flags.
 */
class ComposeLambdaDispatcher private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val flags: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Kind 5 keeps row, mode, onClick and order in parameter order. If the Function0 is not a
     * Lambda subclass, the cast of onClick to Lambda throws ClassCastException before the object
     * exists.
     */
    constructor(row: ChampionshipRow, mode: ResultMode, onClick: Function0<*>, order: ProfitOrder, flags: Int) :
        this(5, row, mode, onClick as Lambda<*>, order, flags)

    /**
     * Kind 7 stores onDismiss first and moves the view model, the expiry and the dialog state one
     * slot later each, which is the order branch 7 reads them back in.
     */
    constructor(viewModel: ResultViewModel, expiresAt: Long?, dialogState: TimeDialogState, onDismiss: Function0<*>, flags: Int) :
        this(7, onDismiss, viewModel, expiresAt, dialogState, flags)

    /**
     * Kind 10 puts the block last, in fourth, and the three arguments in the first three slots.
     * Branch 10 passes those three to the block untyped.
     */
    constructor(block: ComposableBlock, arg1: Any?, arg2: Any?, arg3: Any?, flags: Int) :
        this(10, arg1, arg2, arg3, block, flags)

    /**
     * The caller picks the kind, and action goes to first while value goes to second, so these two
     * swap places relative to the parameter order.
     */
    constructor(value: Any?, action: Function0<*>, extra: Any?, callback: Function<*>, flags: Int, kind: Int) :
        this(kind, action, value, extra, callback, flags)

    /**
     * The caller picks the kind, and the slots take value, modifier, text, callback in that order,
     * so modifier and text swap relative to the parameters.
     */
    constructor(value: Any?, text: Serializable, callback: Function<*>, modifier: ElementModifier, flags: Int, kind: Int) :
        this(kind, value, modifier, text, callback, flags)

    /**
     * The caller picks the kind, and the four arguments keep their parameter order in the slots.
     */
    constructor(value: Any?, arg1: Any?, arg2: Any?, callback: Function<*>, flags: Int, kind: Int) :
        this(kind, value, arg1, arg2, callback, flags)

    /**
     * Kind 8 stores onClick first, then title, filter and view model, matching the casts in branch
     * 8.
     */
    constructor(title: String, filter: HoldingsFilter, onClick: Function0<*>, viewModel: TensorSniperViewModel, flags: Int) :
        this(8, onClick, title, filter, viewModel, flags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // p1 must be the Composer, and any other type throws ClassCastException.
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Each branch casts the slots to the target's parameter types and sets the low bit of
        // flags before passing it through K.q_2.N as the last argument. For example, flags 6
        // becomes 7.
        when (kind) {
            0 -> {
                val headerBonusBadges = fourth as ComposableBlock
                val toSlotMaps = first as Function0<Unit>
                val nearbyPlanets = second as ElementModifier
                val totalSlots = third as DialogOptions
                val it = K.q_2.N(flags or 1)
                SlotHost.render(toSlotMaps, nearbyPlanets, totalSlots, headerBonusBadges, composer, it)
            }
            1 -> {
                val itemId = first as String
                val a2aUnavailableMessage = third as String
                val onDelete = fourth as Function1<Any?, Unit>
                val initialValue = second as ElementModifier
                val it = K.q_2.N(flags or 1)
                ResultKt.labeledInput(itemId, a2aUnavailableMessage, onDelete, initialValue, composer, it)
            }
            2 -> {
                val a2aUnavailableMessage = first as Function0<Unit>
                val onSetDefault = third as Function1<Any?, Unit>
                val onEditLabel = second as ElementModifier
                val onDelete = fourth as Function0<Unit>
                val it = K.q_2.N(flags or 1)
                AuthStatusComponents.dragHandle(onEditLabel, a2aUnavailableMessage, onSetDefault, onDelete, composer, it)
            }
            3 -> {
                val openBookmarkedProfileMapUrl = fourth as StatusOptions
                val action = third as StatusState
                val result = first as AuthStatus
                val onEditLabel = second as ElementModifier
                val it = K.q_2.N(flags or 1)
                AuthStatusComponents.showAuthStatus(result, action, openBookmarkedProfileMapUrl, onEditLabel, composer, it)
            }
            4 -> {
                val a2aUnavailableMessage = fourth as ComposableBlock
                val showResultDialog = second as PositionProvider
                val openBookmarkedProfileMapUrl = first as Function0<Unit>
                val onJoin = third as PopupOptions
                val it = K.q_2.N(flags or 1)
                NestedScrollHost.popup(showResultDialog, openBookmarkedProfileMapUrl, onJoin, a2aUnavailableMessage, composer, it)
            }
            5 -> {
                val onClick = third as Lambda<*>
                val row = first as ChampionshipRow
                val mode = second as ResultMode
                val it = K.q_2.N(flags or 1)
                // onClick comes back from third as a Lambda and is cast to Function0<Unit> at the
                // call, while fourth is cast inline to ProfitOrder.
                ComponentsKt.showResultRow(row, mode, onClick as Function0<Unit>, fourth as ProfitOrder, composer, it)
            }
            6 -> {
                val onStopSearch = third as SearchAction
                val onStart = fourth as SearchAction
                val onRequestToJoin = second as StateLayout
                val state = first as DiscoveryState
                val it = K.q_2.N(flags or 1)
                ComponentsKt.renderState(state, onRequestToJoin, onStopSearch, onStart, composer, it)
            }
            7 -> {
                val dialogState = second as ResultViewModel
                val openUrl = fourth as TimeDialogState
                // Only this nullable cast and the untyped slots of branch 10 accept null. A null
                // slot in any cast to a non-null type throws.
                val baseExpiresAtSeconds = third as Long?
                val onCancel = first as Function0<Unit>
                val it = K.q_2.N(flags or 1)
                ComponentsKt.showTimeDialog(dialogState, baseExpiresAtSeconds, openUrl, onCancel, composer, it)
            }
            8 -> {
                val batches = second as String
                val hasMoreItems = third as HoldingsFilter
                val onClick = first as Function0<Unit>
                val viewModel = fourth as TensorSniperViewModel
                val it = K.q_2.N(flags or 1)
                AppHelpers.OwnedItemsScreen(batches, hasMoreItems, onClick, viewModel, composer, it)
            }
            9 -> {
                val onClearSlots = third as String
                val onSelect = fourth as Function1<Any?, Unit>
                // state only has to be some List, because its element type is not checked here.
                val state = first as List<*>
                val onUpdateSlots = second as SharedState
                val it = K.q_2.N(flags or 1)
                ErrorDialogs.showSummary(state, onUpdateSlots, onClearSlots, onSelect, composer, it)
            }
            10 -> {
                // These three slots reach block.render without casts, so any value, null included,
                // passes through.
                val onDismiss = first
                val onFixApiKey = second
                val activeFlows = third
                val block = fourth as ComposableBlock
                // In this branch the low bit is set on the result of K.q_2.N, not on flags before
                // the call as in the other branches.
                val it = K.q_2.N(flags) or 1
                block.render(onDismiss, onFixApiKey, activeFlows, composer, it)
            }
            else -> {
                // Any kind outside 0 to 10, such as 11 or a negative value, lands here and calls
                // FloatMath.show.
                val primaryButton = first as ModelSource
                val errorUnknown = second as ElementModifier
                val showPrimaryButton = third as StyleSpec
                val showErrorIcon = fourth as Function2<Any?, Any?, Unit>
                val it = K.q_2.N(flags or 1)
                FloatMath.show(primaryButton, errorUnknown, showPrimaryButton, showErrorIcon, composer, it)
            }
        }
    }
}
