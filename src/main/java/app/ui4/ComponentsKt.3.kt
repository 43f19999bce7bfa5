/*
 * Two composables drive Compose's composer by hand, and two plain helpers sit beside them. One
 * composable draws a standings row and the other draws a tappable label with a highlighted name.
 * Each composable opens a restart group and packs its parameters' change state into a dirty mask.
 * It skips its body when nothing changed, otherwise emits its layout nodes in a fixed order, and
 * at the end registers itself to rerun. Group starts and ends must pair in the same order on every
 * pass, because the composer matches groups by position. The helpers write an int argument into an
 * array guarded by a bit mask, and set a TextView's bottom padding from its font metrics.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui4

import android.widget.TextView
import app.font.FontWeights
import graphics.ColorValue
import navhost.GroupHelpers
import icons.IconVectors
import java.util.Locale
import kotlin.math.absoluteValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import ops.ArgumentState
import palette.PaletteGroups
import rows.RowExtras
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import championship.ResultMode as Mode
import app.gmst.model.Medal as Podium
import championship.ProfitOrder as ProfitMetric
import app.gmst.model.Badge as Role
import championship.ChampionshipRow as StandingRow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.AnnotatedString
import tint.TintGroups
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import xyz.elmetor.gibmemestrategist.schemes.TextSizes
import androidx.compose.ui.graphics.vector.ImageVector
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.runtime.InternalComposeApi

@JvmField
var cachedVector: ImageVector? = null

/**
 * One standings row: the rank (a tinted icon on podium rows), the name, and either the
 * profit figures (PROFIT mode) or the mode's own detail and points.
 */
