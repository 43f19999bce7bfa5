/*
 * Suspend lambda that ignores its scope and awaits refresh on the captured view model.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

internal class LaunchStrategyLambda(
    private val `$repository`: TensorSniperViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        `$repository`.refresh()
    }
}
