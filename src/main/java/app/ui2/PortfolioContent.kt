package app.ui2

import androidx.compose.foundation.layout.c_2
import app.theme.Builder

// Portfolio content

class PortfolioContent(
    private val modifier: t.D0_2,
    private val horizontalGap: Float,
    private val verticalGap: Float,
    private val rowModifier: t.D0_2,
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
) : Function3<w.U_2, K.l_2, Int, Unit> {

    /**
     * Lays out, in order, the card items, the line chart, the column items and the chart overlay,
     * each block opened with the same sequence of composer calls.
     */
    override fun invoke(pad: w.U_2, composer: K.l_2, changed: Int) {
        // Parameters are read-only, so a local copy lets the bits below be added.
        var changed = changed
        // Throws ClassCastException when the composer passed in is not a K.p_2.
        val composer = composer as K.p_2
        // When bits 1 to 3 of changed are all clear, store 4 if composer.g(pad) is true, else 2.
        if ((changed and 14) == 0) {
            changed = changed or (if (composer.g(pad)) 4 else 2)
        }
        // Returns early only when changed masked by 91 is exactly 18 and composer.E() is true. For
        // example, changed 0 becomes 2, and 2 and 91 is 2, so the body runs.
        if ((changed and 91) == 18 && composer.E()) {
            composer.Q()
            return
        }
        val fillModifier = i3.q_2.m(c_2.c, modifier)

        // Outer column
        composer.V(-483455358)
        val columnMeasure = w.w_2.a(w.l_2.c, W.b_2.m, composer)
        composer.V(-1323940314)
        val columnKey = composer.P
        val composition = composer.o()
        // Read once here and reused by every layout block below.
        val member = r0.i.b
        val columnContent = p0.W_2.i(fillModifier)
        composer.Y()
        if (composer.O) {
            composer.n(member)
        } else {
            composer.k0()
        }
        // member2 to member4 are likewise shared by all later blocks.
        val member2 = r0.i.e
        K.q_2.M(composer, member2, columnMeasure)
        val member3 = r0.i.d
        K.q_2.M(composer, member3, composition)
        val member4 = r0.i.f
        if (composer.O || composer.M() != columnKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnKey, composer, columnKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnContent, K.D0_2(composer), composer, 2058660585)

        // Height taken from pad
        i1.a_2.c(composer, c_2.f(W.k_2.a, pad.d()))

        // Row
        val rowFill = c_2.d(W.k_2.a, 1.0f)
        composer.V(693286680)
        val policy = w.a0_2.a(w.l_2.a, W.b_2.k, composer)
        composer.V(-1323940314)
        val rowKey = composer.P
        val composition2 = composer.o()
        val rowContent = p0.W_2.i(rowFill)
        composer.Y()
        if (composer.O) {
            composer.n(member)
        } else {
            composer.k0()
        }
        K.q_2.M(composer, member2, policy)
        K.q_2.M(composer, member3, composition2)
        if (composer.O || composer.M() != rowKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(rowKey, composer, rowKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, rowContent, K.D0_2(composer), composer, 2058660585)

        // Box
        val boxModifier = c_2.f(
            c_2.o(W.k_2.a, horizontalGap),
            verticalGap
        )
        composer.V(733328855)
        val boxMeasure = w.q_2.c(W.b_2.a, false, composer)
        composer.V(-1323940314)
        val boxKey = composer.P
        val composition3 = composer.o()
        val boxContent = p0.W_2.i(boxModifier)
        composer.Y()
        if (composer.O) {
            composer.n(member)
        } else {
            composer.k0()
        }
        K.q_2.M(composer, member2, boxMeasure)
        K.q_2.M(composer, member3, composition3)
        if (composer.O || composer.M() != boxKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(boxKey, composer, boxKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, boxContent, K.D0_2(composer), composer, 2058660585)

        // Column inside
        composer.V(-483455358)
        val innerColumnMeasure = w.w_2.a(w.l_2.c, W.b_2.m, composer)
        composer.V(-1323940314)
        val innerColumnKey = composer.P
        val composition4 = composer.o()
        val innerColumnContent = p0.W_2.i(c_2.c)
        composer.Y()
        if (composer.O) {
            composer.n(member)
        } else {
            composer.k0()
        }
        K.q_2.M(composer, member2, innerColumnMeasure)
        K.q_2.M(composer, member3, composition4)
        if (composer.O || composer.M() != innerColumnKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(innerColumnKey, composer, innerColumnKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, innerColumnContent, K.D0_2(composer), composer, 2058660585)

        // Items
        composer.V(554471328)
        // visibleKeys decides which cards appear and in what order; selectedKeys only supplies
        // each card's index.
        val iter = visibleKeys.iterator()
        while (iter.hasNext()) {
            val key = iter.next()
            // A visible key with no card is skipped, and no handler is built for it.
            val item = cardsByKey[key] ?: continue
            // idx is -1 when the key is visible but not selected.
            val idx = selectedKeys.indexOf(key)

            composer.V(2008433541)
            val changed3 = composer.i(callbacks) or composer.g(key)
            val existingFn = composer.M()
            // A handler bound to this key is built only when composer.i(callbacks) or
            // composer.g(key) is true, or composer.M() returned K.k_2.a. Otherwise the earlier
            // value from composer.M() is reused as onClick.
            val then = if (changed3 || existingFn === K.k_2.a) {
                EventHandler(1, callbacks, key).also {
                    composer.h0(it)
                }
            } else {
                existingFn
            }
            // Fails with ClassCastException if the reused value is not a Function0.
            val onClick = then as Function0<Unit>
            composer.s(false)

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
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        composer.s(false)

        // Chart when expanded
        composer.V(1767825320)
        // With the card collapsed or nothing selected, no chart is composed at all.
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
        composer.s(false)

        // Footer box
        val footerModifier = i3.q_2.f(c_2.b, rowModifier)
        composer.V(733328855)
        val footerMeasure = w.q_2.c(W.b_2.a, false, composer)
        composer.V(-1323940314)
        val footerKey = composer.P
        val composition5 = composer.o()
        val footerContent = p0.W_2.i(footerModifier)
        composer.Y()
        if (composer.O) {
            composer.n(member)
        } else {
            composer.k0()
        }
        K.q_2.M(composer, member2, footerMeasure)
        K.q_2.M(composer, member3, composition5)
        if (composer.O || composer.M() != footerKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(footerKey, composer, footerKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, footerContent, K.D0_2(composer), composer, 2058660585)

        // Sized box
        val sizedModifier = c_2.f(
            c_2.o(W.k_2.a, footerWidth),
            verticalGap
        )
        composer.V(733328855)
        val sizedMeasure = w.q_2.c(W.b_2.a, false, composer)
        composer.V(-1323940314)
        val sizedKey = composer.P
        val composition6 = composer.o()
        val sizedContent = p0.W_2.i(sizedModifier)
        composer.Y()
        if (composer.O) {
            composer.n(member)
        } else {
            composer.k0()
        }
        K.q_2.M(composer, member2, sizedMeasure)
        K.q_2.M(composer, member3, composition6)
        if (composer.O || composer.M() != sizedKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(sizedKey, composer, sizedKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, sizedContent, K.D0_2(composer), composer, 2058660585)

        // Inner row
        composer.V(693286680)
        val innerRow = w.a0_2.a(w.l_2.a, W.b_2.k, composer)
        composer.V(-1323940314)
        val innerRowKey = composer.P
        val composition7 = composer.o()
        val innerRowContent = p0.W_2.i(W.k_2.a)
        composer.Y()
        if (composer.O) {
            composer.n(member)
        } else {
            composer.k0()
        }
        K.q_2.M(composer, member2, innerRow)
        K.q_2.M(composer, member3, composition7)
        if (composer.O || composer.M() != innerRowKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(innerRowKey, composer, innerRowKey, member4)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, innerRowContent, K.D0_2(composer), composer, 2058660585)

        composer.V(633585924)
        // Every column gets the same width, columnWidth, whatever its content.
        for (column in columns) {
            val columnModifier = c_2.o(W.k_2.a, columnWidth)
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
        composer.s(false)

        composer.V(554482540)
        // Uses the same condition as the line chart above.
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
        // These four calls, plus one after the items, one after the chart and one after the
        // columns, make seven. That matches the seven layout blocks opened above.
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
        composer.s(false)
    }
}
