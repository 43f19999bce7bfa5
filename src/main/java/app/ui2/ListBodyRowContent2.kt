/*
 * Returns a composable cell renderer for one ProjectedRow. It is called once per column with that
 * column's modifier and picks what to draw by ColumnKey. Mode switches the value, projected and
 * delta columns between the row's power and price fields. The rank column shows a medal badge, and
 * the card column shows an image with a name. Columns not matched draw nothing.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cardimage.CardImage
import app.ui1.medalBadge
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey
import xyz.elmetor.gibmemestrategist.schemes.Mode
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

// Cell content for one row of the list body, chosen by column.
internal fun listBodyRowContent2(
    rank: Int,
    sortColumn: ColumnKey,
    highlighted: Boolean,
    mode: Mode,
    row: ProjectedRow,
): @Composable RowScope.(ColumnKey, Modifier) -> Unit = { col, cellMod ->
    when (col) {
        ColumnKey.RANK -> {
            // sortColumn and highlighted are passed through to the badge, which also gets the cell
            // modifier directly.
            medalBadge(rank, sortColumn, highlighted, cellMod)
        }
        ColumnKey.CARD -> {
            val card = row.card
            Row(modifier = cellMod, verticalAlignment = Alignment.CenterVertically) {
                // The box is a fixed 30dp square: the image fills it, and the hold count overlays
                // its bottom-end corner.
                Box(modifier = Modifier.size(30.dp)) {
                    CardImage(
                        card.name,
                        card.name,
                        imageUrl = card.imageUrl,
                        modifier = Modifier.fillMaxSize().align(Alignment.Center),
                    )
                    // The count badge appears only for a positive holdCount; at zero or below it
                    // is hidden.
                    if (row.holdCount > 0) {
                        Text(
                            text = row.holdCount.toString(),
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(1))
                                .padding(horizontal = 2.dp),
                            color = ThemeColors.badgeText,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Clip,
                            softWrap = false,
                            maxLines = 1,
                        )
                    }
                }
                Spacer(Modifier.width(4.dp))
                // Weight 1 lets the name take the remaining row width and ellipsize when too long.
                // Held cards get the primary text color and others the muted one.
                Text(
                    text = card.name,
                    modifier = Modifier.weight(1f),
                    color = if (row.holdCount > 0) ThemeColors.textPrimary else ThemeColors.textMuted,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        ColumnKey.TIME_SCORE -> {
            // This when is used as a value with no else, so it must cover every Mode. POWER reads
            // rawPower and PRICE reads rawPrice.
            val value = when (mode) {
                Mode.POWER -> row.rawPower
                Mode.PRICE -> row.rawPrice
            }
            ValueCell(value, cellMod, mode)
        }
        ColumnKey.BEST_PRICE -> {
            when (mode) {
                // ProjectedCell receives the projected value together with the raw value for the
                // same mode.
                Mode.POWER -> ProjectedCell(row.projPower, row.rawPower, cellMod)
                Mode.PRICE -> ProjectedCell(row.projPrice, row.rawPrice, cellMod)
            }
        }
        ColumnKey.WEIGHT_DELTA -> {
            when (mode) {
                // Only the delta that matches the current mode is shown.
                Mode.POWER -> DeltaCell(row.powerDelta, cellMod)
                Mode.PRICE -> DeltaCell(row.priceDelta, cellMod)
            }
        }
        // The two 7-day columns ignore mode: SPEED_7D shows newP7d and MARKET_7D shows fdDeltaPct
        // as percents.
        ColumnKey.SPEED_7D -> {
            PercentCell(row.newP7d, cellMod)
        }
        ColumnKey.MARKET_7D -> {
            PercentCell(row.fdDeltaPct, cellMod)
        }
        else -> {}
    }
}
