package app.wallet

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.tournament.EntryUiState.Failed
import app.tournament.FfylPlan
import app.tournament.TournamentEntryViewModel
import app.tournament.submitSignature
import kotlinx.coroutines.launch

fun TournamentEntryViewModel.executeFfylEntry() {
    // Does nothing unless the current state is an FfylPlan.
    val plan = mutableUiState.value as? FfylPlan ?: return
    // Re-entry guard: a second call while an entry is in flight does not start another one.
    if (building) {
        Log.e("TournamentEnter", "executeFfylEntry called while inFlight — entry did not start")
        mutableUiState.value = Failed("Entry didn't start. Close this and try again.")
        return
    }
    // Set before launching, so a repeat call made before the coroutine starts hits the guard
    // above.
    building = true
    viewModelScope.launch { submitSignature(plan) }
}
