/*
 * Collects bus events through an EventCollector given target and 0.
 */
package flow

import app.compose.ChartState

suspend fun EventBus.UseEventSubscription(target: ChartState) {
    val includedTopics = ArrayList<String?>()
    events.collect(EventCollector(includedTopics, target, 0))
}
