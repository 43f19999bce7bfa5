/*
 * Collects bus events through an EventCollector given target and 2.
 */
package flow

import app.compose.ChartState

suspend fun EventBus.UseEventSubscriptionMode2(target: ChartState) {
    val includedTopics = ArrayList<String?>()
    events.collect(EventCollector(includedTopics, target, 2))
}
