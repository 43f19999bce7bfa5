@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_INTERFACE")

package E

import androidx.compose.foundation.text.selection.Selection

/**
 * R8's lazy anchor of the selection adjustment: the moving handle's [offset] snapped to the bound of
 * its word, kept on the handle's [line]; the bound that the other handle ([otherOffset]) holds is
 * left for the opposite one.
 */
class p_2(
    private val info: l_2,
    private val offset: Int,
    private val otherOffset: Int,
    private val adjustment: K_2,
    private val line: Lazy<Int>,
) : () -> Selection.AnchorInfo {
    override fun invoke(): Selection.AnchorInfo {
        val layout = info.e
        val word = layout.getWordBoundary(offset)
        val currentLine = line.value
        val lastLine = layout.lineCount - 1
        val start = if (layout.getLineForOffset(word.start) == currentLine) word.start
            else layout.getLineStart(minOf(currentLine, lastLine))
        val end = if (layout.getLineForOffset(word.end) == currentLine) word.end
            else layout.getLineEnd(minOf(currentLine, lastLine))
        if (start == otherOffset) return info.a(end)
        if (end == otherOffset) return info.a(start)
        val snapped = if (adjustment.b xor adjustment.c) {
            if (offset <= end) start else end
        } else {
            if (offset >= start) end else start
        }
        return info.a(snapped)
    }
}
