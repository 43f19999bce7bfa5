/*
 * Builds a flow from a SnapshotEmitter wrapping a StateSetter on state, then collects it into a
 * StoreCollector given the settings, store, options and source. The finally block runs
 * clearState(settings) whether collection ends normally, throws or is cancelled.
 */
package app.compose.screen

import androidx.compose.runtime.MutableState
import app.compose.ScreenOptions
import app.compose.ScreenSource
import app.compose.ScreenStore
import app.compose.SnapshotEmitter
import app.ui.actions.StateSetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class FlowCollectCoroutine(
    val settings: LoadState,
    val state: MutableState<Boolean>,
    val store: ScreenStore,
    val options: ScreenOptions,
    val source: ScreenSource
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val setter = StateSetter(state, 2)
            val flow = flow(SnapshotEmitter(setter))
            val collector = StoreCollector(settings, store, options, source)
            flow.collect(collector)
        } finally {
            clearState(settings)
        }
    }
}
