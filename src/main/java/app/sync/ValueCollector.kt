/*
 * Routes each value emitted into a flow to one of eight behaviours chosen by mode: offset
 * animation, ripple events, card selection, survival-chance lists, swap prices, work constraint
 * changes, tournament round times and a watcher polling loop. Each branch casts value, target and
 * scope to the types it needs, so a collector built with mismatched arguments throws
 * ClassCastException on its first emit. Results leave through target, either by emitting into it
 * or by calling it. The secondary constructor builds the polling collector, and any mode outside 0
 * to 6 reaches run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import androidx.work.impl.model.WorkSpec
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleIndicationInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import app.forecast.SurvivalEstimate
import app.tensor.WatcherRepository
import app.ui2.CardViewModel
import app.ui2.HorizonChance
import app.ui2.SwapViewModel
import app.watcher.WatcherConfig
import androidx.work.impl.constraints.OnConstraintsStateChangedListener as WorkSpecListener
import androidx.work.impl.constraints.ConstraintsState as WorkSpecState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tournament.TournamentWindow

class ValueCollector : FlowCollector<Any?> {

    /**
     * Fixed at construction; picks the branch in emit for every value.
     */
    val mode: Int
    /**
     * Receives each branch's output; its type depends on mode, such as an Animatable for 0 or a
     * WatcherRepository for polling.
     */
    val target: Any?
    val scope: Any?

    constructor(mode: Int, target: Any?, scope: Any?) {
        this.mode = mode
        this.target = target
        this.scope = scope
    }

    /**
     * Mode 7 stores the repository as target and the scope as scope, the types run casts them to.
     */
    constructor(scope: CoroutineScope, source: WatcherRepository) : this(7, source, scope)

    /**
     * Values arrive one at a time, so a branch that suspends holds back the upstream flow; the
     * polling branch keeps emit suspended until polling stops.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Animate when both values are specified and the second component changed, else jump.
                val timestamp = (value as Offset).packedValue
                val viewModel = target as Animatable<Offset, AnimationVector2D>
                // Read before any snap or launch below changes the animatable.
                val oldTs = viewModel.value.packedValue

                // Example: from (10,5) to (10,8) animates because y differs; to (20,5) snaps since
                // only x changed; an unspecified old or new offset also snaps.
                if (Offset(oldTs).isSpecified && Offset(timestamp).isSpecified && Offset(oldTs).y != Offset(timestamp).y) {
                    (scope as CoroutineScope).launch {
                        DelayedEmitCoroutine(viewModel, timestamp).invoke(this)
                    }
                } else {
                    viewModel.snapTo(Offset(timestamp))
                }
                return
            }

            1 -> {
                // EventSource → EventHolder.
                val event = value as Interaction
                val holder = target as RippleIndicationInstance

                // Release and Cancel both pass the original Press object, the same one given to
                // addRipple when the press began.
                when (event) {
                    is PressInteraction.Press -> {
                        holder.addRipple(event, scope as CoroutineScope)
                        return
                    }
                    is PressInteraction.Release -> {
                        holder.removeRipple(event.press)
                        return
                    }
                    is PressInteraction.Cancel -> {
                        holder.removeRipple(event.press)
                        return
                    }
                }

                // Every other interaction drives the state layer (hover, focus, drag).
                holder.updateStateLayer(event, scope as CoroutineScope)
                return
            }

            2 -> {
                // Card selection.
                val newIndex = (value as Number).toInt()
                val viewModel = target as CardViewModel
                // scope here is a mutable IntRef holding the previous emit's index, shared across
                // calls and written on every path.
                val lastIndex = scope as Ref.IntRef

                // While idle the index is only recorded, so the first busy emit compares against
                // the latest idle index.
                if (!viewModel.busy) {
                    // Not busy: only remember the index.
                    lastIndex.element = newIndex
                    return
                }

                // Example with last index 2: new 3 selects 3; new 1 with selection 2 re-selects 2;
                // new 1 with selection 0, or new 2, only records.
                val selected = (viewModel.selectedIndexFlow.value as Number).toInt()

                // Moving forward selects the new index; moving back re-selects the current selection.
                if (newIndex > lastIndex.element) {
                    viewModel.selectIndex(newIndex)
                } else if (newIndex < lastIndex.element && selected > newIndex) {
                    viewModel.selectIndex(selected)
                }

                // Recorded after selecting so the next emit compares against this one.
                lastIndex.element = newIndex
                return
            }

            3 -> {
                // Survival estimate
                val survivalEstimate = value as SurvivalEstimate?
                var result: Any = emptyList<HorizonChance>()
                // A null estimate yields an empty list instead of six entries.
                if (survivalEstimate != null) {
                    val probs = survivalEstimate.pByDay

                    // a0 holds the day-4 value for the last entry; the first entry uses day 0 for
                    // both fields. Indices past the end of pByDay give null through getOrNull
                    // instead of failing.
                    val a0 = probs.getOrNull(4) as Double?
                    val ch1 = HorizonChance(
                        probs.getOrNull(0) as Double?,
                        probs.getOrNull(0) as Double?
                    )

                    val hours = scope as CardViewModel
                    // Each later entry pairs ratio of a day's probability and the previous day's,
                    // passed in that order, with that day's own value.
                    val r1 = CardViewModel.ratio(
                        probs.getOrNull(1) as Double?,
                        probs.getOrNull(0) as Double?
                    )
                    val ch2 = HorizonChance(r1, probs.getOrNull(1) as Double?)

                    val r2 = CardViewModel.ratio(
                        probs.getOrNull(2) as Double?,
                        probs.getOrNull(1) as Double?
                    )
                    val ch3 = HorizonChance(r2, probs.getOrNull(2) as Double?)

                    val r3 = CardViewModel.ratio(
                        probs.getOrNull(3) as Double?,
                        probs.getOrNull(2) as Double?
                    )
                    val ch4 = HorizonChance(r3, probs.getOrNull(3) as Double?)

                    val r4 = CardViewModel.ratio(
                        probs.getOrNull(4) as Double?,
                        probs.getOrNull(3) as Double?
                    )
                    val ch5 = HorizonChance(r4, probs.getOrNull(4) as Double?)

                    val chLast = HorizonChance(
                        a0?.let { 1.0 },
                        a0
                    )

                    // Six entries: days 0 to 4, then one whose first field is 1.0 when the day-4
                    // value exists and null otherwise; the list is emitted to the downstream
                    // collector in target.
                    result = listOf(ch1, ch2, ch3, ch4, ch5, chLast)
                }
                (target as FlowCollector<Any?>).emit(result)
                return
            }

            4 -> {
                // The emitted value is ignored; each emit copies the current prices into target,
                // and the state flow skips the update when the map equals the one it holds.
                val swapsMap = (scope as SwapViewModel).prices.value
                (target as MutableStateFlow<Any?>).value = swapsMap
                return
            }

            5 -> {
                // Pass the new state for the work spec to the listener.
                val state = value as WorkSpecState
                // scope carries the WorkSpec the listener is told about; the emitted value is its
                // new constraints state.
                val spec = scope as WorkSpec
                (target as WorkSpecListener).onConstraintsStateChanged(spec, state)
                return
            }

            6 -> {
                val window = value as TournamentWindow?
                val result: Any = if (window != null) {
                    val info = window.current
                    if (info != null) {
                        val win = window.current
                        // A null roundIntervalSec falls back to 25200 seconds; win is the same
                        // object as info, already checked non-null.
                        val seconds = win?.roundIntervalSec ?: 25200L
                        val intervalMs = seconds * 1000L

                        val start = info.startedAt
                        // With a start time the result has 15 entries, start + i × interval for i
                        // 0 to 14; start 0 and interval 1000 s give 0, 1000000, … 14000000. A
                        // missing window, current round or start gives an empty list.
                        if (start != null) {
                            (0..14).map { i ->
                                start + i * intervalMs
                            }
                        } else {
                            emptyList<Long>()
                        }
                    } else {
                        emptyList<Long>()
                    }
                } else {
                    emptyList<Long>()
                }

                (target as FlowCollector<Any?>).emit(result)
                return
            }

            else -> {
                // value must be the watcher map; emit stays suspended until the polling loop
                // returns.
                run(value as Map<*, *>)
                return
            }
        }
    }

    /** [run] under the name its compiled state machine (app.tensor.ResultContinuation) calls. */
    suspend fun runRefreshLoop(snapshot: Map<*, *>) = run(snapshot)

    /**
     * Periodic polling loop.
     *
     * - If no watcher in [snapshot] is enabled, return immediately.
     * - While the scope is active and the repository still has an enabled watcher,
     *   refresh it and wait 30 seconds. Refresh failures are ignored.
     */
    suspend fun run(snapshot: Map<*, *>) {
        // Every map value must be a WatcherConfig; an empty map has none enabled and returns at
        // once.
        val initialHasEnabled = snapshot.values.any { (it as WatcherConfig).enabled }

        if (!initialHasEnabled) {
            return
        }

        // After the passed snapshot, the repository's current map is checked too, so a stale
        // snapshot with enabled watchers does not start polling once the repository has none.
        val repo = target as WatcherRepository

        // An inactive scope stops before any refresh.
        if (!(scope as CoroutineScope).isActive) {
            return
        }

        val initialSnapshot = repo.watchers.value as Map<*, *>
        if (!initialSnapshot.values.any { (it as WatcherConfig).enabled }) {
            return
        }

        // Initial refresh.
        try {
            repo.refresh()
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; other exceptions are dropped
            // and the next refresh follows after the delay.
            if (e is CancellationException) throw e
            // Failures are ignored; polling continues.
        }

        // Periodic loop.
        while (true) {
            // delay is cancellable, so cancelling the collecting coroutine ends the loop here with
            // CancellationException.
            delay(30000L)
            // isActive is read from the stored scope, which can differ from the coroutine running
            // this loop, so cancelling that scope also stops polling.
            if (!(scope as CoroutineScope).isActive) {
                return
            }

            val repoFlow = repo.watchers
            val currentSnapshot = repoFlow.value as Map<*, *>
            // The loop ends only when no watcher is enabled, the scope is inactive or cancellation
            // arrives; refreshes are 30 s plus each refresh's own duration apart.
            val enabledNow = currentSnapshot.values.any { (it as WatcherConfig).enabled }

            if (!enabledNow) {
                return
            }

            try {
                repo.refresh()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Failures are ignored; polling continues.
            }
        }
    }
}
