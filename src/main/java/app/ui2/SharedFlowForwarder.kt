/*
 * While output holds a non-null value, replaces it with each catalog emission; a null output stays
 * null.
 */
package app.ui2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SharedFlowForwarder(
    private val owner: SwapViewModel,
    private val output: MutableStateFlow<Any?>
) {
    suspend fun run() {
        owner.catalogFlow
            .collect { tickers ->
                output.update { selected -> selected?.let { tickers } }
            }
    }
}
