/*
 * Draws a row of four navigation buttons around an item series, sizing them from the width the
 * enclosing BoxWithConstraints reports. The centre gets half of that width but at least 120, and
 * what is left after a gap of 26 is split among the buttons. Each button's click action is kept in
 * the composer and rebuilt only when the callback instance, or the offset or position it captures,
 * changes. The two left buttons are enabled by layout and the two right ones by status, and all
 * four buttons and the series report through the same Callback<Int>.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalComposeApi::class)

package app.ui2

import androidx.compose.foundation.layout.FillElement
import app.alignment.Alignments
import app.alignment.VerticalAlignment
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import app.composable.ComposableBlock
import app.foundation.Arrangements
import app.foundation.BoxWithConstraintsMeasure
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.foundation.HorizontalArrangement
import app.lambdas.CallbackLambda
import androidx.compose.ui.layout.MeasurePolicy
import app.node.ComposeSetter
import app.node.LayoutFactory
import app.ui.BidComposables
import androidx.compose.runtime.InternalComposeApi

class BoxWithConstraintsContent(
    private val layout: Boolean,
    private val value: Callback<Int>,
    private val offset: Int,
    private val position: Int,
    private val ticker: Int,
    private val modifier: List<Any>,
    private val status: Boolean,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        val currentComposer = composer as ComposerImpl
        // When the caller left the scope bits of changed unset, the composer is asked whether the
        // scope changed, and 4 or 2 is folded into v so the skip test below has a definite answer.
        val v = if ((changed and 14) == 0) {
            changed or if (currentComposer.changed(boxWithConstraintsScope)) 4 else 2
        } else {
            changed
        }
        // The row is skipped only when the composer is skipping and v shows no relevant change;
        // otherwise the whole row is emitted again.
        if ((v and 91) == 18 && currentComposer.skipping) {
            currentComposer.skipToGroupEnd()
            return
        }
        val totalWidth = (boxWithConstraintsScope as BoxWithConstraintsMeasure).maxWidth().toInt()
        // Centre width for DrawItemSeries is half the total but never below 120: a totalWidth of
        // 400 gives 200, and 200 gives 120.
        val coerceAtLeast = (totalWidth * 50 / 100).coerceAtLeast(120)
        // Width left for the four buttons, split between the left and the right pair
        val sideWidth = (totalWidth - coerceAtLeast - 26).coerceAtLeast(0)
        // For a totalWidth of 400: sideWidth is 174, leftWidth 87, remaining 43, width 44 and i2
        // 44, so the buttons get 43, 44, 43 and 44, which add up to sideWidth; with an odd
        // sideWidth such as 175, integer division hands the extra unit to the fourth button.
        val leftWidth = sideWidth / 2
        val remaining = leftWidth / 2
        val width = leftWidth - remaining
        val i2 = sideWidth - leftWidth - remaining
        val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
        val verticalAlignment: VerticalAlignment = Alignments.rowVertical
        val horizontalArrangement: HorizontalArrangement = Arrangements.rowHorizontal
        currentComposer.startReplaceableGroup(693286680)
        val measurePolicy: MeasurePolicy =
            w.a0_2.a(horizontalArrangement, verticalAlignment, currentComposer)
        currentComposer.startReplaceableGroup(-1323940314)
        val keyHash = currentComposer.compoundKeyHash
        val locals = currentComposer.currentCompositionLocalMap
        val factory: LayoutFactory = r0.i.b
        val content: ComposableBlock = p0.W_2.i(fillModifier)
        currentComposer.startReusableNode()
        // A new layout node is created only on first insertion; on recomposition the existing node
        // is reused.
        if (currentComposer.inserting) {
            currentComposer.createNode(factory)
        } else {
            currentComposer.useNode()
        }
        K.q_2.M(currentComposer, r0.i.e, measurePolicy)
        K.q_2.M(currentComposer, r0.i.d, locals)
        val keyHashSetter: ComposeSetter = r0.i.f
        // The compound key hash is written again only on insertion or when the stored value
        // differs from it.
        if (currentComposer.inserting || currentComposer.rememberedValue() != keyHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, currentComposer, keyHash, keyHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(
            0,
            content,
            SkippableUpdater(currentComposer),
            currentComposer,
            2058660585
        )
        currentComposer.startReplaceableGroup(200186826)
        val value2 = value
        val i3 = currentComposer.changedInstance(value2)
        var rememberedValue5 = currentComposer.rememberedValue()
        val empty = Composer.Empty
        // The '|<' action is remembered and rebuilt only when the callback instance changes, so
        // recomposition does not hand NavButton a new lambda each time.
        if (i3 || rememberedValue5 === empty) {
            rememberedValue5 = CallbackLambda(29, value2)
            currentComposer.updateRememberedValue(rememberedValue5)
        }
        currentComposer.endReplaceableGroup()
        val edgeWidth = remaining.toFloat()
        BidComposables.NavButton(
            "|<",
            layout,
            rememberedValue5 as () -> Unit,
            edgeWidth,
            currentComposer,
            6
        )
        currentComposer.startReplaceableGroup(200186917)
        // StepAction captures offset, so a new offset must also force a new action; otherwise '<'
        // would keep reporting one less than an earlier offset.
        val z2 = currentComposer.changedInstance(value2) or
            currentComposer.changed(offset)
        var rememberedValue6 = currentComposer.rememberedValue()
        if (z2 || rememberedValue6 === empty) {
            rememberedValue6 = StepAction(value2, offset, 0)
            currentComposer.updateRememberedValue(rememberedValue6)
        }
        currentComposer.endReplaceableGroup()
        BidComposables.NavButton(
            "<",
            layout,
            rememberedValue6 as () -> Unit,
            width.toFloat(),
            currentComposer,
            6
        )
        // The series gets the centre width and the same callback as the buttons.
        BidComposables.DrawItemSeries(
            offset,
            position,
            ticker,
            modifier,
            coerceAtLeast,
            value2,
            currentComposer,
            4096
        )
        currentComposer.startReplaceableGroup(200187293)
        val z3 = currentComposer.changedInstance(value2) or
            currentComposer.changed(offset)
        var rememberedValue7 = currentComposer.rememberedValue()
        if (z3 || rememberedValue7 === empty) {
            // '>' reports offset + 1; it shares edgeWidth with '|<' but is enabled by status
            // rather than layout.
            rememberedValue7 = StepAction(value2, offset, 1)
            currentComposer.updateRememberedValue(rememberedValue7)
        }
        currentComposer.endReplaceableGroup()
        BidComposables.NavButton(
            ">",
            status,
            rememberedValue7 as () -> Unit,
            edgeWidth,
            currentComposer,
            6
        )
        currentComposer.startReplaceableGroup(200187386)
        val z4 = currentComposer.changedInstance(value2) or
            currentComposer.changed(position)
        var rememberedValue8 = currentComposer.rememberedValue()
        if (z4 || rememberedValue8 === empty) {
            // '>|' reports position itself, so this remembered action depends on position, not on
            // offset.
            rememberedValue8 = StepAction(value2, position, 2)
            currentComposer.updateRememberedValue(rememberedValue8)
        }
        currentComposer.endReplaceableGroup()
        BidComposables.NavButton(
            ">|",
            status,
            rememberedValue8 as () -> Unit,
            i2.toFloat(),
            currentComposer,
            6
        )
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(currentComposer, false, true, false, false)
    }
}
