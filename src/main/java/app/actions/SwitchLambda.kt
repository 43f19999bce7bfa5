/*
 * Bundles many small lambda bodies into one Function0: invoke switches on the integer kind, casts
 * the two captured values to the types that branch expects, and calls into navigation, text-field,
 * composition, wallet, tournament or view-model state. Each branch except 3 and 4 returns Unit; 3
 * returns true and 4 returns an Offset. A kind paired with the wrong arguments fails only when
 * invoked, with a ClassCastException. The file-level suppression lets the text-field branches
 * reach internal Compose members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.actions

import android.util.Log
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.collection.ScatterSet as IdentityArraySet
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry as Entry
import androidx.navigation.compose.DialogNavigator as EntryHost
import app.animation.AnimationItem
import app.animation.AnimationState
import app.market.PerTickerSummaryEntry
import app.market.UserBid
import androidx.navigation.NavigatorState as EntryState
import app.tensor.Destination
import app.tournament.BuildEntryJob
import app.tournament.EntryLoading
import app.tournament.TournamentEntryViewModel
import app.tournament.VerifyEntryJob
import app.ui2.CardTrio
import app.ui2.Confirmation
import app.ui2.DeckCardItem
import app.ui2.EnteringCard
import app.ui2.EntryScope
import app.ui2.Event
import app.ui2.GmsStrategyViewModel
import app.ui2.Item
import app.ui2.NavigationTarget
import app.ui2.PowerMode
import app.ui2.ScreenSlotLambda
import app.ui2.SelectionViewModel
import app.ui2.TensorSniperViewModel
import app.wallet.CopyWalletRef
import app.wallet.EmptyPopupState
import app.wallet.WalletItem
import app.wallet.text
import app.watcher.WatcherMessage
import kotlinx.coroutines.launch

/**
 * Lambda body shared by several call sites; [kind] selects which body runs
 * with the two captured values.
 */
