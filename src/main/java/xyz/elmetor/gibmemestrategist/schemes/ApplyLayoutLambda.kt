/*
 * Composable entry point that draws a sortable table for a ScreenLayout by passing every argument,
 * in the same order, to GmsListSchema.drawTable.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun applyLayout(
    layout: ScreenLayout,
    sortState: SortState,
    onSort: (ColumnKey) -> Unit,
    labelOverrides: Map<ColumnKey, String> = emptyMap(),
    customHeaders: Map<ColumnKey, @Composable (Modifier) -> Unit> = emptyMap(),
    headerAlignmentOverrides: Map<ColumnKey, TextAlign> = emptyMap(),
    iconOverrides: Map<ColumnKey, ImageVector> = emptyMap(),
    labelColorOverrides: Map<ColumnKey, Color?> = emptyMap(),
) {
    // The five override maps default to empty, so callers can pass only the layout, sort state and
    // sort callback.
    GmsListSchema.drawTable(layout, sortState, onSort, labelOverrides, customHeaders, headerAlignmentOverrides, iconOverrides, labelColorOverrides)
}
