package app.ui2

/** Collects the session monitor's flow with a kind 0 [StateFlowCollector]; never returns normally. */
private suspend fun StateObserver(owner: TensorSniperViewModel2) {
    // Suspends for as long as the flow emits. Each value goes through the kind 0 branch.
    owner.authSessionMonitor.flow.collect(StateFlowCollector(owner, 0))
}
