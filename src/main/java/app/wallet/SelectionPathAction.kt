/*
 * One callable with two jobs chosen by variant: variant 0 turns typed text into a number clamped
 * to rangeStart..rangeEnd, and any other variant treats the range as global text offsets, builds
 * the selection outline for one paragraph and appends it to the target path. target is cast to a
 * callback or an AndroidPath accordingly.
 */
package app.wallet

import android.graphics.Matrix
import android.graphics.Path
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.ParagraphInfo

class SelectionPathAction(
    val rangeStart: Int,
    val rangeEnd: Int,
    val variant: Int,
    val target: Any,
) : (Any?) -> Unit {

    override fun invoke(value: Any?): Unit {
        when (variant) {
            0    -> {
                // Keeps at most two digits and clamps the number into the range.
                val text: String = value as String
                val digits: String = text.filter { it.isDigit() }
                // With range 1..31, "123" keeps "12" and yields 12, while "45" yields 31; text
                // without digits that is not blank, such as "ab", reports nothing.
                val leading: String = digits.take(2)
                val parsed: Int? = leading.toIntOrNull()
                @Suppress("UNCHECKED_CAST")
                val onValue = target as (Int) -> Unit
                if (parsed != null) {
                    onValue(parsed.coerceIn(rangeStart, rangeEnd))
                } else if (text.isBlank()) {
                    onValue(rangeStart)
                }
            }
            else -> {
                // Adds the paragraph's selection path, moved to the paragraph's top, to the target path.
                val info = value as ParagraphInfo
                val paragraph = info.paragraph as AndroidParagraph
                // Global offsets are mapped into this paragraph; an invalid local range throws
                // instead of drawing.
                val localStart = info.toLocalIndex(rangeStart)
                val localEnd = info.toLocalIndex(rangeEnd)
                val text: CharSequence = paragraph.charSequence
                if (!(localStart < 0 || localStart > localEnd || localEnd > text.length)) {
                    val selectionPath: Path = Path()
                    val textLayout = paragraph.layout
                    textLayout.layout.getSelectionPath(localStart, localEnd, selectionPath)
                    val topPadding: Int = textLayout.topPadding
                    // Layout top padding and then the paragraph's top offset shift the path so it
                    // lines up with the whole text's coordinates.
                    if (topPadding != 0 && !selectionPath.isEmpty) {
                        selectionPath.offset(0f, topPadding.toFloat())
                    }
                    val offset = Offset(0f, info.top)
                    val matrix = Matrix().apply { setTranslate(offset.x, offset.y) }
                    selectionPath.transform(matrix)
                    val targetPath = target as AndroidPath
                    val origin = Offset.Zero
                    targetPath.internalPath.addPath(selectionPath, origin.x, origin.y)
                } else {
                    throw IllegalArgumentException(
                        "start(" + localStart + ") or end(" + localEnd + ") is out of range [0.." + text.length + "], or start > end!"
                    )
                }
            }
        }
    }


}
