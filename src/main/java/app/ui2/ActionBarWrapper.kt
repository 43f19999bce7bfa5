/*
 * Holds the arguments of one OptionChipContent call so that the call can be replayed later, given
 * only a composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ActionBarWrapper(
    private val key: PatchInfo,
    private val current: Int,
    private val funds: Int,
    private val state: Float,
    private val units: ToolInfo,
    private val value: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p1: Int) {
        // The incoming p1 is ignored. The stored flags get their lowest bit set before they go
        // through updateChangedFlags.
        OptionChipContent(key, current, funds, state, units, composer, updateChangedFlags(value or 1))
    }
}
