/*
 * Wraps an action for later invocation; the value-first constructor skips the call when its bound
 * value is null.
 */
package app.ui2

internal class DeferredAction(val block: () -> Unit) {
    constructor(value: Any?, block: (Any?) -> Unit) : this({ if (value != null) block(value) })
    constructor(block: (Any?) -> Unit, value: Any?) : this({ block(value) })
    operator fun invoke() = block()
}
