/*
 * Binds a range bar's label, bounds, modifier and width so drawRangeBar can be called as a
 * (Composer, Int) composable lambda.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ComposeContentLambda(
    private val label: String,
    private val rangeStart: Long,
    private val rangeEnd: Long,
    private val modifier: Modifier,
    private val width: Float,
    private val flags: Int,
) : (
    Composer,
    Int,
) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The incoming changed mask is not used; the stored flags go through with bit 0 set, so
        // 0x0 becomes 0x1 and 0x6 becomes 0x7.
        ComposeContent.drawRangeBar(
            label,
            rangeStart,
            rangeEnd,
            modifier,
            width,
            composer,
            flags or 0x1,
        )
    }
}
