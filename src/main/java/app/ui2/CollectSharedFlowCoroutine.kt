/*
 * Suspends while collecting the auth session monitor's events, passing each one to a
 * StateFlowCollector built with kind 2.
 */
package app.ui2

class CollectSharedFlowCoroutine(private val owner: TensorSniperViewModel2) {
    suspend fun run() {
        owner.authSessionMonitor.events.collect(
            StateFlowCollector(
                owner = owner,
                kind = 2
            )
        )
    }
}
