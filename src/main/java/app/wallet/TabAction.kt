/*
 * Callback that hands the handler "current" for index 0 and "upcoming" for every other index.
 */
package app.wallet

internal class TabAction(
    private val handler: ScanStateHandler, private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> handler.invoke("current")
            else -> handler.invoke("upcoming")
        }
    }
}
