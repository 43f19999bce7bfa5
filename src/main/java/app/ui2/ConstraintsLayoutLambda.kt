/*
 * Derives card sizes from the width that BoxWithConstraints reports, then lays out a header and a
 * content grid inside an AdaptivePanel, passing both the derived sizes. The card width is the
 * width left after fixed spacing, split four ways and clamped to 36..80 dp. From it come the
 * per-slot width and how many slots fit after the leading block. The header gets the hint flag and
 * last visible index, and the grid gets the total and per-slot widths for all items.
 */
package app.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Builder
import app.ui.adaptive.AdaptivePanel
import app.ui.adaptive.LocalCompactLayout
import app.ui.adaptive.LocalPanelInset

class ConstraintsLayoutLambda(
    private val startPadding: Float,
    private val spacing: Float,
    private val items: ArrayList<*>,
    private val scrollState: ScrollState,
    private val minItemWidth: Float,
    private val itemsPerRow: Int,
    private val pagerState: ScrollState,
    private val itemHeight: Float,
    private val expanded: Boolean,
    private val entries: List<Any?>,
    private val rows: ArrayList<Any?>,
    private val rowMap: LinkedHashMap<Any, Any>,
    private val bottomPadding: Float,
    private val callbacks: GridActions,
    private val theme: Builder,
    private val colorMap: LinkedHashMap<String, Float>,
    private val keys: Set<String>
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val columns: Float = 5.0f
        val gap: Float = cardGap
        // For example, with maxWidth 400, spacing 4, gap 8 and startPadding 16: (400 - (36 + 40 +
        // 16)) / 4 = 77.
        val f10: Float =
            (boxScope.maxWidth.value - (spacing * 9 + (columns * gap + startPadding))) / 4
        // Clamping keeps the width within 36..80 dp even when the raw value is negative on narrow
        // widths or large on wide ones.
        val min: Dp = Dp(f10).coerceIn(36.dp, 80.dp)
        val cardSize: Float = startPadding + gap
        val cardWidth: Float = min.value
        val endPadding: Float = spacing * 2
        // Leading block of start padding, gap, one card and its end padding; the visible count is
        // measured from what remains after it.
        val cardTotal: Float = endPadding + (cardSize + cardWidth)
        val cardSlotWidth: Float = gap + cardWidth + endPadding
        val count: Int = items.size
        val totalWidth: Float = cardSlotWidth * count
        val remainingWidth: Float = boxScope.maxWidth.value - cardTotal
        // Continuing the example, cardSlotWidth = 8 + 77 + 8 = 93 and cardTotal = 24 + 77 + 8 =
        // 109, so (400 - 109) / 93 gives 3. A negative remainder is floored at zero, and the
        // result never exceeds count.
        val visibleCount: Int =
            (Dp(remainingWidth).coerceAtLeast(0.dp).value / cardSlotWidth).toInt().coerceIn(0, count)
        // Becomes -1 when no slot fits, which the check below uses to suppress the hint.
        val lastVisibleIndex: Int = visibleCount - 1
        // Hint only while scrolled to the start and some cards do not fit
        val hasHiddenItems: Boolean = scrollState.value == 0 && count > visibleCount && lastVisibleIndex >= 0

        Column(Modifier.fillMaxSize()) {
            val compact: Boolean = LocalCompactLayout.current
            val inset: Dp = LocalPanelInset.current
            AdaptivePanel(
                compact,
                inset,
                {
                    HeaderRowLambda(
                        minItemWidth, cardTotal, scrollState, itemsPerRow, items,
                        cardSlotWidth, hasHiddenItems, lastVisibleIndex
                    )()
                },
                {
                    ContentGridLambda(
                        pagerState, cardTotal, itemHeight, scrollState, expanded, entries, rows,
                        rowMap, bottomPadding, cardWidth, callbacks, spacing, items, theme, colorMap,
                        totalWidth, keys, cardSlotWidth
                    )()
                }
            )
        }
    }
}
