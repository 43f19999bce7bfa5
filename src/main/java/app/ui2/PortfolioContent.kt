/*
 * Draws the portfolio comparison screen as a composable lambda that takes PaddingValues and reads
 * every list, map and size from its constructor. In order, it emits an outer column, an element
 * built from pad's top padding, a row, a box whose inner column lists one card per visible key, an
 * optional line chart, a footer box, a sized box, and a row of per-column items followed by an
 * optional chart overlay. Each of the seven layout nodes goes through the same steps: group start,
 * node creation or reuse, two K.q_2.M calls, a keyed a_2.q call and an a_2.r content call. Both
 * charts appear only when expanded is true and selectedKeys is not empty.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui2

import androidx.compose.foundation.layout.c_2
import app.theme.Builder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.ScrollState

// Portfolio content

class PortfolioContent(
    private val modifier: ScrollState,
    private val horizontalGap: Float,
    private val verticalGap: Float,
    private val rowModifier: ScrollState,
    private val expanded: Boolean,
    private val selectedKeys: List<String>,
    private val visibleKeys: ArrayList<String>,
    private val cardsByKey: LinkedHashMap<String, ComparisonCard>,
    private val itemSpacing: Float,
    private val itemSize: Float,
    private val callbacks: StateCallbackAdapter,
    private val maxWidth: Float,
    private val columns: ArrayList<ComparisonColumnData>,
    private val builder: Builder,
    private val chartData: LinkedHashMap<String, Any?>,
    private val footerWidth: Float,
    private val selectedSet: Set<String>,
    private val columnWidth: Float
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * The changed bitmask tells what the caller already knows about pad, and it decides whether
     * the whole body can be skipped.
     */
    override fun invoke(pad: PaddingValues, composer: Composer, changed: Int) {
        var changed = changed
        val composer = composer as Composer
        // When the caller has not classified pad (the bits masked by 14 are zero), the composer is
        // asked instead: 4 marks pad as changed and 2 as unchanged.
        if ((changed and 14) == 0) {
            changed = changed or (if (composer.changed(pad)) 4 else 2)
        }
        // Skipping needs the bits masked by 91 to equal exactly 18 and the composer to be
        // skipping. For example, changed 0 with an unchanged pad becomes 2, and 2 and 91 is 2, so
        // the body still runs unless the caller also set the 16 bit.
        if ((changed and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Here modifier is a ScrollState, and it is combined with c_2.c. The result goes only to
        // the outer column's content; rowModifier is used for the footer instead.
        val fillModifier = i3.q_2.m(c_2.c, modifier)

        // Outer column
        composer.startReplaceableGroup(-483455358)
        val columnMeasure = w.w_2.a(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        // The compound key hash identifies this position in the composition and is compared with
        // the remembered value a few lines down.
        val columnKey = composer.compoundKeyHash
        val composition = composer.currentCompositionLocalMap
        // member, member2, member3 and member4 are read once and reused by all seven nodes below.
        // If one node needs different values, it must read its own copies.
        val member = r0.i.b
        val columnContent = p0.W_2.i(fillModifier)
        composer.startReusableNode()
        // A node is created only while the composer is inserting new content; on later passes the
        // existing node is reused. This branch must stay paired with startReusableNode above.
        if (composer.inserting) {
            composer.createNode(member)
        } else {
            composer.useNode()
        }
        val member2 = r0.i.e
        // columnMeasure goes with member2 and composition with member3; every later node repeats
        // this pairing with its own values.
        K.q_2.M(composer, member2, columnMeasure)
        val member3 = r0.i.d
        K.q_2.M(composer, member3, composition)
        val member4 = r0.i.f
        // a_2.q runs only on first insertion or when the stored value no longer matches columnKey,
        // so frames where this position is stable do not repeat it.
        if (composer.inserting || composer.rememberedValue() != columnKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnKey, composer, columnKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnContent, SkippableUpdater<Any>(composer), composer, 2058660585)

        // Height taken from pad
        i1.a_2.c(composer, c_2.f(Modifier, pad.calculateTopPadding().value))

        // Row
        val rowFill = c_2.d(Modifier, 1.0f)
        composer.startReplaceableGroup(693286680)
        val policy = w.a0_2.a(Arrangement.Start, Alignment.CenterVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val rowKey = composer.compoundKeyHash
        val composition2 = composer.currentCompositionLocalMap
        val rowContent = p0.W_2.i(rowFill)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(member)
        } else {
            composer.useNode()
        }
        K.q_2.M(composer, member2, policy)
        K.q_2.M(composer, member3, composition2)
        if (composer.inserting || composer.rememberedValue() != rowKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(rowKey, composer, rowKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, rowContent, SkippableUpdater<Any>(composer), composer, 2058660585)

        // Box
        val boxModifier = c_2.f(
            c_2.o(Modifier, horizontalGap),
            verticalGap
        )
        composer.startReplaceableGroup(733328855)
        val boxMeasure = w.q_2.c(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val boxKey = composer.compoundKeyHash
        val composition3 = composer.currentCompositionLocalMap
        val boxContent = p0.W_2.i(boxModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(member)
        } else {
            composer.useNode()
        }
        K.q_2.M(composer, member2, boxMeasure)
        K.q_2.M(composer, member3, composition3)
        if (composer.inserting || composer.rememberedValue() != boxKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(boxKey, composer, boxKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, boxContent, SkippableUpdater<Any>(composer), composer, 2058660585)

        // Column inside
        composer.startReplaceableGroup(-483455358)
        val innerColumnMeasure = w.w_2.a(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val innerColumnKey = composer.compoundKeyHash
        val composition4 = composer.currentCompositionLocalMap
        // The inner column gets c_2.c alone, without the ScrollState-based modifier of the outer
        // column.
        val innerColumnContent = p0.W_2.i(c_2.c)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(member)
        } else {
            composer.useNode()
        }
        K.q_2.M(composer, member2, innerColumnMeasure)
        K.q_2.M(composer, member3, composition4)
        if (composer.inserting || composer.rememberedValue() != innerColumnKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(innerColumnKey, composer, innerColumnKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, innerColumnContent, SkippableUpdater<Any>(composer), composer, 2058660585)

        // Items
        composer.startReplaceableGroup(554471328)
        // Cards follow visibleKeys order, not selection order. For example, with visibleKeys A, B,
        // C, selectedKeys C, A and cards only for A and C, A gets idx 1, B is skipped and C gets
        // idx 0.
        val iter = visibleKeys.iterator()
        while (iter.hasNext()) {
            val key = iter.next()
            // A visible key with no entry in cardsByKey is skipped, so no slot is used for it.
            val item = cardsByKey[key] ?: continue
            // indexOf gives -1 for a visible key that is not selected.
            val idx = selectedKeys.indexOf(key)

            // This group holds the remembered click handler for one item. Items are not keyed, so
            // this slot is reused by position when the visible list shifts.
            composer.startReplaceableGroup(2008433541)
            val changed3 = composer.changedInstance(callbacks) or composer.changed(key)
            val existingFn = composer.rememberedValue()
            // The handler is rebuilt when callbacks changes identity, when the key at this
            // position differs, or when nothing is stored yet. Because key is part of the check, a
            // handler remembered for another key at this position is replaced.
            val then = if (changed3 || existingFn === Composer.Empty) {
                EventHandler(1, callbacks, key).also {
                    composer.updateRememberedValue(it)
                }
            } else {
                existingFn
            }
            // The remembered value is either the EventHandler just stored or the one stored on an
            // earlier pass, so the cast holds as long as nothing else is stored in this slot.
            val onClick = then as Function0<Unit>
            composer.endReplaceableGroup()

            OptionChipContent.cardItem(
                item,
                itemSpacing,
                idx,
                itemSize,
                onClick,
                composer,
                440
            )
        }
        // Group starts and ends in this method must stay balanced for the composer. Adding or
        // removing any start here needs a matching change to the closing calls.
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        composer.endReplaceableGroup()

        // Chart when expanded
        composer.startReplaceableGroup(1767825320)
        // The chart call sits inside a group that is always started, so toggling expanded or
        // emptying the selection does not shift the slots that come after it.
        if (expanded && selectedKeys.isNotEmpty()) {
            k1.i.a(
                c_2.c,
                PortfolioLineChartCard(
                    itemSpacing,
                    maxWidth,
                    columns,
                    selectedKeys,
                    visibleKeys,
                    builder,
                    chartData
                ),
                composer,
                6
            )
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        composer.endReplaceableGroup()

        // Footer box
        val footerModifier = i3.q_2.f(c_2.b, rowModifier)
        // The footer box's modifier comes from rowModifier, a ScrollState that is separate from
        // the one passed to the outer column.
        composer.startReplaceableGroup(733328855)
        val footerMeasure = w.q_2.c(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val footerKey = composer.compoundKeyHash
        val composition5 = composer.currentCompositionLocalMap
        val footerContent = p0.W_2.i(footerModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(member)
        } else {
            composer.useNode()
        }
        K.q_2.M(composer, member2, footerMeasure)
        K.q_2.M(composer, member3, composition5)
        if (composer.inserting || composer.rememberedValue() != footerKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(footerKey, composer, footerKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, footerContent, SkippableUpdater<Any>(composer), composer, 2058660585)

        // Sized box
        val sizedModifier = c_2.f(
            c_2.o(Modifier, footerWidth),
            verticalGap
        )
        // This box uses footerWidth where the first box used horizontalGap, and it keeps the same
        // verticalGap height.
        composer.startReplaceableGroup(733328855)
        val sizedMeasure = w.q_2.c(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val sizedKey = composer.compoundKeyHash
        val composition6 = composer.currentCompositionLocalMap
        val sizedContent = p0.W_2.i(sizedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(member)
        } else {
            composer.useNode()
        }
        K.q_2.M(composer, member2, sizedMeasure)
        K.q_2.M(composer, member3, composition6)
        if (composer.inserting || composer.rememberedValue() != sizedKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(sizedKey, composer, sizedKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, sizedContent, SkippableUpdater<Any>(composer), composer, 2058660585)

        // Inner row
        composer.startReplaceableGroup(693286680)
        val innerRow = w.a0_2.a(Arrangement.Start, Alignment.CenterVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val innerRowKey = composer.compoundKeyHash
        val composition7 = composer.currentCompositionLocalMap
        val innerRowContent = p0.W_2.i(Modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(member)
        } else {
            composer.useNode()
        }
        K.q_2.M(composer, member2, innerRow)
        K.q_2.M(composer, member3, composition7)
        if (composer.inserting || composer.rememberedValue() != innerRowKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(innerRowKey, composer, innerRowKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, innerRowContent, SkippableUpdater<Any>(composer), composer, 2058660585)

        composer.startReplaceableGroup(633585924)
        // One columnItem is emitted per entry in columns, in list order. Both selectedSet and
        // selectedKeys are passed, along with the shared callbacks.
        for (column in columns) {
            // Every column gets the same fixed width, columnWidth.
            val columnModifier = c_2.o(Modifier, columnWidth)
            OptionChipContent.columnItem(
                column,
                selectedSet,
                selectedKeys,
                itemSpacing,
                callbacks,
                columnModifier,
                composer,
                28232
            )
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(554482540)
        // The overlay uses the same condition as the chart above, so the two always appear or
        // disappear together. It also receives columnWidth and horizontalGap so it can line up
        // with the boxes and columns drawn here.
        if (expanded && selectedKeys.isNotEmpty()) {
            k1.i.a(
                c_2.c,
                PortfolioChartOverlay(
                    itemSpacing,
                    columnWidth,
                    maxWidth,
                    horizontalGap,
                    columns,
                    selectedKeys,
                    visibleKeys,
                    builder,
                    chartData
                ),
                composer,
                6
            )
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        // This call closes the group started for the overlay; the a_2.u calls above it must stay
        // ahead of it.
        composer.endReplaceableGroup()
    }
}
