/*
 * Routes a (key, amount) callback to one of several view models chosen by variant: moving a layout
 * block, forwarding a control change, recording a tournament selection, or setting a clamped cart
 * field. The amount is cast to Number and truncated to Int before any branch runs, and a key or
 * receiver of the wrong type throws a ClassCastException. The block-move branch publishes its
 * state and then launches a submit, while the cart branch retries its write with compare-and-set.
 */
package app.animation

import androidx.lifecycle.viewModelScope
import app.ui2.CartViewModel
import app.ui2.GmsStrategyViewModel
import app.ui2.ListingViewModel
import app.ui2.SubmitSchemeAction
import app.ui2.TensorSniperViewModel2
import app.ui2.TradeViewModel
import app.ui2.CartState
import app.ui2.StepSize
import app.tensor.FlagSnapshot
import app.tensor.SeekType
import kotlinx.coroutines.launch

class AppViewModel(
    private val variant: Int,
    private val receiver: Any,
) : (Any?, Any?) -> Any {
    override fun invoke(first: Any?, second: Any?): Any {
        val delta = (second as Number).toInt()
        when (variant) {
            0 -> {
                val movedId = first as BlockId
                val cast = (receiver as TensorSniperViewModel2)
                val flow = cast.mutableUiState
                var selection: LayoutPreferences = flow.value
                val order = selection.unifiedOrder.toMutableList()
                // If no BlockItem has the moved id, the order stays unchanged, but the current
                // state is still written back and submitted.
                val fromIndex = order.indexOfFirst { it is BlockItem && it.id == movedId }
                if (fromIndex >= 0) {
                    // Example: 4 items, block at index 1, delta +5 clamps to toIndex 3. After
                    // removeAt(1) the list has 3 items, so add(3) appends the block at the end.
                    val toIndex = (fromIndex + delta).coerceIn(0, order.size - 1)
                    if (toIndex != fromIndex) {
                        val item = order.removeAt(fromIndex)
                        order.add(toIndex, item)
                        selection = selection.copy(unifiedOrder = order)
                    }
                }
                flow.value = selection
                val submitted = selection
                // The new state reaches the flow before the coroutine starts, and
                // SubmitSchemeAction receives that same captured value.
                cast.viewModelScope.launch {
                    SubmitSchemeAction(cast, submitted)(this)
                }
                return Unit
            }

            // Variants 1 and 2 differ only in receiver type. Each passes the control id and the
            // raw, unclamped delta to its repository's update.
            1 -> {
                val controlId = first as SeekType
                (receiver as TradeViewModel).controlsRepository.update(controlId, delta)
                return Unit
            }

            2 -> {
                val controlId = first as SeekType
                (receiver as GmsStrategyViewModel).controlsRepository.update(controlId, delta)
                return Unit
            }

            3 -> {
                val controlId = first as SeekType
                val vm = receiver as ListingViewModel
                val tourneyIndex = vm.controls.toIndex(delta)
                val flow = vm.selectedTournament
                val prev = flow.value
                // previousHour keeps an existing snapshot's value, so chained changes keep the
                // first starting index. With no snapshot, selectedIndex is read here, before it is
                // overwritten below.
                flow.value = FlagSnapshot(
                    previousHour = prev?.previousHour ?: vm.selectedIndex.value,
                    targetHour = tourneyIndex,
                    kind = controlId,
                    capturedAtMs = System.currentTimeMillis(),
                )
                vm.selectedIndex.value = tourneyIndex
                return Unit
            }

            else -> {
                val stepValue = first as StepSize
                val cartVm = receiver as CartViewModel
                // Read, copy and compareAndSet repeat until no other writer changed the cart in
                // between, so each retry rebuilds next from the latest cart.
                do {
                    val flow = cartVm.mutableCart
                    val prev = flow.value
                    val cart = prev as CartState
                    // a non-positive amount resets the field to 0, anything else is clamped to its range
                    val clamped = if (delta <= 0) {
                        0
                    } else {
                        // Examples: Detectors 200 becomes 500 and 20000 becomes 10000, Rockets 3
                        // becomes 5, and Ammo 7 stays 7.
                        when (stepValue) {
                            StepSize.Ammo -> delta.coerceIn(1, 10)
                            StepSize.Detectors -> delta.coerceIn(500, 10000)
                            StepSize.Scans -> delta.coerceIn(1, 10)
                            StepSize.Rockets -> delta.coerceIn(5, 100)
                        }
                    }
                    val next = when (stepValue) {
                        StepSize.Ammo -> cart.copy(
                            ammo = clamped,
                        )

                        StepSize.Detectors -> cart.copy(
                            detectors = clamped,
                        )

                        StepSize.Scans -> cart.copy(
                            scans = clamped,
                        )

                        StepSize.Rockets -> cart.copy(
                            oracleMin = clamped,
                        )
                    }
                } while (!flow.compareAndSet(prev, next))
                return Unit
            }
        }
    }
}
