/*
 * Collects the owner's authSessionMonitor events into a StateFlowCollector tagged 1, suspending
 * while collection runs.
 */
package app.ui2

class FlowCollectJob3(private val owner: SessionViewModel) {
    suspend operator fun invoke() {
        owner.authSessionMonitor.events.collect(StateFlowCollector(owner, 1))
    }
}
