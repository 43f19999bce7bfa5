/*
 * Renders one table header cell. A composable supplied by the caller for the column replaces
 * everything else. Otherwise the column spec resolved from the layout decides whether the column
 * is sortable, its fallback label and where the arrow goes. The sort state that is passed in
 * drives the selected and active flags. The cell then goes to showLabelWithArrow together with any
 * icon or label color override for that column.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.animation.showLabelWithArrow

class HeaderCellContent(
    private val customHeaders: Map<ColumnKey, @Composable (Modifier) -> Unit>,
    private val layout: ScreenLayout,
    private val onSort: ((ColumnKey) -> Unit)?,
    private val labelOverrides: Map<ColumnKey, String>,
    private val sortState: SortState?,
    private val headerAlignmentOverrides: Map<ColumnKey, TextAlign>,
    private val iconOverrides: Map<ColumnKey, ImageVector>,
    private val labelColorOverrides: Map<ColumnKey, Color?>
) {
    @Composable
    operator fun invoke(scope: RowScope, col: ColumnKey, modifier: Modifier) {
        val custom = customHeaders[col]
        if (custom != null) {
            custom(modifier)
        } else {
            val cs = layout.resolveColumn(col)
            val isSortable = cs.isSortable()
            // The handler is passed as null when the column isn't sortable or no onSort was
            // supplied.
            val onSortClick = if (isSortable && onSort != null) { { onSort(col) } } else null
            // The label is chosen in this order: the caller's override, then the layout's
            // override, then the string resource when headerLabelRes is nonzero, else the plain
            // headerLabel.
            val label = labelOverrides[col]
                ?: layout.headerLabelOverrides[col]
                ?: if (cs.headerLabelRes != 0) stringResource(cs.headerLabelRes) else cs.headerLabel
            val isSelected = sortState?.column == col
            // This depends only on the direction and not on which column is sorted. It is true for
            // every header while the sort is ascending, and false when sortState is null.
            val isActive = sortState?.isAscending == true
            val align = headerAlignmentOverrides[col] ?: TextAlign.Center
            showLabelWithArrow(
                text = label,
                modifier = modifier,
                selected = isSelected,
                active = isActive,
                onClick = onSortClick,
                headerAlign = align,
                arrowBelow = cs.isArrowBelow,
                leadingIcon = iconOverrides[col],
                labelColorOverride = labelColorOverrides[col]
            )
        }
    }
}
