package app.ui

import androidx.compose.runtime.Composer
import app.animation.composeIn
import app.ui2.ComposeRetainer
import xyz.elmetor.gibmemestrategist.schemes.OracleTierProjection
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.ui.graphics.Color

/*
 * BidComposables' composables in their compiled form, as the first commit's restart lambdas call
 * them: the arguments, then the composer and the changed flags. Each runs the composable in a
 * restart group whose scope replays the call through that lambda.
 */

/** [BidComposables.ResultRow] (the granted and next oracle tier); [ComposeRetainer] replays it. */
fun BidComposables.ResultRow(projection: OracleTierProjection, highlight: Boolean, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0302)
    composeIn(scope) { ResultRow(projection, highlight) }
    scope.endRestartGroup()?.updateScope(ComposeRetainer(projection, highlight, changed, 0))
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
