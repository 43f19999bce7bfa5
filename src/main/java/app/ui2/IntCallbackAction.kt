/*
 * Calls the stored callback with the stored value; both kind branches make the same call.
 */
package app.ui2

class IntCallbackAction(
    private val callback: (Int) -> Unit,
    private val value: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }
}
