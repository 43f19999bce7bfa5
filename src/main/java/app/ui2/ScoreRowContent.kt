/*
 * Builds the content of one score-table cell, where the row's state is fixed at construction and
 * each invoke supplies a ColumnKey, a Modifier, a Composer and change flags. The column's ordinal
 * picks which value is shown and which color it gets, taken from ThemeColors, ThemeConfig,
 * RowLayoutHelper or ActionRunner. Most branches hand a string, the cell modifier and that color
 * to I.E1_2.b inside their own replaceable group. Column 0 shows a check mark or a ScoreCell,
 * column 1 emits a row node with a CardImage, the item name and an optional count, and ordinals
 * without a branch emit an empty group.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui2.ActionRunner
import app.cardimage.CardImage
import app.theme.LocalThemeConfig
import app.components.ScoreCell
import app.layout.RowLayoutHelper
import app.forecast.Rating
import app.theme.ThemeConfig
import app.util.UiUtils
import java.io.Serializable
import java.util.Arrays
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Each field is read only inside invoke: selected and count steer colors in columns 0 and 1,
 * cellType, columnIndex and highlighted feed ScoreCell, caption goes to CardImage, weights and
 * gradeMap serve the price column, and title and color serve column 17.
 */
class ScoreRowContent(
    val selected: Boolean,
    val columnIndex: Int,
    val cellType: ScanSelection,
    val highlighted: Boolean,
    val item: ScanItem,
    val scores: Rating,
    val weights: Map<*, *>,
    val gradeMap: Map<*, *>,
    val title: String,
    val color: Long,
    val caption: String,
    val count: Int
) : kotlin.jvm.internal.Lambda<Any?>(5), Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    /**
     * col must be a ColumnKey, cellMod a Modifier, composer a Composer and changed a Number, or
     * the casts throw ClassCastException.
     */
    override fun invoke(listBodyRow: Any?, col: Any?, cellMod: Any?, composer: Any?, changed: Any?): Any? {
        val column = col as ColumnKey
        val modifier = cellMod as Modifier
        val c = composer as Composer
        // The caller's change bits are kept as they are; the column and modifier slots are
        // computed here only when the caller left them at zero.
        val changedFlags = (changed as Number).toInt()
        // Change bits for the column and the cell modifier
        var dirty = if ((changedFlags and 0x70) == 0) {
            (if (c.changed(column)) 32 else 16) or changedFlags
        } else {
            changedFlags
        }
        // The modifier slot is filled the same way, 256 when the composer reports it changed and
        // 128 otherwise, but only when the caller left the 0x380 bits empty.
        if ((changedFlags and 0x380) == 0) {
            dirty = dirty or (if (c.changed(modifier)) 256 else 128)
        }
        // The body is skipped only when the composer is skipping and the masked dirty bits equal
        // 1168; the group's previous output is then kept and no column branch runs.
        if ((dirty and 0x16d1) == 1168 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            // Cell content depends on the column's position in ColumnKey
            when (column.ordinal) {
                0 -> {
                    c.startReplaceableGroup(1920877354)
                    // A selected row shows a bold check mark aligned to the end; dirty shr 3 and
                    // 0x70 moves the modifier's bits down one slot for the callee, so 256 becomes
                    // 32.
                    if (selected) {
                        c.startReplaceableGroup(1920877388)
                        I.E1_2.b(
                            "✓", modifier, ThemeColors.checkMarkColor(c), UiUtils.toSp(12),
                            null, FontWeight.Bold, null, 0L, null, TextAlign.End, 0L, 1, false, 1, 0, null, null, c,
                            dirty shr 3 and 0x70 or 0x30c06, 3504, 116176
                        )
                        c.endReplaceableGroup()
                    } else {
                        c.startReplaceableGroup(1920877933)
                        // An unselected row maps cellType through UiUtils.columnOf and passes it,
                        // with columnIndex and highlighted, to ScoreCell; dirty shl 3 and 0x1c00
                        // lifts the modifier bits, so 256 becomes 2048 and 128 becomes 1024.
                        val selectionColumn = UiUtils.columnOf(cellType)
                        ScoreCell(columnIndex, selectionColumn, highlighted, modifier, c, dirty shl 3 and 0x1c00)
                        c.endReplaceableGroup()
                    }
                    c.endReplaceableGroup()
                }
                // Ordinal 1 emits its own layout node, with start arrangement and bottom vertical
                // alignment, holding the card image, the name and an optional count.
                1 -> {
                    c.startReplaceableGroup(1920878369)
                    val verticalAlignment = Alignment.Bottom
                    c.startReplaceableGroup(693286680)
                    val measurePolicy = w.a0_2.a(Arrangement.Start, verticalAlignment, c)
                    c.startReplaceableGroup(-1323940314)
                    val compoundKeyHash = c.compoundKeyHash
                    val localMap = c.currentCompositionLocalMap
                    val nodeFactory = r0.i.b
                    val content = p0.W_2.i(modifier)
                    c.startReusableNode()
                    // A new node is created only while inserting; on later recompositions the
                    // existing node is reused, and the K.q_2.M calls after it run in both cases.
                    if (c.inserting) {
                        c.createNode(nodeFactory)
                    } else {
                        c.useNode()
                    }
                    K.q_2.M(c, r0.i.e, measurePolicy)
                    K.q_2.M(c, r0.i.d, localMap)
                    val setCompoundHash = r0.i.f
                    // The compound key hash is passed on only at first insertion or when the
                    // remembered value differs from the current hash.
                    if (c.inserting || c.rememberedValue() != compoundKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(compoundKeyHash, c, compoundKeyHash, setCompoundHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(c), c, 2058660585)
                    val name = item.name
                    // The item name goes in as both of CardImage's first two arguments, with
                    // caption as the fourth.
                    CardImage(name, name, null, caption, 0, null, null, c, 0, 116)
                    val companion = Modifier
                    i1.a_2.c(c, androidx.compose.foundation.layout.c_2.o(companion, 4))
                    val textColor: Long
                    // The order of these checks sets precedence: a selected row uses the selected
                    // color even when count is positive, an unselected row with count above zero
                    // uses the queued color, and any other row uses ActionRunner.nameColor.
                    if (selected) {
                        c.startReplaceableGroup(482306324)
                        textColor = RowLayoutHelper.selectedColor(ThemeColors, c, false)
                    } else if (count > 0) {
                        c.startReplaceableGroup(482306392)
                        textColor = RowLayoutHelper.queuedColor(ThemeColors, c, false)
                    } else {
                        c.startReplaceableGroup(482306476)
                        textColor = ActionRunner.nameColor(ThemeColors, c, false)
                    }
                    val fontSize = UiUtils.toSp(12)
                    val fontWeight = FontWeight.Bold
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The name text receives a LayoutWeightElement built from weight 1.0 with fill
                    // false, rather than the cell modifier.
                    val element = LayoutWeightElement(i3.i.h(1.0f, Float.MAX_VALUE), false)
                    I.E1_2.b(
                        item.name, element, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, null, c, 199680, 3120, 120784
                    )
                    c.startReplaceableGroup(1920879999)
                    // The count text is added only for a positive count. Count is the single
                    // element of the argument array passed with a fixed resource id, and the text
                    // gets size 10 and the caption color.
                    if (count > 0) {
                        i1.a_2.c(c, androidx.compose.foundation.layout.c_2.o(companion, 2))
                        val countText = k0.g_2.n(2131690691, arrayOf<Any>(count), c)
                        I.E1_2.b(
                            countText, null, ThemeColors.captionColor(c), UiUtils.toSp(10), null, fontWeight, null, 0L,
                            null, null, 0L, 1, false, 1, 0, null, null, c, 199680, 3504, 116690
                        )
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(c, false, false, true, false)
                    c.endReplaceableGroup()
                    c.endReplaceableGroup()
                }
                // Ordinal 11 shows item.change: a null change gets the muted color, and any other
                // value is colored by ThemeColors.valueColor from that value.
                11 -> {
                    c.startReplaceableGroup(1920881322)
                    val change = item.change
                    val text = k0.c_2.g(change)
                    val textColor: Long
                    if (change != null) {
                        c.startReplaceableGroup(1920882340)
                        textColor = ThemeColors.valueColor(change, c)
                        c.endReplaceableGroup()
                    } else {
                        c.startReplaceableGroup(1920882409)
                        textColor = ActionRunner.mutedColor(ThemeColors, c, false)
                    }
                    I.E1_2.b(
                        text, modifier, textColor, UiUtils.toSp(12), null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 0L, 0,
                        false, 1, 0, null, null, c, dirty shr 3 and 0x70 or 0x30c00, 3456, 118224
                    )
                    c.endReplaceableGroup()
                }
                // Ordinal 12 formats scores.matchScore to one decimal with String.format, which
                // follows the default locale, so 3.46 shows as 3.5, or as 3,5 under a
                // comma-decimal locale.
                12 -> {
                    c.startReplaceableGroup(1920883326)
                    val args = arrayOfNulls<Any>(1)
                    val matchScore = scores.matchScore
                    args[0] = matchScore
                    val text = String.format("%.1f", *Arrays.copyOf(args, 1))
                    I.E1_2.b(
                        text, modifier, ThemeColors.valueColor(matchScore, c), UiUtils.toSp(12), null,
                        null, null, 0L, null, TextAlign.Center, 0L, 0, false, 1, 0, null, null, c,
                        dirty shr 3 and 0x70 or 0xc00, 3456, 118256
                    )
                    c.endReplaceableGroup()
                }
                // Ordinal 13 formats scores.rebate the same one-decimal way and uses the emphasis
                // color whatever the value.
                13 -> {
                    c.startReplaceableGroup(1920883719)
                    val text = String.format("%.1f", *Arrays.copyOf(arrayOf<Any?>(scores.rebate), 1))
                    I.E1_2.b(
                        text, modifier, ThemeColors.emphasisColor(c), UiUtils.toSp(12), null, null,
                        null, 0L, null, TextAlign.Center, 0L, 0, false, 1, 0, null, null, c,
                        dirty shr 3 and 0x70 or 0xc00, 3072, 122352
                    )
                    c.endReplaceableGroup()
                }
                // Ordinal 14 shows a price colored by the item's grade, both looked up by item
                // name.
                14 -> {
                    c.startReplaceableGroup(1920884061)
                    val name = item.name
                    // A Double stored under the item's name in weights takes precedence over
                    // scores.price; a missing key falls back to scores.price, while a stored
                    // non-Double value fails the cast.
                    val override = weights[name] as Double?
                    val price: Double = override ?: scores.price
                    // Prices below 1.0, including zero and negatives, print as -. Values from
                    // 10000 up are shown in whole thousands with a k, truncated rather than
                    // rounded, and the rest as a truncated integer: 0.5 gives -, 950.7 gives 950,
                    // 12999 gives 12k.
                    val priceStr = if (price <= 0.0 || price < 1.0) {
                        "-"
                    } else if (price >= 10000.0) {
                        "${(price / 1000.0).toInt()}k"
                    } else {
                        price.toInt().toString()
                    }
                    // A missing key, a null grade or any string not matched below falls to the
                    // muted color.
                    val grade = gradeMap[name] as String?
                    c.startReplaceableGroup(898590114)
                    val gradeColor: Long
                    // Matching is exact and case-sensitive, so S and S+ are separate grades. S+
                    // uses ThemeColors.topGradeColor, S, A, B and D read their colors from the
                    // ThemeConfig supplied by LocalThemeConfig, C uses the selected color and E
                    // uses ActionRunner.gradeEColor.
                    when (grade) {
                        "S" -> {
                            c.startReplaceableGroup(-227767896)
                            gradeColor = (c.consume(LocalThemeConfig) as ThemeConfig).colors().gradeSColor()
                            c.endReplaceableGroup()
                        }
                        "S+" -> {
                            c.startReplaceableGroup(-227767935)
                            gradeColor = ThemeColors.topGradeColor(c)
                            c.endReplaceableGroup()
                        }
                        "A" -> {
                            c.startReplaceableGroup(-227767856)
                            gradeColor = (c.consume(LocalThemeConfig) as ThemeConfig).colors().gradeAColor()
                            c.endReplaceableGroup()
                        }
                        "B" -> {
                            c.startReplaceableGroup(-227767816)
                            gradeColor = (c.consume(LocalThemeConfig) as ThemeConfig).colors().gradeBColor()
                            c.endReplaceableGroup()
                        }
                        "C" -> {
                            c.startReplaceableGroup(-227767776)
                            gradeColor = RowLayoutHelper.selectedColor(ThemeColors, c, false)
                        }
                        "D" -> {
                            c.startReplaceableGroup(-227767738)
                            gradeColor = (c.consume(LocalThemeConfig) as ThemeConfig).colors().gradeDColor()
                            c.endReplaceableGroup()
                        }
                        "E" -> {
                            c.startReplaceableGroup(-227767698)
                            gradeColor = ActionRunner.gradeEColor(ThemeColors, c, false)
                        }
                        else -> {
                            c.startReplaceableGroup(-227767661)
                            gradeColor = ActionRunner.mutedColor(ThemeColors, c, false)
                        }
                    }
                    c.endReplaceableGroup()
                    I.E1_2.b(
                        priceStr, modifier, gradeColor, UiUtils.toSp(12), null, null, null, 0L, null, TextAlign.Center, 0L, 0,
                        false, 1, 0, null, null, c, dirty shr 3 and 0x70 or 0xc00, 3072, 122352
                    )
                    c.endReplaceableGroup()
                }
                // Ordinal 15 shows item.max. A present value is truncated to Int, passed with # to
                // kotlinx.coroutines.flow.e_2.e and shown bold in the emphasis color; a null value
                // shows - in normal weight and the muted color.
                15 -> {
                    c.startReplaceableGroup(1920885558)
                    val max = item.max
                    val text = max?.let { kotlinx.coroutines.flow.e_2.e(it.toInt(), "#") } ?: "-"
                    val textColor: Long
                    if (max != null) {
                        c.startReplaceableGroup(1920885704)
                        textColor = ThemeColors.emphasisColor(c)
                        c.endReplaceableGroup()
                    } else {
                        c.startReplaceableGroup(1920885765)
                        textColor = ActionRunner.mutedColor(ThemeColors, c, false)
                    }
                    I.E1_2.b(
                        text, modifier, textColor, UiUtils.toSp(12), null, if (max != null) FontWeight.Bold else FontWeight.Normal,
                        null, 0L, null, TextAlign.Center, 0L, 0, false, 1, 0, null, null, c,
                        dirty shr 3 and 0x70 or 0xc00, 3072, 122320
                    )
                    c.endReplaceableGroup()
                }
                // Ordinal 16 treats item.level the same way as max, except that a present level
                // takes the queued color.
                16 -> {
                    c.startReplaceableGroup(1920886102)
                    val level = item.level
                    val text = level?.let { kotlinx.coroutines.flow.e_2.e(it.toInt(), "#") } ?: "-"
                    val textColor: Long
                    if (level != null) {
                        c.startReplaceableGroup(1920886246)
                        textColor = RowLayoutHelper.queuedColor(ThemeColors, c, false)
                    } else {
                        c.startReplaceableGroup(1920886306)
                        textColor = ActionRunner.mutedColor(ThemeColors, c, false)
                    }
                    I.E1_2.b(
                        text, modifier, textColor, UiUtils.toSp(12), null, if (level != null) FontWeight.Bold else FontWeight.Normal,
                        null, 0L, null, TextAlign.Center, 0L, 0, false, 1, 0, null, null, c,
                        dirty shr 3 and 0x70 or 0xc00, 3072, 122320
                    )
                    c.endReplaceableGroup()
                }
                // Ordinal 17 shows the captured title in the captured color, centered, and reads
                // no item or score state.
                17 -> {
                    c.startReplaceableGroup(1920886645)
                    val fontSize = UiUtils.toSp(12)
                    val textAlign = TextAlign.Center
                    I.E1_2.b(
                        title, modifier, color, fontSize, null, null, null, 0L, null, textAlign, 0L, 1, false, 1, 0,
                        null, null, c, dirty shr 3 and 0x70 or 0xc00, 3504, 116208
                    )
                    c.endReplaceableGroup()
                }
                else -> {
                    // Ordinals with no branch, 2 through 10 and any above 17, still open and close
                    // a group but pass nothing to it.
                    c.startReplaceableGroup(1920887018)
                    c.endReplaceableGroup()
                }
            }
        }
        return Unit
    }
}
