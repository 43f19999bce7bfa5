package app.ui2

import app.compose.screen.DispatchingFunctionAdapter

/**
 * Click handler that steps the counter by exactly one in either direction.
 */
internal class AdjustCounterLambda(
    private val `$onStep`: DispatchingFunctionAdapter,
    private val `$sign`: Int,
) : () -> Unit {
    override fun invoke() {
        // Branch 0 steps down by one, any other branch steps up by one.
        val branch = `$sign`
        when (branch) {
            0 -> `$onStep`(-1)
            else -> `$onStep`(1)
        }
    }
}
