/*
 * One collector with two behaviours, chosen by the kind the constructors pass in. Kind 0, built
 * with a DeckViewModel, receives pairs of lists. When a list differs from the one seen before, it
 * drops the cached deck slots for that list's window, and it keeps the latest lists in the two
 * ObjectRef holders. Kind 1 receives a Boolean and writes into a MutableState either false or the
 * result of a function read from a State, evaluated on the transition's current and target states.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import tournament.TournamentWindow2
import androidx.compose.animation.core.Transition

internal final class ListChangeCollector private constructor(
    private val kind: Int,
    private val source: Any?,
    private val holder: Any?,
    private val owner: Any?,
) : FlowCollector<Any?> {

    constructor(source: MutableState<Boolean>, holder: Transition<Any?>, owner: State<*>) : this(1, source, holder, owner)

    constructor(source: Ref.ObjectRef<Any?>, owner: DeckViewModel, holder: Ref.ObjectRef<Any?>) : this(0, source, holder, owner)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val pair = value as Pair<*, *>
                val newNc = pair.first as List<*>
                val newBt = pair.second as List<*>
                val ncHolder = source as Ref.ObjectRef<Any?>
                val deck = owner as DeckViewModel
                // A null holder means no earlier emission, so the first pair only records lists; a
                // later pair whose first list changed removes the UPCOMING slots.
                if (ncHolder.element != null && ncHolder.element != newNc) {
                    deck.cachedSlotsByMode.remove(TournamentWindow2.UPCOMING)
                }
                val btHolder = holder as Ref.ObjectRef<Any?>
                if (btHolder.element != null && btHolder.element != newBt) {
                    deck.cachedSlotsByMode.remove(TournamentWindow2.CURRENT)
                }
                // The holders are updated only after both comparisons, so each check compares
                // against the previous emission.
                ncHolder.element = newNc
                btHolder.element = newBt
            }
            else -> {
                val portrait = value as Boolean
                // The function is read and called only for true; false is written straight away
                // without touching the State or the transition.
                val isWide = if (portrait) {
                    val factory = (owner as State<*>).value as Function2<Any?, Any?, Boolean>
                    val scope = holder as Transition<Any?>
                    val result = factory.invoke(scope.currentState, scope.targetState)
                    result
                } else {
                    false
                }
                (source as MutableState<Boolean>).value = isWide
            }
        }
    }

}
