/*
 * Callback that hands the handler EntryScope.PAGE for index 0 and EntryScope.ALL for every other
 * index.
 */
package app.wallet

import app.ui2.EntryScope

internal class ScopeAction(
    private val handler: ScanStateHandler, private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> handler.invoke(EntryScope.PAGE)
            else -> handler.invoke(EntryScope.ALL)
        }
    }
}
