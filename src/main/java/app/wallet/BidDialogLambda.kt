/*
 * Renders one of two column layouts, chosen by kind each time the lambda is invoked. Kind 0 shows
 * ticker as a bold title, then a caption, then two full-width rows that pair a label with amount
 * and with note, then a closing line. Any other kind shows a bold headline built from ticker and
 * amount and a detail line built from note. Both branches follow the same order: the skip check,
 * opening groups, creating or reusing a node, handing over policy, locals and key hash, then
 * emitting the children and the closing call.
 */
@file:OptIn(InternalComposeApi::class)

package app.wallet

import I.E1_2
import app.theme.FixedWidth
import xyz.elmetor.gibmemestrategist.schemes.CardRender
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * In kind 0 the three strings are passed unchanged to the text calls, so any formatting of amount
 * or note has to happen before construction.
 */
internal class BidDialogLambda(
    private val ticker: String,
    private val amount: String,
    private val note: String,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Only 0 selects the detailed layout; every other value takes the short one.
        when (kind) {
            0 -> {
                // When changed masked with 11 equals 2 and the composer is skipping, the whole
                // body is skipped and the previous output is kept. For example, changed 2 gives 2
                // and may skip, while changed 3 gives 3 and recomposes.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column: title, caption, two label/value rows and a closing line
                    val composerImpl = composer as Composer
                    // Group keys must stay the same across recompositions, because the composer
                    // matches groups by key and position. The column's groups open before any
                    // child is emitted.
                    composerImpl.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val columnPolicy = w.w_2.a(Arrangement.Top, Alignment.Start, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composerImpl.compoundKeyHash
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    // nodeFactory and the three r0.i values read below are fetched once and reused
                    // for both rows, so the row nodes receive the same setters as the column.
                    val nodeFactory = r0.i.b
                    val columnContent = p0.W_2.i(modifier)
                    composerImpl.startReusableNode()
                    // While inserting, a fresh node is created from nodeFactory; on recomposition
                    // the node already at this position is reused instead.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = r0.i.e
                    K.q_2.M(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocals = r0.i.d
                    K.q_2.M(composerImpl, setLocals, columnLocals)
                    val setKeyHash = r0.i.f
                    // The key-hash call runs only on insertion or when the remembered value
                    // differs from compoundKeyHash. A recomposition with an unchanged hash skips
                    // it.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    // The column's children start only after this call, which receives the
                    // composer wrapped in a SkippableUpdater.
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
                    // The title is ticker in emphasisColor with FontWeight.Bold, and it is the
                    // only text in this branch given a size other than 0L.
                    val titleColor = CardRender.emphasisColor(composerImpl)
                    val titleSize = f3.b_2.L0(56)
                    val bold = FontWeight.Bold
                    E1_2.b(
                        ticker, null, titleColor, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 199680, 0, 131026,
                    )
                    // Calls of this shape receive Modifier with 4, 12 or 8. They sit between the
                    // title and caption, between the caption and rows, and between the rows and
                    // the closing line.
                    i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 4))
                    E1_2.b(
                        k0.g_2.m(composerImpl, 2131690262), null, CardRender.labelColor(composerImpl), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, FixedWidth.textStyle(composerImpl), composerImpl, 0, 0, 65530,
                    )
                    i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 12))
                    // Both rows use Arrangement.SpaceBetween and Alignment.CenterVertically, and
                    // each holds exactly two texts: a label first, then its value.
                    val rowArrangement = Arrangement.SpaceBetween
                    // Rows pass 1.0f through c_2.d to build their modifier, while the column uses
                    // plain Modifier.
                    val firstRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // Each row repeats the column's setup: two groups, a reusable node, the shared
                    // policy and locals setters, and the guarded key-hash call, each with the
                    // row's own policy, locals and hash.
                    composerImpl.startReplaceableGroup(693286680)
                    val rowAlignment = Alignment.CenterVertically
                    val firstRowPolicy = w.a0_2.a(rowArrangement, rowAlignment, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val firstRowKeyHash = composerImpl.compoundKeyHash
                    val firstRowLocals = composerImpl.currentCompositionLocalMap
                    val firstRowContent = p0.W_2.i(firstRowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    K.q_2.M(composerImpl, setMeasurePolicy, firstRowPolicy)
                    K.q_2.M(composerImpl, setLocals, firstRowLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != firstRowKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(firstRowKeyHash, composerImpl, firstRowKeyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, firstRowContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
                    E1_2.b(
                        k0.g_2.m(composerImpl, 2131690266), null, CardRender.labelColor(composerImpl), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, FixedWidth.textStyle(composerImpl), composerImpl, 0, 0, 65530,
                    )
                    // Amount matches the title, using emphasisColor and bold, and takes the
                    // FixedWidth style like the labels.
                    val amountColor = CardRender.emphasisColor(composerImpl)
                    val amountStyle = FixedWidth.textStyle(composerImpl)
                    E1_2.b(
                        amount, null, amountColor, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle,
                        composerImpl, 196608, 0, 65498,
                    )
                    // A call with false, true, false, false follows each container's children.
                    // There are three in this branch, for the column and the two rows, and one in
                    // the other branch, for its single column, so this pairing must be kept
                    // whenever containers change.
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                    val secondRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composerImpl.startReplaceableGroup(693286680)
                    val secondRowPolicy = w.a0_2.a(rowArrangement, rowAlignment, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val secondRowKeyHash = composerImpl.compoundKeyHash
                    val secondRowLocals = composerImpl.currentCompositionLocalMap
                    val secondRowContent = p0.W_2.i(secondRowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    K.q_2.M(composerImpl, setMeasurePolicy, secondRowPolicy)
                    K.q_2.M(composerImpl, setLocals, secondRowLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != secondRowKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(secondRowKeyHash, composerImpl, secondRowKeyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, secondRowContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
                    E1_2.b(
                        k0.g_2.m(composerImpl, 2131690263), null, CardRender.labelColor(composerImpl), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, FixedWidth.textStyle(composerImpl), composerImpl, 0, 0, 65530,
                    )
                    // Unlike amount, note uses secondaryColor and no font weight.
                    val noteColor = CardRender.secondaryColor(composerImpl)
                    val noteStyle = FixedWidth.textStyle(composerImpl)
                    E1_2.b(
                        note, null, noteColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle,
                        composerImpl, 0, 0, 65530,
                    )
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                    i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 8))
                    // The closing line is in secondaryColor and is the last child before the
                    // column's own closing call.
                    E1_2.b(
                        k0.g_2.m(composerImpl, 2131690264), null, CardRender.secondaryColor(composerImpl), 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, FixedWidth.textStyle(composerImpl), composerImpl, 0, 0, 65530,
                    )
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                }
            }
            else -> {
                // Same skip rule as kind 0.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column: formatted headline and a formatted detail line
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    // This branch opens a single column with no rows, using the same setup steps
                    // as kind 0.
                    val columnPolicy = w.w_2.a(Arrangement.Top, Alignment.Start, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composerImpl.compoundKeyHash
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val nodeFactory = r0.i.b
                    val columnContent = p0.W_2.i(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    K.q_2.M(composerImpl, r0.i.e, columnPolicy)
                    K.q_2.M(composerImpl, r0.i.d, columnLocals)
                    val setKeyHash = r0.i.f
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
                    // The headline passes ticker then amount, in that order, as its arguments, and
                    // it is the only bold text in this branch.
                    val headline = k0.g_2.l(2131690267, arrayOf<Any>(ticker, amount), composerImpl)
                    val headlineColor = CardRender.emphasisColor(composerImpl)
                    val headlineStyle = FixedWidth.textStyle(composerImpl)
                    E1_2.b(
                        headline, null, headlineColor, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        headlineStyle, composerImpl, 196608, 0, 65498,
                    )
                    // A single call with 8 separates the headline from the detail line.
                    i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 8))
                    // The detail line takes note as its only argument and uses secondaryColor.
                    E1_2.b(
                        k0.g_2.l(2131690269, arrayOf<Any>(note), composerImpl), null, CardRender.secondaryColor(composerImpl),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, FixedWidth.textStyle(composerImpl),
                        composerImpl, 0, 0, 65530,
                    )
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                }
            }
        }
    }
}
