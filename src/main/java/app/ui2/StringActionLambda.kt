/*
 * Calls the given action with the listing's mint; case 0 and every other case index make the same
 * call.
 */
package app.ui2

import app.market.UserListing

private class StringActionLambda(
    private val caseIndex: Int,
    private val action: (String) -> Unit,
    private val source: UserListing,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> action(source.mint)
            else -> action(source.mint)
        }
    }
}