fun showResultRow(
    row: StandingRow,
    mode: Mode,
    onClick: () -> Unit,
    order: ProfitMetric,
    composer: Composer,
    changed: Int,
) {
    val composer = composer as ComposerImpl
    // Opens the group that endRestartGroup at the bottom closes. The scope returned there is what
    // lets this row be recomposed on its own.
    composer.startRestartGroup(-235544392)
    // dirty packs three bits per parameter starting at bit 1: row in 14, mode in 112, onClick in
    // 896 and order in 7168. A slot the caller left at zero is filled here, with the slot's 4 bit
    // when the composer reports a change and its 2 bit when it does not.
    var dirty = changed
    if ((changed and 14) == 0) {
        dirty = dirty or (if (composer.changed(row)) 4 else 2)
    }
    if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.changed(mode)) 32 else 16)
    }
    if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    if ((changed and 7168) == 0) {
        dirty = dirty or (if (composer.changed(order)) 2048 else 1024)
    }
    // The mask keeps bit 0 and each slot's 2 bit, and drops the change bits, so it only equals
    // 1170 (2 + 16 + 128 + 1024) when every parameter is unchanged and no forced rerun is flagged.
    // A changed parameter leaves its masked bits at zero and stops the skip.
    if ((dirty and 5851) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // rankColor comes from the role. It is reused for the rank, the points and whichever
        // profit figure is not emphasised, so changing a role colour affects all of them.
        val role = row.role
        composer.startReplaceableGroup(161193487)
        val rankColor: Long
        // Each role gets its own replaceable group, so a row that switches between roles on
        // recomposition replaces that group's contents instead of reusing slots laid out for
        // another branch.
        when (role) {
            Role.GOLD -> {
                composer.startReplaceableGroup(892703693)
                rankColor = ThemeColors.gold(composer)
                composer.endReplaceableGroup()
            }

            Role.SILVER -> {
                composer.startReplaceableGroup(892703750)
                rankColor = ThemeColors.silver(composer)
                composer.endReplaceableGroup()
            }

            Role.BRONZE -> {
                composer.startReplaceableGroup(892703809)
                rankColor = ThemeColors.bronze(composer)
                composer.endReplaceableGroup()
            }

            Role.YOU -> {
                composer.startReplaceableGroup(892703868)
                rankColor = PaletteGroups.youColor(ThemeColors, composer, false)
            }

            Role.PLAIN -> {
                composer.startReplaceableGroup(892703926)
                rankColor = GroupHelpers.neutralColor(ThemeColors, composer, false)
            }

            else -> throw M4.z0_2.g(892695937, composer, false)
        }
        composer.endReplaceableGroup()
        // podium is read separately from role. accent stays null for rows without a podium, and
        // the icon branch below only reads it when row.podium is non-null.
        val podium = row.podium
        val accent: ColorValue?
        composer.startReplaceableGroup(1090451549)
        if (podium == null) {
            accent = null
        } else {
            val podiumColor: Long
            composer.startReplaceableGroup(-901058519)
            when (podium) {
                Podium.GOLD -> {
                    composer.startReplaceableGroup(892703368)
                    podiumColor = ThemeColors.gold(composer)
                    composer.endReplaceableGroup()
                }

                Podium.SILVER -> {
                    composer.startReplaceableGroup(892703427)
                    podiumColor = ThemeColors.silver(composer)
                    composer.endReplaceableGroup()
                }

                Podium.BRONZE -> {
                    composer.startReplaceableGroup(892703488)
                    podiumColor = ThemeColors.bronze(composer)
                    composer.endReplaceableGroup()
                }

                else -> throw M4.z0_2.g(892695937, composer, false)
            }
            composer.endReplaceableGroup()
            accent = ColorValue(podiumColor)
        }
        composer.endReplaceableGroup()
        // isYou only chooses the name colour further down. Rank colouring for the same row already
        // went through the YOU branch above.
        val isYou = row.role == Role.YOU
        val k = Modifier
        val allowedRow = androidx.compose.foundation.layout.c_2.f(
            androidx.compose.foundation.a_2.f(
                androidx.compose.foundation.layout.c_2.d(
                    k,
                    1f
                ), false, onClick, 7
            ), 36f
        )
        val container = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.a_2.l(
                allowedRow,
                0f,
                3f, 1
            ), 14f, 0f, 2
        )
        val vertical = Alignment.CenterVertically
        val horizontal = Arrangement.Start
        composer.startReplaceableGroup(693286680)
        val measurePolicy = w.a0_2.a(horizontal, vertical, composer)
        composer.startReplaceableGroup(-1323940314)
        val currentCompositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = r0.i.b
        val cascade = p0.W_2.i(container)
        // On first composition a new layout node is inserted. On later passes the node already at
        // this position is reused, and its measure policy and composition locals are written
        // again.
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(materialized)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = r0.i.e
        K.q_2.M(composer, setMeasurePolicy, measurePolicy)
        val setCompositionLocals = r0.i.d
        K.q_2.M(composer, setCompositionLocals, localMap)
        val setCompositeKeyHash = r0.i.f
        // The key hash is written on insert, or when the remembered value no longer matches, so an
        // unchanged row skips this write.
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(
                currentCompositeKeyHash,
                composer,
                currentCompositeKeyHash,
                setCompositeKeyHash
            )
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, cascade, SkippableUpdater<Any>(composer), composer, 2058660585)
        val rowScope = w.c0_2.a
        val rankBox = androidx.compose.foundation.layout.c_2.p(20f, 0f, 2)
        val center = Alignment.Center
        // The rank cell repeats the same node sequence one level deeper: policy, start node,
        // insert or reuse, then locals and key hash.
        composer.startReplaceableGroup(733328855)
        val boxPolicy = w.q_2.c(center, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocalMap = composer.currentCompositionLocalMap
        val boxContent = p0.W_2.i(rankBox)
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(materialized)
        } else {
            composer.useNode()
        }
        K.q_2.M(composer, setMeasurePolicy, boxPolicy)
        K.q_2.M(composer, setCompositionLocals, boxLocalMap)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, boxContent, SkippableUpdater<Any>(composer), composer, 2058660585)
        // Podium rows and plain rows use different group keys, so a row that gains or loses a
        // podium swaps the icon for the number cleanly.
        if (row.podium != null) {
            composer.startReplaceableGroup(1100155294)
            // Podium rows show the icon tinted with the podium colour, the rank as its description.
            I.L_2.b(
                IconVectors.podiumIcon(),
                row.rank.toString(),
                androidx.compose.foundation.layout.c_2.l(k, 16f),
                accent?.value ?: rankColor,
                composer,
                384,
                0
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1100155773)
            // Rows without a podium show the rank number as plain text in the role colour.
            I.E1_2.b(
                row.rank.toString(),
                null,
                rankColor,
                TextSizes.packIntToSize(getCurrentDensity(composer)),
                null,
                null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer,
                0, 3072, 122866
            )
            composer.endReplaceableGroup()
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
        val rowLabel = row.name
        val nameColor: Long
        if (isYou) {
            composer.startReplaceableGroup(1822178475)
            nameColor = PaletteGroups.youColor(ThemeColors, composer, false)
        } else {
            composer.startReplaceableGroup(1822178507)
            nameColor = TintGroups.nameColor(ThemeColors, composer, false)
        }
        val nameStyle = FontWeights.strong
        // weight(1f, true) lets the name take all the width left in the row, which pushes the
        // points or profit figures to the right edge.
        val modifier =
            androidx.compose.foundation.layout.a_2.n(with(rowScope) { k.weight(1f, true) }, 3f, 0f, 0f, 0f, 14)
        I.E1_2.b(
            rowLabel,
            modifier,
            nameColor,
            TextSizes.packIntToSize(getCurrentDensity(composer)),
            null,
            nameStyle,
            null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0,
            3120, 120784
        )
        composer.startReplaceableGroup(1822180112)
        val profit = Mode.PROFIT
        // Every mode except PROFIT gets the extra detail. Only row's change bits (dirty and 14)
        // are passed on, because that call receives no other parameter.
        if (mode != profit) {
            RowExtras.detail(row, composer, dirty and 14)
        }
        composer.endReplaceableGroup()
        if (mode == profit) {
            composer.startReplaceableGroup(1822181053)
            // order picks which of the two profit figures is emphasised. The emphasised one is
            // bold and coloured by its value, and the other keeps rankColor.
            val isNet = order == ProfitMetric.NET
            // Signed net amount, scaled down by 1e9 and shown with four decimals.
            val mainNetLamports = row.netLamports
            // Zero counts as positive. For example, -2500000000 becomes "-2.5000" and 0 becomes
            // "+0.0000", because the sign is taken first and the absolute value is formatted
            // after.
            val mainSign = if (mainNetLamports < 0L) "-" else "+"
            val netText = mainSign + String.format(Locale.US, "%.4f", Math.abs(mainNetLamports / 1E9))
            composer.startReplaceableGroup(1822181699)
            val netColor: Long
            // When net is not the chosen order the net figure stays neutral in rankColor.
            // Otherwise it is coloured by sign, with zero going to the neutral colour.
            if (!isNet) {
                netColor = rankColor
            } else if (row.netLamports > 0L) {
                composer.startReplaceableGroup(1822181832)
                netColor = PaletteGroups.gainColor(ThemeColors, composer, false)
            } else if (row.netLamports < 0L) {
                composer.startReplaceableGroup(1822181913)
                netColor = TintGroups.lossColor(ThemeColors, composer, false)
            } else {
                composer.startReplaceableGroup(1822181993)
                netColor = GroupHelpers.neutralColor(ThemeColors, composer, false)
            }
            composer.endReplaceableGroup()
            I.E1_2.b(
                netText,
                null,
                netColor,
                TextSizes.packIntToSize(getCurrentDensity(composer)),
                null,
                if (isNet) nameStyle else null,
                null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer,
                0, 3072, 122834
            )
            RowExtras.separator(composer, 0)
            // A missing return percentage is shown as an em dash instead of a number.
            val percentText = row.returnPercent?.let { "$it%" } ?: "\u2014"
            composer.startReplaceableGroup(1822183059)
            var percentColor = rankColor
            // The percentage is only recoloured when it is the emphasised figure, which is when
            // order is not NET.
            if (!isNet) {
                // Return percentage is coloured against 100: above is a gain, below a loss.
                val percent = row.returnPercent
                composer.startReplaceableGroup(737107397)
                // Null and exactly 100 both get the neutral colour. For example, 120 is coloured
                // as a gain and 85 as a loss.
                if (percent == null) {
                    composer.startReplaceableGroup(1228573538)
                    percentColor = GroupHelpers.neutralColor(ThemeColors, composer, false)
                } else if (percent > 100) {
                    composer.startReplaceableGroup(1228573588)
                    percentColor = PaletteGroups.gainColor(ThemeColors, composer, false)
                } else if (percent < 100) {
                    composer.startReplaceableGroup(1228573634)
                    percentColor = TintGroups.lossColor(ThemeColors, composer, false)
                } else {
                    composer.startReplaceableGroup(1228573679)
                    percentColor = GroupHelpers.neutralColor(ThemeColors, composer, false)
                }
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            I.E1_2.b(
                percentText,
                null,
                percentColor,
                TextSizes.packIntToSize(getCurrentDensity(composer)),
                null,
                if (isNet) null else nameStyle,
                null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer,
                0, 3072, 122834
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1822183286)
            // Outside PROFIT mode the row ends with its points, in bold and the role colour.
            I.E1_2.b(
                row.points.toString(),
                null,
                rankColor,
                TextSizes.packIntToSize(getCurrentDensity(composer)),
                null,
                nameStyle,
                null,
                0L,
                null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131026
            )
            composer.endReplaceableGroup()
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
    }
    // endRestartGroup returns null when the body read nothing that can invalidate it, and in that
    // case no rerun is registered.
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The rerun passes changed or 1. Setting bit 0 keeps the masked dirty value away from
        // 1170, so a rerun always executes the body instead of skipping.
        endRestartGroup.updateScope { nextComposer: Composer, _: Int ->
            showResultRow(row, mode, onClick, order, nextComposer, changed or 1)
        }
    }
}

