/*
 * A launchable coroutine block that runs TensorSniperViewModel2.pollWithBackoff for its owner.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine3(val owner: TensorSniperViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TensorSniperViewModel2.pollWithBackoff(owner)
    }
}
