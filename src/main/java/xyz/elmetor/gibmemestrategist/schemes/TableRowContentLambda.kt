/*
 * Wraps one row's schema, layout, background color, tap handler and cell renderer. Invoking it
 * during composition delegates straight to schema.drawRow with those values.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class TableRowContentLambda(
    private val schema: GmsListSchema,
    private val layout: ScreenLayout,
    private val rowBg: Color,
    private val onTap: () -> Unit,
    private val cellContent: @Composable RowScope.(col: ColumnKey, cellMod: Modifier) -> Unit
) {
    @Composable
    operator fun invoke() {
        schema.drawRow(layout, rowBg, onTap, cellContent)
    }
}
