/*
 * Calls listContent with five stored arguments, behind a skip check.
 */
package app.ui2

import androidx.compose.runtime.Composer

class ComposeListLambda(
    val items: List<Any?>,
    val enabled: Boolean,
    val onClick: Function1<Any?, Unit>,
    val changedFlags: Int,
    val selected: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            listContent(items, enabled, onClick, changedFlags, selected, composer, 8)
        }
    }
}
