/*
 * Holds a tier, an optional index and a click handler so that TierPerks can be rendered later by
 * calling the instance inside composition. Every kind value leads to the same call.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.tiers.Tier
import app.ui.TierPerks

class ComposableWrapper(
    private val item: Tier,
    private val index: Int?,
    private val onClick: TierActions,
    private val kind: Int
) {
    @Composable
    public operator fun invoke() {
        when (kind) {
            0 -> TierPerks(item, index, onClick)
            else -> TierPerks(item, index, onClick)
        }
    }

}
