/*
 * Runs the wrapped action on each call; the opcode is stored but never read.
 */
package app.wallet

class DelegatingAction(
    val action: () -> Unit,
    val opcode: Int,
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
