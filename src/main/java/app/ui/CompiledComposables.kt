package app.ui

import androidx.compose.runtime.Composer
import app.animation.composeIn
import app.ui2.ComposeRetainer
import xyz.elmetor.gibmemestrategist.schemes.OracleTierProjection
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable

/*
 * BidComposables' composables in their compiled form, as the first commit's restart lambdas call
 * them: the arguments, then the composer and the changed flags. Each runs the composable in a
 * restart group whose scope replays the call through that lambda.
 */

/** [BidComposables.ResultRow] (the granted and next oracle tier); [ComposeRetainer] replays it. */
fun BidComposables.ResultRow(projection: OracleTierProjection, callingOracle: Boolean, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0302)
    composeIn(scope) { ResultRow(projection, callingOracle) }
    scope.endRestartGroup()?.updateScope(ComposeRetainer(projection, callingOracle, changed, 0))
}

/**
 * [BidComposables.LabeledColumn] (a labelled slider); [app.ui2.TokenListRecomposer] replays it.
 * [default] marks, from bit 6 on, the trailing parameters left at their defaults.
 */
@Suppress("UNCHECKED_CAST")
fun BidComposables.LabeledColumn(
    label: String, description: String, value: Int, valueRange: Any?, steps: Int,
    onValueChange: (Any?) -> Unit, valueText: (Any?) -> Unit, enabled: Boolean, hint: String?,
    body: ((Composer, Int) -> Unit)?, color: Long, composer: Composer, changed: Int, changed1: Int, default: Int,
) {
    val scope = composer.startRestartGroup(0x5A3C_0303)
    composeIn(scope) {
        LabeledColumn(
            label, description, value, valueRange as ClosedFloatingPointRange<Float>, steps, onValueChange as (Int) -> Unit,
            if (default and 0x40 != 0) { { it.toString() } } else valueText as (Int) -> String,
            if (default and 0x80 != 0) true else enabled,
            if (default and 0x100 != 0) null else hint,
            if (default and 0x200 != 0 || body == null) null else { { body(androidx.compose.runtime.currentComposer, 0) } },
            if (default and 0x400 != 0) ThemeColors.primary else Color(color.toULong()),
        )
    }
    scope.endRestartGroup()?.updateScope(
        app.ui2.TokenListRecomposer(label, description, value, valueRange, steps, onValueChange, valueText, enabled, hint ?: "", body ?: { _, _ -> }, color, changed, changed1, default)
    )
}

/**
 * [BidComposables]' bid summary cell in its compiled form; [app.ui2.ScoreCellContent] replays it.
 * It shows the five counts it is given in order, the row at [selectedIndex] (== [rowIndex]) in the
 * accent colour, [tint] muting the rest, [bold] > 0 in bold; a tap runs [onClick] when it is a
 * () -> Unit.
 */
@Suppress("UNCHECKED_CAST")
fun BidComposables.BidSummary(
    listBodyRow: Int, columnIndex: Int, colIndex: Int, rowIndex: Int, selectedIndex: Int, tint: Boolean, bold: Int,
    onClick: C.v0_2, composer: Composer, changed: Int,
) {
    val scope = composer.startRestartGroup(0x5A3C_0307)
    composeIn(scope) {
        val selected = rowIndex == selectedIndex
        androidx.compose.material3.Text(
            listOf(listBodyRow, columnIndex, colIndex, rowIndex, selectedIndex).joinToString(" \u00b7 "),
            androidx.compose.ui.Modifier.clickable { (onClick as? () -> Unit)?.invoke() },
            color = when { selected -> ThemeColors.accent(); tint -> ThemeColors.textMuted(); else -> ThemeColors.text() },
            fontWeight = if (bold > 0) androidx.compose.ui.text.font.FontWeight.Bold else null,
        )
    }
    scope.endRestartGroup()?.updateScope(app.ui2.ScoreCellContent(listBodyRow, columnIndex, colIndex, rowIndex, selectedIndex, bold, changed, onClick, tint) as (Composer, Int) -> Unit)
}
