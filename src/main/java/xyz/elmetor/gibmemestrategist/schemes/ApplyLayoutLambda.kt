package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable

/**
 * Every override map defaults to empty, so callers pass only the columns they customise.
 */
@Composable
internal fun applyLayout(
    layout: ScreenLayout,
    sortState: SortState,
    onSort: (ColumnKey) -> Unit,
    labelOverrides: Map<ColumnKey, String> = emptyMap(),
    customHeaders: Map<ColumnKey, (sort: SortState, onToggle: (ColumnKey) -> Unit, labelOverride: String?) -> Unit> = emptyMap(),
    headerAlignmentOverrides: Map<ColumnKey, K0.i> = emptyMap(),
    iconOverrides: Map<ColumnKey, g0.f_2> = emptyMap(),
    labelColorOverrides: Map<ColumnKey, c0.q_2> = emptyMap(),
) {
    // The arguments are forwarded in drawTable's parameter order.
    GmsListSchema.drawTable(layout, sortState, onSort, labelOverrides, customHeaders, headerAlignmentOverrides, iconOverrides, labelColorOverrides)
}
