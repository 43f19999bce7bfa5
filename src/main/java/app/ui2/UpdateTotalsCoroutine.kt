/*
 * Records a colour for the current theme palette and mode in the theme repository's totals map,
 * then persists the whole map with each colour as an ARGB long.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class UpdateTotalsCoroutine(
    private val viewModel: MainViewModel,
    private val color: Color
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = viewModel.state.value
        val palette = settings.themePaletteId
        val mode = settings.themeMode.name
        val repo = viewModel.gmsThemeRepo
        val key = "$palette-$mode"
        // The key joins palette id and mode name, so palette 2 with mode DARK gives "2-DARK". Map
        // plus replaces any colour already stored under that key, and the new map is assigned
        // before it is persisted.
        val cur = repo.totals.value + (key to color)
        repo.totals.value = cur
        repo.store.persist(cur.mapValues { (_, c) -> c.toArgb().toLong() })
    }

    /** The update in its own scope, as AnimateScrollAction runs it. */
    suspend fun run() = coroutineScope { invoke(this) }
}
