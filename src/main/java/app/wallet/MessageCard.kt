/*
 * Draws one of six small pieces for a single string, chosen by kind each time Compose invokes the
 * lambda with a composer and a changed mask. Every branch first checks the mask and skips its
 * group when nothing changed and the composer is skipping. Kinds 0, 1 and 3 emit a layout node by
 * hand: they open groups, create or reuse a node, hand a measure policy and the local map to
 * K.q_2.M, and then emit their children before the closing call. Kinds 2 and 4 pass the string
 * straight to E1_2.b with theme colors and sizes. Any other kind hands it to I.L_2.b along with an
 * accent tint.
 */
@file:OptIn(InternalComposeApi::class)

package app.wallet

import I.E1_2
import xyz.elmetor.gibmemestrategist.schemes.TextSizes
import kotlin.jvm.internal.Lambda
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * text is the only content; kind is read on every invoke to pick the branch, and every value
 * outside 0 to 4 lands in the last branch.
 */
class MessageCard(
        val text: String,
        val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * p2 is the changed mask; the skip checks read only its bits 0, 1 and 3, through the mask 0xb.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                // The group is skipped only when the masked value is exactly 2 and the composer is
                // skipping. For p2 = 2 the result is 2, so the group is skipped. For p2 = 3 the
                // result is 3, so the content is drawn again. Every branch opens with this same
                // check.
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val composer = p1 as Composer
                    // Each layout shape opens its outer group with its own fixed key: kind 0 uses
                    // this one, and kinds 1 and 3 share another.
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    // The measure policy is built by w.w_2.a from Arrangement.Top and
                    // Alignment.Start, while kinds 1 and 3 build theirs with w.a0_2.a and a bottom
                    // alignment.
                    val measurePolicy = w.w_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash and the current composition local map are read before
                    // the node starts, so they belong to this position in the composition; both
                    // are passed on below.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = r0.i.b
                    val content = p0.W_2.i(modifier)
                    composer.startReusableNode()
                    // While inserting, there is no node here yet, so one is created from
                    // nodeFactory; on later passes the existing node is reused, which is why the
                    // two calls stay in this if/else.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    K.q_2.M(composer, r0.i.e, measurePolicy)
                    K.q_2.M(composer, r0.i.d, localMap)
                    val setKeyHash = r0.i.f
                    // The key hash is passed to a_2.q only for a new node or when the remembered
                    // value differs from the current hash, so an unchanged position skips that
                    // call.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    // Takes the content derived from the modifier and a SkippableUpdater over the
                    // same composer; the children emitted below come after this call.
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(composer), composer, 2058660585)
                    // The label is produced by k0.g_2.n from a fixed number with text as the
                    // single element of the argument array, so text is not shown on its own here.
                    val label = k0.g_2.n(2131690080, arrayOf<Any>(text), composer)
                    // Only the text color and the default text size from the theme are set; every
                    // other slot is left null, zero or false.
                    E1_2.b(
                        label, null, AppColors.textColor(composer), TextSizes.defaultSize(AppDimens, composer),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131058
                    )
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
                }
            }
            // Kind 1 emits two children: an element built by I.l0_2.a with the accent color and a
            // modifier from c_2.l(modifier, 20), followed by the raw text with its own style.
            1 -> {
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val alignment = Alignment.Bottom
                    // The 12 dp spacing goes into the measure policy; kind 3 uses
                    // Arrangement.Start instead and emits a separate element built from
                    // c_2.o(modifier, 12) between its children.
                    val arrangement = Arrangement.spacedBy(12.dp)
                    val composer = p1 as Composer
                    composer.startReplaceableGroup(693286680)
                    val modifier = Modifier
                    val measurePolicy = w.a0_2.a(arrangement, alignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = r0.i.b
                    val content = p0.W_2.i(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    K.q_2.M(composer, r0.i.e, measurePolicy)
                    K.q_2.M(composer, r0.i.d, localMap)
                    val setKeyHash = r0.i.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(composer), composer, 2058660585)
                    val indicatorModifier = androidx.compose.foundation.layout.c_2.l(modifier, 20)
                    I.l0_2.a(indicatorModifier, AppColors.accentColor(composer), 2, 0L, 0, composer, 390, 24)
                    val textColor = AppColors.textColor(composer)
                    // The style takes the theme default text size and a second value, 22 passed
                    // through f3.b_2.L0; the text color stays outside the style and is passed
                    // directly to E1_2.b.
                    val style = z0.z_2(
                        0L, TextSizes.defaultSize(AppDimens, composer), null, null, 0L, 0, f3.b_2.L0(22),
                        16646141
                    )
                    // Unlike kind 0, the raw text is shown without a template, and the size
                    // travels in the style object, so the size slot here is 0L.
                    E1_2.b(
                        text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65530
                    )
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
                }
            }
            2 -> {
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Kind 2 emits no layout node of its own: the string goes straight to E1_2.b
                    // with the secondary text color and the label size passed through f3.b_2.L0.
                    val color = AppColors.secondaryTextColor(p1)
                    val fontSize = f3.b_2.L0(AppDimens.labelTextSize(p1))
                    E1_2.b(
                        text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        p1, 0, 0, 131058
                    )
                }
            }
            // Kind 3 follows kind 1 but uses Arrangement.Start, places an extra element between
            // the accent element and the text, and formats the text through k0.g_2.l with a
            // different fixed number.
            3 -> {
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val alignment = Alignment.Bottom
                    val composer = p1 as Composer
                    composer.startReplaceableGroup(693286680)
                    val modifier = Modifier
                    val measurePolicy = w.a0_2.a(Arrangement.Start, alignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = r0.i.b
                    val content = p0.W_2.i(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    K.q_2.M(composer, r0.i.e, measurePolicy)
                    K.q_2.M(composer, r0.i.d, localMap)
                    val setKeyHash = r0.i.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(composer), composer, 2058660585)
                    val indicatorModifier = androidx.compose.foundation.layout.c_2.l(modifier, 20)
                    I.l0_2.a(indicatorModifier, AppColors.accentColor(composer), 2, 0L, 0, composer, 390, 24)
                    // In emission order, this element comes between the accent element and the
                    // formatted label.
                    i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.o(modifier, 12))
                    E1_2.b(
                        k0.g_2.l(2131690769, arrayOf<Any>(text), composer), null,
                        AppColors.secondaryTextColor(composer), TextSizes.defaultSize(AppDimens, composer),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131058
                    )
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
                }
            }
            4 -> {
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Kind 4 differs from kind 2 only in taking the small text size and the
                    // tertiary text color.
                    val fontSize = f3.b_2.L0(AppDimens.smallTextSize(p1))
                    val color = AppColors.tertiaryTextColor(p1)
                    E1_2.b(
                        text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        p1, 0, 0, 131058
                    )
                }
            }
            else -> {
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Any kind outside 0 to 4 lands here, so kind 5 and kind -1 behave alike. The
                    // value from a.b_2.N goes to I.L_2.b with text as the second argument, the
                    // accent color, and a modifier sized by the theme icon size.
                    val icon = a.b_2.N()
                    val tint = AppColors.accentColor(p1)
                    val modifier = androidx.compose.foundation.layout.c_2.l(Modifier, AppDimens.iconSize(p1))
                    I.L_2.b(icon, text, modifier, tint, p1, 0, 0)
                }
            }
        }
    }
}