/**
 * Stores [value] as int argument [index] of the current operation.
 * @throws IllegalStateException when that argument has already been pushed.
 */
fun pushArgument(state: ArgumentState, index: Int, value: Int) {
    // Each argument index owns one bit of the Int mask. For example, index 3 maps to the flag 8.
    val mArgFlag = 1 shl index
    // A second push to the same index, before its bit is cleared, throws. The error message names
    // the argument through the current operation.
    if ((state.mask and mArgFlag) != 0) {
        throw IllegalStateException("Already pushed argument ${state.currentOperation().argumentName(index)}")
    }
    state.mask = state.mask or mArgFlag
    // The slot is counted back from state.size by firstIndex and then forward by index. For
    // example, size 10, firstIndex 3 and index 1 write to args[8].
    state.args[state.size - state.currentOperation().firstIndex + index] = value
}

/**
 * Shows the prefix label, then " - " and the formatted detail for [text], with the first
 * occurrence of [text] in that detail drawn in the accent colour.
 */
fun showHighlightedText(text: String?, onClick: () -> Unit, composer: Composer, changed: Int) {
    val composer = composer as ComposerImpl
    composer.startRestartGroup(1509287451)
    var dirty = changed
    // There are only two slots here: text in 14 and onClick in 112. The skip mask 91 keeps bit 0
    // plus each slot's 2 and 8 bits, and 18 means both slots are unchanged.
    if ((changed and 14) == 0) {
        dirty = dirty or (if (composer.changed(text)) 4 else 2)
    }
    if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
    }
    if ((dirty and 91) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val accent = ThemeColors.accent(composer)
        val weight = FontWeights.strong
        val k = Modifier
        val allowedRow = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.f(
                androidx.compose.foundation.layout.c_2.d(
                    k,
                    1f
                ), false, onClick, 7
            ),
            0f,
            3f, 1
        )
        val modifier = androidx.compose.foundation.layout.a_2.k(allowedRow, 14f, 8f)
        val start = Alignment.Start
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = w.w_2.a(
            Arrangement.Top,
            start, composer
        )
        composer.startReplaceableGroup(-1323940314)
        val currentCompositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = r0.i.b
        val cascade2 = p0.W_2.i(modifier)
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(materialized)
        } else {
            composer.useNode()
        }
        K.q_2.M(composer, r0.i.e, measurePolicy)
        K.q_2.M(composer, r0.i.d, localMap)
        val setCompositeKeyHash = r0.i.f
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(
                currentCompositeKeyHash,
                composer,
                currentCompositeKeyHash,
                setCompositeKeyHash
            )
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, cascade2, SkippableUpdater<Any>(composer), composer, 2058660585)
        val prefix = k0.g_2.o(composer, 2131690161)
        composer.startReplaceableGroup(-1458683179)
        // A null or blank text produces no detail, so the label then shows only the prefix.
        val detail: String? =
            if (text == null || text.isBlank()) null else {
                k0.g_2.n(
                    2131690160,
                    arrayOf<Any>(text),
                    composer
                )
            }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1458683062)
        val b = AnnotatedString.Builder()
        // Each pushStyle is matched by a pop in a finally block, so the builder's style stack
        // stays balanced even if an append throws.
        val labelSpanCap =
            b.pushStyle(z0.t_2(ThemeColors.labelText(composer), 0L, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530))
        try {
            b.append(prefix)
        } finally {
            b.pop(labelSpanCap)
        }
        // The text != null check lets text be used as a non-null String below, although detail is
        // only non-null when text was present.
        if (detail != null && text != null) {
            b.append(" - ")
            // Only the first occurrence is highlighted, and a detail that does not contain text is
            // appended unstyled. For example, in "Pick Alice now" with text "Alice", idx is 5.
            val idx = detail.indexOf(text)
            if (idx < 0) {
                b.append(detail)
            } else {
                b.append(detail.substring(0, idx))
                val nameSpanCap =
                    b.pushStyle(z0.t_2(accent, 0L, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530))
                try {
                    b.append(text)
                } finally {
                    b.pop(nameSpanCap)
                }
                // The tail resumes right after the highlighted span. In the example, substring(10)
                // yields " now".
                b.append(detail.substring(text.length + idx))
            }
        }
        val res = b.toAnnotatedString()
        composer.endReplaceableGroup()
        I.E1_2.c(
            res,
            null,
            ThemeColors.bodyText(composer),
            TextSizes.packIntToSize(getCurrentDensity(composer)),
            null,
            null, null, 0L, null, TextAlign.Center, 0L, 2, false, 1, 0, null, null, null, composer,
            0, 3120, 251378
        )
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
    }
    val endRestartGroup = composer.endRestartGroup()
    // As in showResultRow, the rerun sets bit 0 so the body is executed instead of skipped.
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { nextComposer: Composer, _: Int ->
            showHighlightedText(text, onClick, nextComposer, changed or 1)
        }
    }
}

/**
 * Raises the bottom padding so the last baseline sits [bottom] px above the view's bottom edge.
 */
fun adjustBottomPadding(view: TextView, bottom: Int) {
    // A negative distance is rejected before any metrics are read.
    if (bottom < 0) {
        throw IllegalArgumentException()
    }
    val metrics = view.paint.fontMetricsInt
    // With font padding included, the distance below the baseline is measured to the metrics'
    // bottom, otherwise only to the descent.
    val amount = if (view.includeFontPadding) metrics.bottom else metrics.descent
    // Padding is only changed when the requested distance exceeds what the font already leaves.
    // For example, bottom 12 with amount 5 sets bottom padding to 7, while bottom 4 leaves the
    // padding untouched.
    if (bottom > amount.absoluteValue) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom - amount)
    }
}
