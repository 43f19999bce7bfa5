package rows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import championship.ChampionshipRow
import xyz.elmetor.gibmemestrategist.schemes.AppTextSizes
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The pieces a standings row draws between its name and its figures, called with the row's
 * composer: the medal counts of a points row, and the dot between the profit figures.
 */
object RowExtras {
    private val medals: @Composable (ChampionshipRow) -> Unit = { row ->
        Row(Modifier.padding(horizontal = 6.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            val size = AppTextSizes.captionSize(androidx.compose.runtime.currentComposer).sp
            Text(row.gold.toString(), color = ThemeColors.gold(), fontSize = size)
            Text(row.silver.toString(), color = ThemeColors.silver(), fontSize = size)
            Text(row.bronze.toString(), color = ThemeColors.bronze(), fontSize = size)
        }
    }

    private val dot: @Composable () -> Unit = {
        Text(" \u00b7 ", color = ThemeColors.textMuted(), fontSize = AppTextSizes.captionSize(androidx.compose.runtime.currentComposer).sp)
    }

    /** Gold, silver and bronze counts, each in its medal colour. */
    fun detail(row: ChampionshipRow, composer: Composer, changed: Int) {
        (medals as ComposableLambda).invoke(row, composer, changed)
    }

    fun separator(composer: Composer, changed: Int) {
        (dot as ComposableLambda).invoke(composer, changed)
    }
}
