/*
 * Returns the view model to a fresh state. It stops polling, clears stored preferences, sets the
 * status to "Free" and the selection to IdleState, then empties each repository.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class ResetCoroutine(private val `this$0`: TensorSniperViewModel2) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    val localActiveJob = `this$0`.pollingJob
    // Cancelling before the reference is dropped keeps the old polling job from running on with no
    // handle left to stop it.
    localActiveJob?.cancel()
    `this$0`.pollingJob = null
    `this$0`.prefs.resetPreferences()
    `this$0`.mutableErrorMessage.value = null
    `this$0`.mutableStatusLabel.value = "Free"
    `this$0`.mutableSelection.value = IdleState
    // The view-model steps above are not guarded, so a failure there ends the reset. Each
    // repository step has its own try, so its failure is swallowed and the later steps still run.
    try {
      `this$0`.tierRepository.clearState()
    } catch (_: Exception) {
    }
    try {
      `this$0`.identityRepository.refresh()
    } catch (_: Exception) {
    }
    try {
      `this$0`.tensorRepository.clear()
    } catch (_: Exception) {
    }
    try {
      val cardRepository = `this$0`.cardRepository
      cardRepository.cache = null
      cardRepository.mutableItems.value = emptyList()
      cardRepository.mutableSecondaryItems.value = emptyList()
    } catch (_: Exception) {
    }
    try {
      val watcherRepository = `this$0`.watcherRepository
      watcherRepository.mutableItems.value = emptyList()
      watcherRepository.mutableIndex.value = emptyMap()
      watcherRepository.mutableLoading.value = false
    } catch (_: Exception) {
    }
  }
}
