/*
 * Reports a step to the callback: kind 0 sends value - 1, kind 1 sends value + 1, and any other
 * kind sends value itself.
 */
package app.ui2

import app.lambdas.Callback

class StepAction(
    private val callback: Callback<Int>,
    private val value: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback.invoke((value - 1))
            1 -> callback.invoke(value + 1)
            else -> callback.invoke(value)
        }
    }
}
