/*
 * Lets a b0_2 receiver render a layout's columns by delegating to GmsListSchema.renderColumns,
 * which reports each column through emit.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import w.b0_2

@Composable
internal fun b0_2.rerenderColumns(
    layout: ScreenLayout,
    emit: (ColumnKey, Mint, Float, TextAlign, Modifier) -> Unit,
) {
    with(GmsListSchema) { renderColumns(layout, emit) }
}
