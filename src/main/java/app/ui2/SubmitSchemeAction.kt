/*
 * Suspending action that turns the stored LayoutPreferences into a JSON string with toJson and
 * saves that string through the view model's repository; the scope argument is unused.
 */
package app.ui2

import app.animation.LayoutPreferences
import kotlinx.coroutines.CoroutineScope

internal class SubmitSchemeAction(
    private val service: TensorSniperViewModel2,
    private val scheme: LayoutPreferences,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stringJ = scheme.toJson()
        service.repository.savePrefs(stringJ)
    }
}
