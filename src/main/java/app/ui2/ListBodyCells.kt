package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import java.util.Locale
import xyz.elmetor.gibmemestrategist.schemes.Mode
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** A power to one decimal, a price to four; "--" without a value. */
private fun cellNumber(value: Double?, mode: Mode): String =
    value?.let { String.format(Locale.US, if (mode == Mode.PRICE) "%.4f" else "%.1f", it) } ?: "--"

@Composable
private fun Cell(text: String, modifier: Modifier, color: androidx.compose.ui.graphics.Color) =
    Text(text, modifier, color = color, fontSize = 12.sp, textAlign = TextAlign.End, maxLines = 1)

/** The value of the hour shown (power or price, by [mode]). */
@Composable
fun ValueCell(value: Double?, modifier: Modifier, mode: Mode) = Cell(cellNumber(value, mode), modifier, ThemeColors.textPrimary)

/** The projected value (four significant digits, power or price), green above the value now ([raw]) and red below it. */
@Composable
fun ProjectedCell(projected: Double?, raw: Double?, modifier: Modifier) {
    val color = when {
        projected == null || raw == null || projected == raw -> ThemeColors.textPrimary
        projected > raw -> ThemeColors.positive
        else -> ThemeColors.negative
    }
    Cell(projected?.let { String.format(Locale.US, "%.4g", it) } ?: "--", modifier, color)
}

/** A signed change, green when it rises and red when it falls. */
@Composable
fun DeltaCell(delta: Double?, modifier: Modifier) =
    Cell(delta?.let { String.format(Locale.US, "%+.1f", it) } ?: "--", modifier, signColor(delta))

/** A signed change in percent, green when it rises and red when it falls. */
@Composable
fun PercentCell(percent: Double?, modifier: Modifier) =
    Cell(percent?.let { String.format(Locale.US, "%+.1f%%", it) } ?: "--", modifier, signColor(percent))

@Composable
private fun signColor(value: Double?) = when {
    value == null || value == 0.0 -> ThemeColors.textMuted
    value > 0 -> ThemeColors.positive
    else -> ThemeColors.negative
}
