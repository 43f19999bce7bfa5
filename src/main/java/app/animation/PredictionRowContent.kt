/*
 * Draws one table cell of a prediction row, choosing what to show from the ordinal of the column
 * key passed in at call time. The constructor captures the row's data and callbacks, while invoke
 * first merges the caller's change flags with the composer's own checks on the column and cell
 * modifier and skips when nothing relevant changed. Each branch opens its own replaceable group
 * with a fixed key and closes it, so the composer can tell branches apart when the column changes.
 * The name cell builds its row and inner column nodes by hand, and the chart cell derives two
 * curve series from the prediction before drawing.
 */
@file:OptIn(InternalComposeApi::class)

package app.animation

import kotlin.jvm.internal.Lambda
import w.LayoutWeightElement
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.Mode
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Renders one cell of a prediction row for the given [ColumnKey]: the check mark or
 * reading, the name with its counter, the power or price value, the daily and weekly
 * changes, the sparkline and the counter icon.
 */
class PredictionRowContent(
    val highlighted: Boolean,
    val rowIndex: Int,
    val column: ColumnKey,
    val showDetails: Boolean,
    val onClick: (() -> Unit)?,
    val scheme: Mode,
    val powerValue: Double?,
    val prediction: ReadyCard,
    val flatValue: Double?,
    val onTap: (() -> Unit)?,
    val dailyChange: Double?,
    val weeklyChange: Double?,
    val stats: P4.TierInfo,
    val history: List<*>,
    val labels: List<*>,
    val threshold: Double,
    val limit: Int,
    val mode: CurveStyle,
    val onSelect: () -> Unit,
    val depth: Int
) : Lambda<Unit>(5), Function5<RowScope, ColumnKey, Modifier, Composer, Int, Unit>
{

    /**
     * The changed value packs three bits per parameter, with col in the 0x70 slot and cellMod in
     * the 0x380 slot; the code below uses 0x10 and 0x80 for unchanged and 0x20 and 0x100 for
     * changed.
     */
    override fun invoke(rowScope: RowScope, col: ColumnKey, cellMod: Modifier, composer: Composer, changed: Int) {
        var dirty: Int
        // When the caller left col's slot empty, the composer compares col itself, e.g. changed =
        // 0 with an unchanged col gives dirty = 16.
        if (changed and 0x70 == 0) {
            dirty = (if (composer.changed(col)) 32 else 16) or changed
        } else {
            dirty = changed
        }
        // Same step for cellMod in the 0x380 slot; it reads changed rather than dirty, which gives
        // the same result since the step above never touches those bits.
        if (changed and 0x380 == 0) {
            dirty = dirty or if (composer.changed(cellMod)) 256 else 128
        }
        // Skipping needs bit 0 clear, col and cellMod reported unchanged and 0x400 set by the
        // caller, because nothing here sets that bit: changed = 0x400 with both unchanged gives
        // dirty = 0x490 = 1168 and skips, while changed = 0 gives 0x90 and always runs.
        if (dirty and 0x16d1 == 1168 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The bare Modifier companion is the base for the optional click modifiers;
            // Modifier.then with it returns the cell modifier itself.
            val emptyModifier = Modifier
            // Branches follow the ColumnKey ordinals.
            when (col.ordinal) {
                // Shows a check mark when the row is highlighted, otherwise the reading card for
                // this row and column.
                0 -> {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(1857675343)
                    if (highlighted) {
                        composerImpl.startReplaceableGroup(1857675357)
                        // dirty shr 3 and 0x70 moves the cellMod status from the 0x380 slot into
                        // the callee's second-parameter slot, where cellMod is passed, and 0x30c06
                        // adds fixed flag bits.
                        I.E1_2.b("\u2713", cellMod, ThemeColors.getPrimary(composerImpl), f3.b_2.L0(12), null, FontWeight.Bold, null, 0L, null,
                                TextAlign.End, 0L, 1, false, 1, 0, null, null, composerImpl, dirty shr 3 and 0x70 or 0x30c06, 3504,
                                116176)
                        composerImpl.endReplaceableGroup()
                    } else {
                        composerImpl.startReplaceableGroup(1857675891)
                        // dirty shl 3 and 0x1c00 moves the cellMod status into the
                        // fourth-parameter slot, matching cellMod's position among ReadingCard's
                        // arguments.
                        ScreenComposables.ReadingCard(rowIndex, column, showDetails, cellMod, composerImpl, dirty shl 3 and 0x1c00)
                        composerImpl.endReplaceableGroup()
                    }
                    composerImpl.endReplaceableGroup()
                }
                1 -> {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(1857676658)
                    val onClick = this.onClick
                    // The onClick handler is attached through foundation.a_2.f only when it is
                    // non-null; otherwise the row keeps the plain cell modifier.
                    val rowModifier = cellMod.then(if (onClick != null) androidx.compose.foundation.a_2.f(emptyModifier, false, onClick, 7) else emptyModifier)
                    // Row with the card image, a weighted name column and the optional counter
                    val verticalAlignment = Alignment.Bottom
                    // The row layout node is emitted inline with a start-arranged, bottom-aligned
                    // measure policy, then a reusable node that is created on first insertion and
                    // reused on recomposition.
                    composerImpl.startReplaceableGroup(693286680)
                    val rowPolicy = w.a0_2.a(Arrangement.Start, verticalAlignment, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val constructor = r0.i.b
                    val rowContent = p0.W_2.i(rowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = r0.i.e
                    K.q_2.M(composerImpl, setMeasurePolicy, rowPolicy)
                    val setLocals = r0.i.d
                    K.q_2.M(composerImpl, setLocals, rowLocals)
                    val setKeyHash = r0.i.f
                    // The compound key hash is written only when the node is new or the remembered
                    // hash differs, so an unchanged row skips that update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, rowContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
                    K4.b_2.a(prediction.name(), prediction.name(), null, prediction.image(), 0, null, null, composerImpl, 0, 116)
                    i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.o(emptyModifier, 4))
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // A weight of 1 with fill false lets the name column take at most the width
                    // left after the image and gap, without forcing it to fill that width.
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false)
                    // The inner column node repeats the row's node sequence with a top-start
                    // policy, reusing the same constructor and setters.
                    composerImpl.startReplaceableGroup(-483455358)
                    val columnPolicy = w.w_2.a(Arrangement.Top, Alignment.Start, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composerImpl.compoundKeyHash
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnContent = p0.W_2.i(element)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    K.q_2.M(composerImpl, setMeasurePolicy, columnPolicy)
                    K.q_2.M(composerImpl, setLocals, columnLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
                    // Name colour priority is highlighted first, then a positive depth, then the
                    // default; each branch opens a group with its own key, so switching colour
                    // source keeps the composer's groups apart.
                    val nameColor: Long
                    if (highlighted) {
                        composerImpl.startReplaceableGroup(1859140564)
                        nameColor = x3.e_2.c(ThemeColors, composerImpl, false)
                    } else if (depth > 0) {
                        composerImpl.startReplaceableGroup(1859140631)
                        nameColor = x3.e_2.a(ThemeColors, composerImpl, false)
                    } else {
                        composerImpl.startReplaceableGroup(1859140719)
                        nameColor = A1.A_2.x(ThemeColors, composerImpl, false)
                    }
                    val nameText = prediction.name()
                    val fontSize = f3.b_2.L0(12)
                    val fontWeight = FontWeight.Bold
                    I.E1_2.b(nameText, null, nameColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl,
                            199680, 3120, 120786)
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                    composerImpl.startReplaceableGroup(1857679668)
                    // The counter appears only for a positive depth, formatted through
                    // R.string.bs_counter_format with depth as its single argument, e.g. depth 3
                    // passes 3.
                    if (depth > 0) {
                        i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.o(emptyModifier, 2))
                        val counterText = k0.g_2.n(R.string.bs_counter_format, arrayOf<Any>(depth), composerImpl)
                        I.E1_2.b(counterText, null, ThemeColors.secondary(composerImpl), f3.b_2.L0(10), null, fontWeight, null, 0L, null, null, 0L, 1, false,
                                1, 0, null, null, composerImpl, 199680, 3504, 116690)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, false, true, false)
                    composerImpl.endReplaceableGroup()
                    composerImpl.endReplaceableGroup()
                }
                2 -> {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(1857680467)
                    // Captured overrides win over the prediction's own figures: with scheme POWER
                    // and powerValue 5.0 the cell shows 5.0, and with powerValue null it falls
                    // back to prediction.power(); any other scheme throws.
                    val current: Double? = when (scheme) {
                        Mode.POWER -> powerValue ?: prediction.power()
                        Mode.PRICE -> flatValue ?: prediction.price()
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Under POWER the colour depends on the current value through
                    // ThemeColors.power; under PRICE it comes from A1.A_2.x regardless of the
                    // value.
                    val valueColor: Long = when (scheme) {
                        Mode.POWER -> {
                            composerImpl.startReplaceableGroup(1857680789)
                            val color = ThemeColors.power(current, composerImpl)
                            composerImpl.endReplaceableGroup()
                            color
                        }
                        Mode.PRICE -> {
                            composerImpl.startReplaceableGroup(1857680867)
                            A1.A_2.x(ThemeColors, composerImpl, false)
                        }
                        else -> throw M4.z0_2.g(1857644222, composerImpl, false)
                    }
                    val formatted = k0.c_2.f(current, scheme)
                    val fontSize = f3.b_2.L0(12)
                    val fontWeight = FontWeight.Bold
                    val onTap = this.onTap
                    // onTap is attached the same way as onClick in the name cell, only when it is
                    // non-null.
                    I.E1_2.b(formatted, cellMod.then(if (onTap != null) androidx.compose.foundation.a_2.f(emptyModifier, false, onTap, 7) else emptyModifier), valueColor,
                            fontSize, null, fontWeight, null, 0L, null, TextAlign.Center, 0L, 0, false, 1, 0, null, null, composerImpl, 199680,
                            3456, 118224)
                    composerImpl.endReplaceableGroup()
                }
                3 -> {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(1857682076)
                    val dailyChange = this.dailyChange
                    // A null change shows "--"; otherwise the sign is always printed with one
                    // decimal, e.g. 2.34 gives "+2.3%" and -1.06 gives "-1.1%". String.format uses
                    // the default locale, so the decimal separator may differ.
                    I.E1_2.b(if (dailyChange == null) "--" else String.format("%+.1f%%", dailyChange), cellMod,
                            ScreenComposables.changeColor(dailyChange, composerImpl), f3.b_2.L0(12), null, null, null, 0L, null, TextAlign.Center, 0L, 1, false,
                            1, 0, null, null, composerImpl, dirty shr 3 and 0x70 or 0xc00, 3504, 116208)
                    composerImpl.endReplaceableGroup()
                }
                4 -> {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(1857682561)
                    val weeklyChange = this.weeklyChange
                    // Same formatting and colouring as the daily cell, applied to weeklyChange.
                    I.E1_2.b(if (weeklyChange == null) "--" else String.format("%+.1f%%", weeklyChange), cellMod,
                            ScreenComposables.changeColor(weeklyChange, composerImpl), f3.b_2.L0(12), null, null, null, 0L, null, TextAlign.Center, 0L, 1, false, 1,
                            0, null, null, composerImpl, dirty shr 3 and 0x70 or 0xc00, 3504, 116208)
                    composerImpl.endReplaceableGroup()
                }
                5 -> {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(1857684316)
                    // Without the enabled flag on stats the cell shows
                    // ScreenComposables.showDashPlaceholder instead of a chart, so no series are
                    // computed.
                    if (stats.flags().enabled) {
                        composerImpl.startReplaceableGroup(1857684358)
                        val projection = prediction.projection()
                        // The anchor is the prediction's own power for POWER and its price for
                        // every other scheme, ignoring the powerValue and flatValue overrides.
                        val anchor: Double? = if (scheme == Mode.POWER) {
                            prediction.power()
                        } else {
                            prediction.price()
                        }
                        // Price series fall back to the hourly samples when no series is available
                        val dynamicSeries: DoubleArray? = when (scheme) {
                            Mode.POWER -> PredictionCalculator.powerAt(projection, CurveStyle.DYNAMIC, anchor, prediction, history)
                            // An empty priceAt result counts as missing and triggers the sample
                            // fallback.
                            Mode.PRICE -> PredictionCalculator.priceAt(projection, CurveStyle.DYNAMIC, anchor, prediction, history).takeIf { it.isNotEmpty() }
                                    ?: run {
                                        val samples = PredictionCalculator.priceSamples(projection, CurveStyle.DYNAMIC, prediction, history)
                                        // Samples are used only when none is null: [1.0, null,
                                        // 2.0] yields null, which then goes to toHourlyArray
                                        // together with the anchor.
                                        val complete = if (samples.all { it != null }) samples.filterNotNull() else null
                                        ScreenComposables.toHourlyArray(complete, anchor)
                                    }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // The flat series is derived exactly like the dynamic one, with
                        // CurveStyle.FLAT in place of DYNAMIC.
                        val flatSeries: DoubleArray? = when (scheme) {
                            Mode.POWER -> PredictionCalculator.powerAt(projection, CurveStyle.FLAT, anchor, prediction, history)
                            Mode.PRICE -> PredictionCalculator.priceAt(projection, CurveStyle.FLAT, anchor, prediction, history).takeIf { it.isNotEmpty() }
                                    ?: run {
                                        val samples = PredictionCalculator.priceSamples(projection, CurveStyle.FLAT, prediction, history)
                                        val complete = if (samples.all { it != null }) samples.filterNotNull() else null
                                        ScreenComposables.toHourlyArray(complete, anchor)
                                    }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Both series go to the chart with the labels, threshold, limit and
                        // captured curve style; onSelect and onTap are forwarded, and the cellMod
                        // status is shifted into the 0x70 slot as in the other cells.
                        ScreenComposables.drawTariffChart(labels, cellMod, threshold, anchor, dynamicSeries, flatSeries, limit, mode, onSelect, onTap, 1, composerImpl,
                                dirty shr 3 and 0x70 or 0x48008, 0)
                        composerImpl.endReplaceableGroup()
                    } else {
                        composerImpl.startReplaceableGroup(1857688314)
                        ScreenComposables.showDashPlaceholder(androidx.compose.foundation.layout.c_2.f(cellMod, 30), composerImpl, 0)
                        composerImpl.endReplaceableGroup()
                    }
                    composerImpl.endReplaceableGroup()
                }
                6 -> {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(1857688617)
                    ScreenComposables.showCounterIcon(depth, cellMod.then(androidx.compose.foundation.layout.c_2.b), composerImpl, 0)
                    composerImpl.endReplaceableGroup()
                }
                else -> {
                    // Ordinals without a cell still open and close an empty group with its own
                    // key, so every branch leaves the same group structure.
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(1857688750)
                    composerImpl.endReplaceableGroup()
                }
            }
        }
    }
}
