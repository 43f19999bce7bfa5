/*
 * Copies the cooldown end time stored in preferences into the view model's cooldownMillis state,
 * once per run.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class LoadStateValueCoroutine(
    private val owner: TensorSniperViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.cooldownMillis.value = owner.prefs.cooldownUntilMillis()
    }
}
