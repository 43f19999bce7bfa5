/*
 * Handles a UserEvent in one of two ways, chosen by caseIndex. Branch 0 removes the event with a
 * matching signature from the repository's events state. Any other index launches a TokenAddTask
 * for the event's ticker in the view model's scope.
 */
package app.animation

import androidx.lifecycle.viewModelScope
import app.market.UserEvent
import app.ui2.TensorSniperViewModel2
import app.ui2.TokenAddTask
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrackedItemHandler(
    val owner: TensorSniperViewModel2,
    val caseIndex: Int,
) : (UserEvent) -> Unit {

    override fun invoke(event: UserEvent) {
        when (caseIndex) {
            0 -> {
                val sig = event.sig
                // Drops the first event carrying the same signature; an empty list is kept as is.
                owner.tensorRepository.eventsState.update { current ->
                    if (current.isEmpty()) {
                        current
                    } else if (sig != null) {
                        val idx = current.indexOfFirst { it.sig == sig }
                        if (idx >= 0) current.toMutableList().also { it.removeAt(idx) }
                        else current.toList()
                    } else {
                        // Returning an equal copy leaves the state unchanged for collectors,
                        // because MutableStateFlow compares values by equality.
                        current.toList()
                    }
                }
            }
            else -> {
                // A null or blank ticker, such as "  ", becomes null and returns before any task
                // starts; the signature itself may be null.
                val ticker = event.ticker?.ifBlank { null } ?: return
                val sig = event.sig
                owner.viewModelScope.launch { TokenAddTask(owner, sig, ticker).run() }
            }
        }
    }
}
