/*
 * A composable wrapper that renders Screen for caseId 0 and ScreenPreview otherwise, both with the
 * stored argument.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui3.Screen
import app.ui3.ScreenPreview

class ComposableWrapper2(
    private val caseId: Int,
    private val argument: Int,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke(composer: Composer, changed: Int) {
        when (this.caseId) {
            // The composer's changed value is ignored; the stored flags are passed on with their
            // lowest bit set.
            0 -> Screen(this.argument, composer, this.changedFlags or 1)
            else -> ScreenPreview(this.argument, composer, this.changedFlags or 1)
        }
    }
}
