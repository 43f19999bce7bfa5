/*
 * Renders a table header row by passing the row scope and layout to GmsListSchema.renderColumns,
 * with a HeaderCellContent as the content. Every override map and the sort state flow unchanged
 * into that cell renderer. This class only bundles them and makes no decisions of its own.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign

class TableHeaderRowContent(
    private val layout: ScreenLayout,
    private val customHeaders: Map<ColumnKey, @Composable (Modifier) -> Unit>,
    private val onSort: ((ColumnKey) -> Unit)?,
    private val labelOverrides: Map<ColumnKey, String>,
    private val sortState: SortState?,
    private val headerAlignmentOverrides: Map<ColumnKey, TextAlign>,
    private val iconOverrides: Map<ColumnKey, ImageVector>,
    private val labelColorOverrides: Map<ColumnKey, Color?>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A fresh HeaderCellContent is built on each composition, so it always carries the current
        // overrides and sort state rather than stale ones.
        GmsListSchema.renderColumns(
            scope = scope,
            layout = layout,
            content = HeaderCellContent(
                customHeaders = customHeaders,
                layout = layout,
                onSort = onSort,
                labelOverrides = labelOverrides,
                sortState = sortState,
                headerAlignmentOverrides = headerAlignmentOverrides,
                iconOverrides = iconOverrides,
                labelColorOverrides = labelColorOverrides
            )
        )
    }
}
