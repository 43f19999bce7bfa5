/*
 * Forwards a click key to the shared action, tagged AMMO for kind 0, SCANS for kind 1 and ORACLE
 * for any other kind; the key passes through unchanged.
 */
package app.ui2

import app.animation.ForwardingFunction2

class ClickKindAction(
    private val action: ForwardingFunction2,
    private val kind: Int
) : Function1<Int, Unit> {
    override fun invoke(key: Int) {
        when (kind) {
            0 -> action(ClickKind.AMMO, key)
            1 -> action(ClickKind.SCANS, key)
            else -> action(ClickKind.ORACLE, key)
        }
    }
}
