package app.sync

import androidx.work.impl.model.WorkSpec
import androidx.compose.runtime.State
import app.forecast.SurvivalEstimate
import app.tensor.WatcherRepository
import app.ui2.CardViewModel
import app.ui2.HorizonChance
import app.ui2.SwapViewModel
import app.work.WorkSpecListener
import app.work.WorkSpecState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tournament.TournamentWindow

/**
 * The mode picks the behaviour. Target and scope are untyped and cast per mode, so arguments that
 * don't match the mode fail with ClassCastException at emit time, not at construction.
 */
class ValueCollector : FlowCollector<Any?> {

    val mode: Int
    val target: Any?
    val scope: Any?

    constructor(mode: Int, target: Any?, scope: Any?) {
        this.mode = mode
        this.target = target
        this.scope = scope
    }

    /**
     * Mode 7 falls through to the else branch, so each emitted map starts the polling loop in run.
     */
    constructor(scope: CoroutineScope, source: WatcherRepository) : this(7, source, scope)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Animate when both values are specified and the second component changed, else jump.
                val timestamp = (value as Timestamp).value
                val viewModel = target as DataSource
                val oldTs = (viewModel.currentValue() as Timestamp).value

                // Animate only when both old and new values are specified and their end parts
                // differ. A change in the start part alone jumps straight to the new value.
                if (isSpecified(oldTs) && isSpecified(timestamp) && Timestamp.end(oldTs) != Timestamp.end(timestamp)) {
                    (scope as CoroutineScope).launch {
                        DelayedEmitCoroutine(viewModel, timestamp).invoke(this)
                    }
                } else {
                    viewModel.jumpTo(Timestamp(timestamp))
                }
                return
            }

            1 -> {
                // EventSource → EventHolder.
                val event = value as EventSource
                val holder = target as EventHolder

                // Add, Remove and Clear are handed to the holder and never touch the tracked list.
                when (event) {
                    is EventSource.Add -> {
                        holder.begin(event, scope as CoroutineScope)
                        return
                    }
                    is EventSource.Remove -> {
                        holder.end(event.origin)
                        return
                    }
                    is EventSource.Clear -> {
                        holder.end(event.origin)
                        return
                    }
                }

                // Track the event in the state's list.
                val stateObj = holder.eventState as EventState
                // A removal event removes the first list entry equal to its origin. Event types
                // not listed below return without changing the state.
                val list = stateObj.events as ArrayList<Any>

                when (event) {
                    is EventSource.Push -> list.add(event)
                    is EventSource.Pop -> list.remove(event.origin)
                    is EventSource.Set -> list.add(event)
                    is EventSource.Unset -> list.remove(event.origin)
                    is EventSource.Mark -> list.add(event)
                    is EventSource.Unmark -> list.remove(event.origin)
                    is EventSource.Discard -> list.remove(event.origin)
                    else -> return
                }

                // Only the last entry drives the animation. If it is the same as the current
                // event, no new animation starts.
                val latest = list.lastOrNull() as EventSource?
                if (latest == stateObj.current) {
                    // No real change → ignore
                    return
                }

                val launchScope = scope as CoroutineScope

                if (latest != null) {
                    // The target value follows the incoming event, the animation follows the latest event.
                    val targetValue: Float = when (event) {
                        is EventSource.Push -> {
                            val state = stateObj.targets as State<Pair>
                            state.value.pushLevel
                        }
                        is EventSource.Set -> {
                            val state = stateObj.targets as State<Pair>
                            state.value.setLevel
                        }
                        is EventSource.Mark -> {
                            val state = stateObj.targets as State<Pair>
                            state.value.markLevel
                        }
                        else -> 0.0f
                    }

                    val animation: TimeSpanAnimation = when (latest) {
                        is EventSource.Push -> EventAnimations.DEFAULT
                        is EventSource.Set -> TimeSpanAnimation(45, Easing.Default, 2)
                        is EventSource.Mark -> TimeSpanAnimation(45, Easing.Default, 2)
                        else -> EventAnimations.DEFAULT
                    }

                    launchScope.launch {
                        stateObj.runAnimation(targetValue, animation)
                    }
                } else {
                    // List is empty → animate out based on the previous event.
                    val animation = when (stateObj.current) {
                        is EventSource.Push -> EventAnimations.DEFAULT
                        is EventSource.Set -> EventAnimations.DEFAULT
                        is EventSource.Mark -> TimeSpanAnimation(150, Easing.Default, 2)
                        else -> EventAnimations.DEFAULT
                    }

                    launchScope.launch {
                        stateObj.runFinal(animation)
                    }
                }

                // Set after launching, so the next emission compares against this latest event, or
                // null once the list is empty.
                stateObj.current = latest
                return
            }

            2 -> {
                // Card selection.
                val newIndex = (value as Number).toInt()
                val viewModel = target as CardViewModel
                val lastIndex = scope as Ref.IntRef

                // While not busy the index is still recorded, so the first busy emission compares
                // against the last index seen.
                if (!viewModel.busy) {
                    // Not busy: only remember the index.
                    lastIndex.element = newIndex
                    return
                }

                val selected = (viewModel.selectedIndexFlow.value as Number).toInt()

                // Moving forward selects the new index; moving back re-selects the current selection.
                if (newIndex > lastIndex.element) {
                    viewModel.selectIndex(newIndex)
                } else if (newIndex < lastIndex.element && selected > newIndex) {
                    viewModel.selectIndex(selected)
                }

                lastIndex.element = newIndex
                return
            }

            3 -> {
                // Survival estimate
                val survivalEstimate = value as SurvivalEstimate?
                var result: Any = emptyList<HorizonChance>()
                // A null estimate emits an empty list. Otherwise exactly six chances are emitted.
                if (survivalEstimate != null) {
                    val probs = survivalEstimate.values

                    // getOrNull returns null for indexes past the end, so a short list gives null
                    // fields rather than throwing.
                    val a0 = probs.getOrNull(4) as Double?
                    val ch1 = HorizonChance(
                        probs.getOrNull(0) as Double?,
                        probs.getOrNull(0) as Double?
                    )

                    val hours = scope as CardViewModel
                    // Each chance i pairs ratio(p[i], p[i-1]) with p[i]. The first uses p[0] for
                    // both fields.
                    val r1 = hours.ratio(
                        probs.getOrNull(1) as Double?,
                        probs.getOrNull(0) as Double?
                    )
                    val ch2 = HorizonChance(r1, probs.getOrNull(1) as Double?)

                    val r2 = hours.ratio(
                        probs.getOrNull(2) as Double?,
                        probs.getOrNull(1) as Double?
                    )
                    val ch3 = HorizonChance(r2, probs.getOrNull(2) as Double?)

                    val r3 = hours.ratio(
                        probs.getOrNull(3) as Double?,
                        probs.getOrNull(2) as Double?
                    )
                    val ch4 = HorizonChance(r3, probs.getOrNull(3) as Double?)

                    val r4 = hours.ratio(
                        probs.getOrNull(4) as Double?,
                        probs.getOrNull(3) as Double?
                    )
                    val ch5 = HorizonChance(r4, probs.getOrNull(4) as Double?)

                    // The final chance is 1.0 paired with p[4] when p[4] exists. Otherwise both
                    // fields are null.
                    val chLast = HorizonChance(
                        a0?.let { 1.0 },
                        a0
                    )

                    result = listOf(ch1, ch2, ch3, ch4, ch5, chLast)
                }
                (target as FlowCollector<Any?>).emit(result)
                return
            }

            4 -> {
                // The emitted value is ignored. The map is rebuilt from the view model's cards on
                // every emission.
                val swapsMap = (scope as SwapViewModel).cards.mapBy(PriceType.PRICE)
                (target as MutableStateFlow<Any?>).value = swapsMap
                return
            }

            5 -> {
                // Pass the new state for the work spec to the listener.
                val state = value as WorkSpecState
                val spec = scope as WorkSpec
                (target as WorkSpecListener).onStateChanged(spec, state)
                return
            }

            6 -> {
                // A null window, no primary, or no start time each emit an empty list.
                val window = value as TournamentWindow?
                val result: Any = if (window != null) {
                    val info = window.primary()
                    if (info != null) {
                        val win = window.secondary()
                        // The interval falls back to 25200 seconds. For example, 3600 s gives
                        // 3,600,000 ms, so the list is start, start + 3.6e6, and so on up to start
                        // + 14 × 3.6e6: 15 values.
                        val seconds = win?.intervalSeconds() ?: 25200L
                        val intervalMs = seconds * 1000L

                        val start = info.startTime()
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
                run(value as Map<*, *>)
                return
            }
        }
    }

    /**
     * Periodic polling loop.
     *
     * - If no watcher in [snapshot] is enabled, return immediately.
     * - While the scope is active and the repository still has an enabled watcher,
     *   refresh it and wait 30 seconds. Refresh failures are ignored.
     */
    suspend fun run(snapshot: Map<*, *>) {
        // The passed snapshot is checked first. The repository's own snapshot is checked again
        // before any refresh, so both must hold an enabled watcher.
        val initialHasEnabled = snapshot.values.any { (it as WatcherConfig).isEnabled() }

        if (!initialHasEnabled) {
            return
        }

        val repo = target as WatcherRepository

        if (!(scope as CoroutineScope).isActive) {
            return
        }

        val initialSnapshot = repo.watchers.value as Map<*, *>
        if (!initialSnapshot.values.any { (it as WatcherConfig).isEnabled() }) {
            return
        }

        // Initial refresh.
        try {
            // A refresh failure does not stop polling.
            repo.refresh()
        } catch (e: Exception) {
            // Failures are ignored; polling continues.
        }

        // Periodic loop.
        while (true) {
            // The wait comes before the checks, so polling stops at the first check after the
            // scope ends or the last watcher is disabled.
            delay(30000L)
            if (!(scope as CoroutineScope).isActive) {
                return
            }

            val repoFlow = repo.watchers
            val currentSnapshot = repoFlow.value as Map<*, *>
            val enabledNow = currentSnapshot.values.any { (it as WatcherConfig).isEnabled() }

            if (!enabledNow) {
                return
            }

            try {
                repo.refresh()
            } catch (e: Exception) {
                // Failures are ignored; polling continues.
            }
        }
    }
}
