/*
 * Holds a VoidAction and two flags so ComposeContent can be invoked later as a parameterless
 * composable.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.animation.VoidAction

class ScreenContentLambda(
    private val state: VoidAction,
    private val enabled: Boolean,
    private val loading: Boolean
) {
    @Composable
    operator fun invoke() {
        ComposeContent(state, enabled, loading)
    }
}
