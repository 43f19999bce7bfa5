/*
 * Builds the cell renderer for one row of a list body. listBodyRowContent takes the row's state
 * once and returns a composable lambda that the caller runs inside a RowScope for each column,
 * passing the column key and that cell's modifier. The lambda switches on the key and draws one
 * Text or one small Row per cell, taking text and colour from the TensorBoardRow entry, the values
 * map keyed by the entry's symbol, and the extra arguments. Null or missing data falls back to a
 * "-" placeholder in a muted or placeholder colour, and a key with no branch draws nothing.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.formatAmount
import common.statusColor
import app.theme.LocalAppTheme
import components.renderThemed
import icons.TokenIcon
import app.ui4.c_2
import app.market.TensorBoardRow
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * Each argument is read only by the branches that need it: checked by CHECK and RANK, level and
 * label by RANK, values by CHANGE and RATIO, count by COUNT, and textColor only by ENTRY, while
 * rank, column and editable go only to renderThemed.
 */
internal fun listBodyRowContent(
    checked: Boolean,
    rank: Int,
    column: ColumnKey,
    editable: Boolean,
    values: Map<String, Double>,
    entry: TensorBoardRow,
    count: Int?,
    label: String,
    level: Int,
    textColor: Color
): @Composable RowScope.(ColumnKey, Modifier) -> Unit = { col, cellMod ->
    when (col) {
        // A checked row shows a check mark aligned to the cell's end, clipped rather than wrapped;
        // an unchecked row passes rank, column and editable to renderThemed with the same cell
        // modifier.
        ColumnKey.CHECK -> {
            if (checked) {
                Text(
                    text = "\u2713", // ✓
                    modifier = cellMod,
                    color = ThemeColors.primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1,
                )
            } else {
                renderThemed(rank, column, editable, cellMod)
            }
        }
        ColumnKey.RANK -> {
            Row(cellMod, verticalAlignment = Alignment.CenterVertically) {
                TokenIcon(entry.symbol, entry.symbol, imageUrl = label)
                Spacer(Modifier.width(4.dp))
                // Checked takes priority over level, so a checked row with level 2 still uses
                // highlight; only unchecked rows with a positive level get secondaryAccent.
                val nameColor = if (checked) {
                    ThemeColors.highlight
                } else if (level > 0) {
                    ThemeColors.secondaryAccent
                } else {
                    ThemeColors.textPrimary
                }
                // Weight with fill = false measures the symbol after the icon and level label and
                // lets it use at most the space left, shrinking with an ellipsis, so a long symbol
                // cannot push the level text out of the row.
                Text(
                    text = entry.symbol,
                    modifier = Modifier.weight(1f, fill = false),
                    color = nameColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The level label and its spacer appear only for a positive level; a level of zero
                // or below shows the symbol alone.
                if (level > 0) {
                    Spacer(Modifier.width(2.dp))
                    Text(
                        text = stringResource(2131690256, level),
                        color = ThemeColors.levelText,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Clip,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            }
        }
        ColumnKey.CHANGE -> {
            // A symbol missing from values gives a null change, which is still passed to c_2.g for
            // the text, but the colour then falls back to textMuted instead of changeColor.
            val change = values[entry.symbol]
            val text = c_2.g(change)
            val color = if (change != null) {
                ThemeColors.changeColor(change)
            } else {
                ThemeColors.textMuted
            }
            Text(
                text = text,
                modifier = cellMod,
                color = color,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
            )
        }
        ColumnKey.ENTRY -> {
            // A null entryValue skips formatAmount and leads to the placeholder branch below.
            val amount = entry.entryValue?.let { formatAmount(it, false) }
            if (amount == null) {
                Text(
                    text = "-",
                    modifier = cellMod,
                    color = ThemeColors.placeholder,
                    fontSize = 12.sp,
                    textAlign = TextAlign.End,
                    softWrap = false,
                    maxLines = 1,
                )
            } else {
                // The amount in the caller's textColor and the fixed " Sol" suffix in its own
                // colour are built into one annotated string, so they share one line and one end
                // alignment.
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = textColor)) {
                            append(amount)
                        }
                        withStyle(SpanStyle(color = ThemeColors.suffix)) {
                            append(" Sol")
                        }
                    },
                    modifier = cellMod,
                    fontSize = 12.sp,
                    textAlign = TextAlign.End,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
        ColumnKey.EXIT -> {
            val amount = entry.currentValue?.let { formatAmount(it, false) } ?: "-"
            // The colour is chosen from currentValue itself so it matches the text: a null value
            // gives "-" in textMuted.
            val color = if (entry.currentValue != null) {
                ThemeColors.textPrimary
            } else {
                ThemeColors.textMuted
            }
            Text(
                text = amount,
                modifier = cellMod,
                color = color,
                fontSize = 12.sp,
                textAlign = TextAlign.End,
                softWrap = false,
                maxLines = 1,
            )
        }
        ColumnKey.DELTA -> {
            // An entry value of zero or below counts as missing, so the cell shows "-" rather than
            // a difference measured from zero.
            val entryValue = entry.entryValue?.takeIf { it > 0L }
            val currentValue = entry.currentValue
            val delta = if (entryValue != null && currentValue != null) currentValue - entryValue else null
            // Gains and a zero delta carry "+", and losses carry a minus sign before the formatted
            // magnitude: entry 100 and current 80 give delta -20, shown as the minus sign followed
            // by formatAmount(20).
            val text = if (delta == null) {
                "-"
            } else if (delta >= 0L) {
                "+" + formatAmount(delta, false)
            } else {
                "\u2212" + formatAmount(-delta, false)
            }
            val entryAmount = entry.entryValue
            val currentAmount = entry.currentValue
            // Share of the entry value that has been lost decides the colour
            val color = if (entryAmount != null && currentAmount != null && entryAmount > 0L) {
                // Example: entry 100 with current 70 has lost 0.30 and gets positive, while
                // current 60 has lost 0.40 and gets highlight; a current above the entry makes the
                // share negative, so it also gets positive.
                if ((entryAmount - currentAmount).toDouble() / entryAmount < 0.33) {
                    ThemeColors.positive
                } else {
                    ThemeColors.highlight
                }
            } else {
                ThemeColors.placeholder
            }
            Text(
                text = text,
                modifier = cellMod,
                color = color,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
            )
        }
        ColumnKey.GRADE -> {
            val grade = entry.grade ?: "-"
            // Grades outside S+ to E, including the "-" fallback, use textMuted; S, A, B and D
            // take their colours from LocalAppTheme, the rest from ThemeColors.
            val color = when (grade) {
                "S+" -> ThemeColors.gradeSPlus
                "S" -> LocalAppTheme.current.colors.gradeS
                "A" -> LocalAppTheme.current.colors.gradeA
                "B" -> LocalAppTheme.current.colors.gradeB
                "C" -> ThemeColors.highlight
                "D" -> LocalAppTheme.current.colors.gradeD
                "E" -> ThemeColors.gradeE
                else -> ThemeColors.textMuted
            }
            Text(
                text = grade,
                modifier = cellMod,
                color = color,
                fontSize = (if (grade == "S+") 13.799999f else 12f).sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
        ColumnKey.SCORE -> {
            val score = entry.score
            val grade = entry.grade ?: "-"
            // The score takes its colour from the entry's grade, using the same mapping as the
            // GRADE column.
            val color = when (grade) {
                "S+" -> ThemeColors.gradeSPlus
                "S" -> LocalAppTheme.current.colors.gradeS
                "A" -> LocalAppTheme.current.colors.gradeA
                "B" -> LocalAppTheme.current.colors.gradeB
                "C" -> ThemeColors.highlight
                "D" -> LocalAppTheme.current.colors.gradeD
                "E" -> ThemeColors.gradeE
                else -> ThemeColors.textMuted
            }
            Text(
                text = if (score == null || score < 1.0) {
                    "-"
                } else if (score >= 10000.0) {
                    "${(score / 1000.0).toInt()}k"
                } else {
                    score.toInt().toString()
                },
                modifier = cellMod,
                color = color,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
            )
        }
        ColumnKey.RATIO -> {
            val change = values[entry.symbol]
            // The ratio is a fraction shown as a truncated percentage, so 0.257 becomes "25%".
            val ratio = entry.ratio?.let { "${(it * 100).toInt()}%" } ?: "-"
            val baseline = entry.baselineValue ?: 0.0
            // An arrow marks a rise of at least 10 % over the baseline
            val text = if (change != null && baseline > 0.0 && (change - baseline) / baseline >= 0.1) {
                ratio + "\u2191"
            } else {
                ratio
            }
            Text(
                text = text,
                modifier = cellMod,
                color = statusColor(entry.status),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
            )
        }
        ColumnKey.COUNT -> {
            Text(
                text = count?.toString() ?: "-",
                modifier = cellMod,
                color = statusColor(entry.status),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
            )
        }
        else -> {}
    }
}
