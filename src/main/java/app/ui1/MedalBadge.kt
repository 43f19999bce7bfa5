package app.ui1

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MilitaryTech
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * A table row's rank cell: the rank, with a medal under the first three while the table is sorted
 * by a value column (sorted by card or rank the order carries no merit); a highlighted row's rank
 * shows in the accent colour.
 */
@Composable
fun medalBadge(rank: Int, sortColumn: ColumnKey, highlighted: Boolean, modifier: Modifier) =
    Box(modifier, contentAlignment = Alignment.Center) {
        if (rank in 1..3 && sortColumn != ColumnKey.CARD && sortColumn != ColumnKey.RANK) {
            Icon(Icons.Filled.MilitaryTech, null, Modifier.size(22.dp), tint = ThemeColors.highlight.copy(alpha = 0.35f))
        }
        Text(rank.toString(), color = if (highlighted) ThemeColors.accent() else ThemeColors.textMuted, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
