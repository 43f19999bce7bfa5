/*
 * Adds one lazy item per prize row, keyed by the row's first value and typed by its second, then a
 * single totals item drawn by contentType.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.gmst.model.Prizes
import app.gmst.model.State

fun LazyListScope.PrizeTotalsListBuilder(
    key: Prizes,
    duration: State,
    minStroke: Int,
    durationSpeed: MutableState<Int>,
    contentType: @Composable () -> Unit,
) {
    val rows = key.rows
    items(
        count = rows.size,
        key = { rows[it].first },
        contentType = { rows[it].second },
    ) { index ->
        ListItemContent(
            edgeGene = rows[index],
            accent = duration,
            boxRadius = minStroke,
            fillWeight = durationSpeed,
        )
    }
    // The key is fixed, so no row key may equal it, because lazy list keys must be unique.
    item(key = "prize-totals") {
        contentType()
    }
}
