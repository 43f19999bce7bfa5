package app.ui2

/** Suspend lambda that runs [SwapViewModel.loadBalances]. */
private suspend fun SuspendRunner(
    target: SwapViewModel) {
    // Suspends until loadBalances finishes, and its exceptions reach the caller.
    target.loadBalances()
}
