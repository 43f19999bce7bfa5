/*
 * Draws a small count badge as a composable. It returns without drawing when the count is null or
 * when the badgeStyle local reads false. Otherwise it picks theme colors by whether the count is
 * zero and lays out a Box-like node around a label capped at "99+". Each exit hands a BadgeLambda
 * to the restart scope, so the composer can call drawBadge again with the same arguments.
 */
@file:OptIn(InternalComposeApi::class)

package app.animation

import app.box.BoxPolicies
import app.compose.ComposeLocal
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import app.nestedscroll.Text
import app.shape.ShapeDefaults
import app.font.FontWeights
import app.theme.ThemeState
import app.ui.Alignments
import androidx.compose.ui.Modifier
import app.ui.compose.ComposeHelpers
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.runtime.InternalComposeApi

/**
 * Composition local read in drawBadge; its default supplier yields true, so badges show unless a
 * provider supplies false.
 */
val badgeStyle: ComposeLocal = ComposeLocal(ConstantSupplier.TRUE_SUPPLIER)

fun drawBadge(count: Int?, modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(653916865)
    // Bits 1-3 of changed describe count: when the caller left them zero, 4 is set if the composer
    // saw a new count and 2 if the count is unchanged.
    val dirty: Int = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(count)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits 4-6 get 32 or 16 the same way for modifier, and masking with 0x5b and comparing to 18
    // means both arguments are marked unchanged with bit 0 clear; e.g. changed 0 with equal inputs
    // gives 2 or 16 = 18, so the body is skipped while the composer is skipping.
    if (((if ((changed and 0x70) == 0) dirty or (if (composerImpl.changed(modifier)) 32 else 16) else dirty) and 0x5b) == 18 &&
        composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        // Every early exit registers this function again as its own restart block.
        if (count == null) {
            composerImpl.endRestartGroup()?.updateScope(BadgeLambda(count, modifier, changed, 0) as (Composer, Int) -> Unit)
            return
        }
        if (!(composerImpl.consume(badgeStyle) as Boolean)) {
            composerImpl.endRestartGroup()?.updateScope(BadgeLambda(count, modifier, changed, 1) as (Composer, Int) -> Unit)
            return
        }
        val bgColor: Long
        // The two branches open replaceable groups with different keys, so a count that switches
        // between zero and nonzero does not reuse the other branch's slots.
        if (count == 0) {
            composerImpl.startReplaceableGroup(-561458473)
            bgColor = ThemeColors.badgeBackground(composerImpl)
        } else {
            composerImpl.startReplaceableGroup(-561458439)
            bgColor = ThemeColors.badgeAccent(composerImpl)
        }
        composerImpl.endReplaceableGroup()
        val textColor: androidx.compose.ui.graphics.Color
        if (count == 0) {
            composerImpl.startReplaceableGroup(-561458218)
            textColor = (composerImpl.consume(PaymentResult.localTheme) as ThemeState).colors.onBadge
        } else {
            composerImpl.startReplaceableGroup(-561458181)
            textColor = (composerImpl.consume(PaymentResult.localTheme) as ThemeState).colors.onBadgeAlt
        }
        composerImpl.endReplaceableGroup()
        // Counts above 99 collapse to a fixed label: 150 shows "99+", 99 shows "99", 0 shows "0".
        val label: String = if (count > 99) "99+" else count.toString()
        val minSize = 14f
        val boxModifier: Modifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.n(modifier, minSize, minSize, 0.0f, 12),
                bgColor,
                ShapeDefaults.shape
            ),
            3f,
            1f
        )
        val alignment = Alignments.contentAlignment
        composerImpl.startReplaceableGroup(733328855)
        val measurePolicy = BoxPolicies.rememberMeasurePolicy(alignment, false, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val keyHash: Int = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val factory = r0.i.b
        val materialized = p0.W_2.i(boxModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        K.q_2.M(composerImpl, r0.i.e, measurePolicy)
        K.q_2.M(composerImpl, r0.i.d, localMap)
        val keyHashSetter = r0.i.f
        // The compound key hash is written into the node only on first insertion or when it
        // differs from the remembered value.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composerImpl, keyHash, keyHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, materialized, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
        Text(
            label, null, textColor, ComposeHelpers.packIntToSize(9), null, FontWeights.labelWeight, null, 0L, null, null,
            0L, 0, false, 1, 0, null, null, composerImpl,
            199680, 3456, 118738
        )
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
    }
    composerImpl.endRestartGroup()?.updateScope(BadgeLambda(count, modifier, changed, 2) as (Composer, Int) -> Unit)
}
