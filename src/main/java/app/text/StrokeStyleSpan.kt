/*
 * Applies a draw style to the TextPaint when text is drawn: Fill gives filled glyphs, and an i
 * style switches to stroking with its width, miter, join and cap.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import c0.I_2
import e0.f_2
import androidx.compose.ui.graphics.drawscope.Fill
import e0.i

/**
 * Paints glyphs using the given draw style: fill, or stroke with width, miter, join and cap.
 */
internal class StrokeStyleSpan(private val style: f_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        // A null paint has nothing to update.
        if (tp == null) return
        when (val s = style) {
            Fill -> tp.style = Paint.Style.FILL
            is i -> {
                tp.style = Paint.Style.STROKE
                tp.strokeWidth = s.a
                tp.strokeMiter = s.b
                val join = s.d
                // The join is tested with I_2.o against 0, 1 and 2 in turn, giving MITER, ROUND or
                // BEVEL; no match falls back to MITER.
                tp.strokeJoin = when {
                    I_2.o(join, 0) -> Paint.Join.MITER
                    I_2.o(join, 1) -> Paint.Join.ROUND
                    I_2.o(join, 2) -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                val cap = s.c
                // The cap is tested with I_2.n against 0, 1 and 2, giving BUTT, ROUND or SQUARE;
                // no match falls back to BUTT.
                tp.strokeCap = when {
                    I_2.n(cap, 0) -> Paint.Cap.BUTT
                    I_2.n(cap, 1) -> Paint.Cap.ROUND
                    I_2.n(cap, 2) -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // No path effect is applied; strokes are drawn solid.
                tp.pathEffect = null
            }
        }
    }
}
