/*
 * A no-argument function object; each call writes the captured listing into the state.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.market.UserListing

/** Puts the captured listing into the given state. */
class StateSetter(
    private val st: UserListing,
    private val state: MutableState<UserListing?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Every kind value makes the same assignment.
        when (kind) {
            0 -> state.value = st
            1 -> state.value = st
            2 -> state.value = st
            else                  -> state.value = st
        }
    }
}
