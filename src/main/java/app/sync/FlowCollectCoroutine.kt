/*
 * Turns the source state into a flow through SnapshotEmitter and StateReader, then collects it
 * with a mode-0 ValueCollector that gets repository as target and the launching scope.
 */
package app.sync

import androidx.compose.runtime.MutableState
import app.compose.SnapshotEmitter
import app.state.StateReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class FlowCollectCoroutine(
    val source: MutableState<Any?>,
    val repository: DataSource
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow(SnapshotEmitter(StateReader(6, source)))
            .collect(ValueCollector(0, repository, scope))
    }
}
