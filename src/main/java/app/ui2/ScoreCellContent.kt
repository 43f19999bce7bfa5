/*
 * Captures row and column indices, selection, bold, padding, tint and a cell modifier; when
 * invoked with a Composer it passes them to BidComposables.BidSummary, with padding (low bit set,
 * run through K.q_2.N) as the flags.
 */
package app.ui2

import app.ui.BidComposables
import app.ui.BidSummary
import androidx.compose.runtime.Composer

class ScoreCellContent(
    val listBodyRow: Int,
    val columnIndex: Int,
    val colIndex: Int,
    val rowIndex: Int,
    val selectedIndex: Int,
    val bold: Int,
    val padding: Int,
    val cellMod: C.v0_2,
    val tint: Boolean
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        val flags = K.q_2.N(padding or 1)
        BidComposables.BidSummary(
            listBodyRow, columnIndex, colIndex, rowIndex, selectedIndex, tint, bold, cellMod, composer, flags
        )
        return Unit
    }
}
