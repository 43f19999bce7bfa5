package app.ui2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import tournament.TournamentWindow
import tournament.TournamentWindow2

/**
 * Flow collector that compares each value with the last one kept in [ref].
 *
 * - Kind 0: when the start of the current window changes, moves the mode
 *   from UPCOMING to CURRENT.
 * - Other kinds: when the set changes on the DECKS screen, recomputes the
 *   combinations, or drops the cached slots of the current tab once the set is empty.
 */
class StateCollector(
  private val ref: Ref.ObjectRef<Any?>,
  private val viewModel: GmsStrategyViewModel,
  private val kind: Int,
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        // A null window or one with no current start returns before ref is updated, so the next
        // change is measured against the last start seen.
        val win = value as TournamentWindow? ?: return
        val post = win.current?.startsAt ?: return
        val prev = ref.element as Long?
        ref.element = post
        // First emission, or no change since the last one: nothing to react to.
        if (prev == null || post == prev) return
        // The mode moves only out of UPCOMING; any other mode is left as it is.
        if (viewModel.modeState.value != TournamentWindow2.UPCOMING) return
        val next = TournamentWindow2.CURRENT
        if (next != TournamentWindow2.ARCHIVED) {
          viewModel.modeState.value = next
        }
      }
      else -> {
        val currentChoices = value as Set<*>
        val previousChoices = ref.element as Set<*>?
        ref.element = currentChoices
        // The first emission only records the set, and an equal set does nothing.
        if (previousChoices != null && previousChoices != currentChoices) {
          if (viewModel.screenState.value == ChartMode.DECKS) {
            if (currentChoices.isNotEmpty()) {
              // The set changed: recompute the combinations.
              viewModel.updateCombinations()
            } else {
              // The set was emptied: drop the cached slots of the current tab
              // and show an empty slot list.
              val tab = viewModel.tabState.value
              // The slot list is reset only if the tab had cached slots; it becomes 60 null
              // entries.
              if (viewModel.tabSlotCache.remove(tab) != null) {
                viewModel.slotsState.value = List(60) { null }
              }
            }
          }
        }
      }
    }
  }
}
