package app.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.animation.composeIn
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * Only the four shared companion instances are created.
 */
internal class SlotLambda(private val index: Int) : Function3<Any, Composer, Int, Unit> {
    companion object {
        @JvmField
        val minusButton = SlotLambda(0)
        @JvmField
        val plusButton = SlotLambda(1)
        @JvmField
        val emptySlot = SlotLambda(2)
        @JvmField
        val emptySlotAlt = SlotLambda(3)
    }

    /** As a composable lambda (PopupStyles wraps the shared instances): draws [invoke] for [scope]. */
    override fun invoke(scope: Any, composer: Composer, changed: Int) = composeIn(composer) { this(scope) }

    /** Button slots receive a RowScope; the empty slots receive another layout scope. */
    @JvmName("draw")
    @Composable
    operator fun invoke(scope: Any) {
        // Only indices 0 and 1 draw text. Both empty slots draw nothing, and scope is never read.
        when (index) {
            0 -> Text("−", color = ThemeColors.textPrimary(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            1 -> Text("+", color = ThemeColors.textPrimary(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
    }
}
