/*
 * Leading-margin span that reserves no margin. When the layout's last line is ellipsized, it
 * shifts the canvas right by that line's start x plus its ellipsis width, both computed by
 * ArrowUpIconCache.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.text.margin.MarginDefaults
import emoji.startup.ArrowUpIconCache

internal class EllipsisLeadingMarginSpan : LeadingMarginSpan {

    /**
     * Returns zero for every line, so the span never indents text.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?, paint: Paint?,
        x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int,
        first: Boolean, layout: Layout?,
    ) {
        // Without a layout or paint, neither the line nor the widths can be measured.
        if (layout == null || paint == null) return

        // Only the last line of the layout is adjusted
        val lineIndex = layout.getLineForOffset(start)
        val isLastLine = lineIndex == layout.lineCount - 1
        if (!isLastLine) return

        @Suppress("UNUSED_VARIABLE")
        val defaults = MarginDefaults.spec

        val ellipsisCount = layout.getEllipsisCount(lineIndex)
        // A last line that is not truncated keeps its position.
        if (ellipsisCount <= 0) return

        val lineStart = ArrowUpIconCache.lineStartX(layout, lineIndex, paint)

        // Shift the ellipsized line by its start offset plus the ellipsis width
        val lineEllipsizedEnd = lineStart + ArrowUpIconCache.ellipsisWidth(layout, lineIndex, paint)
        if (lineEllipsizedEnd == 0f) return

        canvas!!.translate(lineEllipsizedEnd, 0f)
    }
}
