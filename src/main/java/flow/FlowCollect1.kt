/*
 * Collects bus events through an EventCollector given target and 1.
 */
package flow

import app.compose.ChartState

suspend fun EventBus.UseEventSubscriptionMode1(target: ChartState) {
    val includedTopics = ArrayList<String?>()
    events.collect(EventCollector(includedTopics, target, 1))
}