class SwitchLambda(
    val kind: Int, val firstArg: Any?, val secondArg: Any?,
) : Function0<Any?> {

    /**
     * Fixes kind 0; the Boolean is ignored and only sets this signature apart from the primary
     * constructor.
     */
    constructor(firstArg: EntryHost, secondArg: Entry, @Suppress("UNUSED_PARAMETER") dummy: Boolean) : this(0, firstArg, secondArg)

    /**
     * Fixes kind 9 and stores the arguments swapped, so firstArg holds the Function1 and secondArg
     * the Function0, the order branch 9 reads them in.
     */
    constructor(firstArg: Function0<*>, secondArg: Function1<*, *>) : this(9, secondArg, firstArg)

    /**
     * The caller picks the kind; fits branches that take a callback first and a string second,
     * such as 8 and 26.
     */
    constructor(firstArg: Function1<*, *>, secondArg: String, kind: Int) : this(kind, firstArg, secondArg)

    /**
     * Generic casts are unchecked, so a wrong element type surfaces only where a value is used,
     * not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> { (firstArg as EntryHost).dismiss(secondArg as Entry); Unit }
        // Pops the entry with saveState false, so its saved state is not kept.
        1 -> { (firstArg as EntryState).pop(secondArg as Entry, false); Unit }
        2 -> {
            val x = firstArg as TextFieldValue
            val slot = secondArg as MutableState<TextFieldValue>
            // Writes only when selection or composition differs from the stored value; with equal
            // selection and equal composition nothing is written, even if the text differs.
            if (x.selection == slot.value.selection) {
                if (x.composition != slot.value.composition) slot.value = x
            } else {
                slot.value = x
            }
            Unit
        }
        // Passes the configured IME action to the state's callback and returns true.
        3 -> { val c = firstArg as LegacyTextFieldState; val options = secondArg as ImeOptions; c.onImeActionPerformed.invoke(options.imeAction); true }
        4 -> {
            // The width of this size is the horizontal tolerance used below to hide the magnifier.
            val renderSpec = (secondArg as MutableState<IntSize>).value
            val c = firstArg as TextFieldSelectionManager
            // Magnifier center for the dragged handle, or Unspecified when it cannot be placed.
            val out = run {
                val dragPosition = c.currentDragPosition ?: return@run Offset.Unspecified
                val text = c.state?.textDelegate?.text
                if (text == null || text.text.isEmpty()) return@run Offset.Unspecified
                // Cursor and start handle follow selection.start, the end handle follows
                // selection.end; with no handle dragged there is no magnifier.
                val rawOffset = when (c.draggingHandle) {
                    null -> return@run Offset.Unspecified
                    androidx.compose.foundation.text.Handle.Cursor, androidx.compose.foundation.text.Handle.SelectionStart -> c.value.selection.start
                    androidx.compose.foundation.text.Handle.SelectionEnd -> c.value.selection.end
                }
                val layoutResult = c.state?.layoutResult ?: return@run Offset.Unspecified
                val transformedText = c.state?.textDelegate?.text ?: return@run Offset.Unspecified
                // Converts the raw offset into transformed-text space and clamps it to 0..length
                // so line lookup stays in range.
                val textOffset = c.offsetMapping.originalToTransformed(rawOffset).coerceIn(0, transformedText.text.length)
                val dragX = layoutResult.translateDecorationToInnerCoordinates(dragPosition).x
                val result = layoutResult.value
                val line = result.getLineForOffset(textOffset)
                val lineLeft = result.getLineLeft(line)
                val lineRight = result.getLineRight(line)
                // Pins the drag x to the line's horizontal extent; min and max keep the range
                // valid whichever bound is larger.
                val centerX = dragX.coerceIn(Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                // Example: width 100, line spanning x 10 to 200, drag at 270: center is 200,
                // distance 70 exceeds 50, so Unspecified.
                if (Math.abs(dragX - centerX) > renderSpec.width / 2) {
                    Offset.Unspecified
                } else {
                    val lineTop = result.getLineTop(line)
                    // Vertical midpoint of the line: top plus half the line height.
                    Offset(centerX, (result.getLineBottom(line) - lineTop) / 2 + lineTop)
                }
            }
            out
        }
        5 -> {
            val c = firstArg as IdentityArraySet<Any>
            val u = secondArg as ControlledComposition
            // Records a write of each set element on the composition so anything reading those
            // objects is invalidated.
            c.forEach { u.recordWriteOf(it) }
            Unit
        }
        6 -> {
            val peerName = (secondArg as WalletItem).text
            (firstArg as CopyWalletRef).invoke(peerName)
            Unit
        }
        7 -> {
            val text = (secondArg as WalletItem).text
            val onCopy = firstArg as Function1<String, Unit>
            onCopy(text)
            Unit
        }
        8 -> {
            (firstArg as Function1<String?, Unit>).invoke(secondArg as String?)
            Unit
        }
        9 -> {
            (firstArg as Function1<EmptyPopupState, Unit>)(EmptyPopupState.INSTANCE)
            (secondArg as Function0<Unit>)()
            Unit
        }
        10 -> {
            val vm = firstArg as TournamentEntryViewModel
            val sequences = secondArg as List<List<String>>
            // entryStarted is set before any job launches, so repeat invocations while it is true
            // do nothing.
            if (!vm.entryStarted) {
                val sig = vm.pendingPaymentSig
                // A pending payment signature means an earlier payment is unconfirmed;
                // verification resumes instead of building a new entry.
                if (sig != null) {
                    Log.w("TournamentEnter", "entry blocked \u2014 unconfirmed payment sig=$sig; resuming verify")
                    vm.entryStarted = true
                    vm.viewModelScope.launch { VerifyEntryJob(vm, sig).run() }
                } else {
                    vm.entryStarted = true
                    // toList gives each inner sequence a new list, so the stored trios are
                    // separate from the caller's lists.
                    vm.entryTrios = sequences.map { it.toList() }
                    vm._uiState.value = EntryLoading
                    // Each build gets a fresh attempt number as its seed; the second build is
                    // seeded with 2.
                    vm.entryAttempt += 1
                    val seed = vm.entryAttempt
                    vm.viewModelScope.launch { BuildEntryJob(vm, seed, sequences).run() }
                }
            }
            Unit
        }
        11 -> { (firstArg as (WatcherMessage) -> Unit)(secondArg as WatcherMessage); Unit }
        12 -> {
            val engine = (firstArg as AnimationItem).target
            (secondArg as MutableState<Any?>).value = AnimationState(engine, 0.0f, 0)
            Unit
        }
        13 -> {
            // Only "predict" and "deck" map to a destination; any other string or null gives null.
            val route = when (secondArg as String?) { "predict" -> Destination.PREDICT_BUILD; "deck" -> Destination.DECKS; else -> null }
            val c = firstArg as SelectionViewModel
            val scope = EntryScope.PAGE
            c.screenState.value = Confirmation(scope, c.itemsFor(scope, route))
            Unit
        }
        14 -> {
            val s1 = (secondArg as DeckCardItem).card.key()
            (firstArg as TensorSniperViewModel).selectCard(s1)
            Unit
        }
        15 -> {
            val current = secondArg as PowerMode
            // Toggles PWR to ABC; any mode other than PWR becomes PWR.
            val next = if (current == PowerMode.PWR) PowerMode.ABC else PowerMode.PWR
            val send = firstArg as Function1<PowerMode, Unit>
            send(next)
            Unit
        }
        16 -> { (firstArg as Function1<NavigationTarget, Unit>)(secondArg as NavigationTarget); Unit }
        17 -> {
            val c = firstArg as GmsStrategyViewModel
            // Replaces all 60 slots with nulls, then drops the current entry from the opened set.
            c.slots.value = List(60) { null }
            c.openedEntries.remove(c.currentEntry.value)
            val dest = (secondArg as MutableState<NavigationTarget>).value
            if (dest == NavigationTarget.DECKS) {
                val deck = c.selectedDeck.value
                // When returning to DECKS, the selected deck's selection is reset to empty; map
                // plus replaces that key.
                c.deckSelections.value = c.deckSelections.value + (deck to emptySet<Int>())
            }
            Unit
        }
        18 -> {
            val s2 = secondArg as CardTrio
            val c = firstArg as GmsStrategyViewModel
            val deck = c.selectedDeck.value
            val curr = c.deckSelections.value[deck] ?: emptySet()
            // Toggles membership: with {1, 2} and id 2 the result is {1}; with id 3 it is {1, 2,
            // 3}. A new map is assigned so observers of the state see the change.
            val updated = if (s2.id in curr) curr - s2.id else curr + s2.id
            c.deckSelections.value = c.deckSelections.value + (deck to updated)
            Unit
        }
        19 -> {
            // Each card in the trio must be a DeckCardItem, or the cast throws; the second
            // callback argument is always null.
            val n1 = (secondArg as CardTrio).cards.map { (it as DeckCardItem).card.key() }
            (firstArg as Function2<List<String>, Any?, Unit>)(n1, null)
            Unit
        }
        20 -> {
            val s1 = (secondArg as EnteringCard).card.key()
            (firstArg as Function1<String, Unit>).invoke(s1)
            Unit
        }
        21 -> { (firstArg as Function1<Event, Unit>)(secondArg as Event); Unit }
        // Here the string comes first; a null string skips the callback entirely.
        22 -> { (firstArg as String?)?.let { (secondArg as Function1<String, Unit>)(it) }; Unit }
        23 -> { (firstArg as Function1<List<Double>, Unit>)(secondArg as List<Double>); Unit }
        24 -> {
            val entry = secondArg as PerTickerSummaryEntry
            val onEntry = firstArg as Function1<String, Unit>
            onEntry(entry.ticker)
            Unit
        }
        25 -> {
            val bid = secondArg as UserBid
            val onClick = firstArg as Function1<String, Unit>
            onClick(bid.bidId)
            Unit
        }
        26 -> {
            val id = secondArg as String?
            val onClick = firstArg as Function1<String?, Unit>
            onClick(id)
            Unit
        }
        27 -> { (firstArg as (Item) -> Unit)(secondArg as Item); Unit }
        // A null value skips the slot lambda.
        28 -> { (firstArg as Double?)?.let { (secondArg as ScreenSlotLambda)(it) }; Unit }
        else -> {
            (secondArg as MutableState<Boolean>).value = true
            (firstArg as Function0<Unit>)()
            // Fallback for every unlisted kind: sets the flag to true before running the callback,
            // so the callback sees it already set.
            Unit
        }
    }
}
