package app.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * Only the four shared companion instances are created.
 */
private class SlotLambda(private val index: Int) {
    companion object {
        val minusButton = SlotLambda(0)
        val plusButton = SlotLambda(1)
        val emptySlot = SlotLambda(2)
        val emptySlotAlt = SlotLambda(3)
    }

    /** Button slots receive a RowScope; the empty slots receive another layout scope. */
    @Composable
    operator fun invoke(scope: Any) {
        // Only indices 0 and 1 draw text. Both empty slots draw nothing, and scope is never read.
        when (index) {
            0 -> Text("−", color = ThemeColors.textPrimary(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            1 -> Text("+", color = ThemeColors.textPrimary(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
    }
}
