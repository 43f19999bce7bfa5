package app.ui2

import app.ui.BidComposables
import app.ui3.ResultKt
import app.gmst.model.State
import xyz.elmetor.gibmemestrategist.schemes.RewardSpacing
import xyz.elmetor.gibmemestrategist.schemes.SchemeSelector
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.WindowDpHelper

public object EntryCountdownKt {
    @JvmStatic
    public fun drawHighlightedText(
        text: String,
        subtitle: String,
        color: Long,
        modifier: W.n_2,
        label: String?,
        colors: c0.q_2?,
        enabled: Boolean,
        onClick: (() -> Unit)?,
        composer: K.l_2?,
        changed: Int,
        changed1: Int
    ) {
        var dirty = changed
        var enabled = enabled
        var colors = colors
        var clickAction: (() -> Unit)?
        val composerImpl = composer as K.p_2
        composerImpl.W(-976791528)
        // Each parameter owns a 3-bit field (0xE, 112, 896, ...). The composer is asked only when
        // the caller left that field zero: the high marker means changed, the low marker means
        // equal.
        if (changed and 0xE == 0) {
            dirty = dirty or (if (composerImpl.g(text)) 4 else 2)
        }
        if (changed and 112 == 0) {
            dirty = dirty or (if (composerImpl.g(subtitle)) 32 else 16)
        }
        if (changed and 896 == 0) {
            dirty = dirty or (if (composerImpl.f(color)) 256 else 128)
        }
        if (changed and 7168 == 0) {
            dirty = dirty or (if (composerImpl.g(modifier)) 2048 else 1024)
        }
        if (changed and 57344 == 0) {
            dirty = dirty or (if (composerImpl.g(label)) 16384 else 8192)
        }
        // Bits 32, 64 and 128 of changed1 mark colors, enabled and onClick as defaulted. Their
        // fields are then forced to 0b11 without asking the composer.
        val colorsDefault = changed1 and 32
        if (colorsDefault != 0) {
            dirty = dirty or 196608
        } else if (changed and 458752 == 0) {
            dirty = dirty or (if (composerImpl.g(colors)) 131072 else 65536)
        }
        val enabledDefault = changed1 and 64
        if (enabledDefault != 0) {
            dirty = dirty or 1572864
        } else if (changed and 3670016 == 0) {
            dirty = dirty or (if (composerImpl.h(enabled)) 1048576 else 524288)
        }
        val onClickDefault = changed1 and 128
        if (onClickDefault != 0) {
            dirty = dirty or 12582912
        } else if (changed and 29360128 == 0) {
            dirty = dirty or (if (composerImpl.i(onClick)) 8388608 else 4194304)
        }
        // Nothing changed and the composer may skip this group
        if (dirty and 0x16DB6DB == 0x492492 && composerImpl.E()) {
            composerImpl.Q()
            clickAction = onClick
        } else {
            clickAction = null
            if (colorsDefault != 0) {
                colors = null
            }
            if (enabledDefault != 0) {
                enabled = true
            }
            if (onClickDefault == 0) {
                clickAction = onClick
            }
            val shape = RewardSpacing.rewardShape(composerImpl)
            composerImpl.V(1980105227)
            val highlightColor: Long
            if (enabled) {
                highlightColor = color
            } else {
                highlightColor = ThemeColors.textPrimary(composerImpl)
            }
            composerImpl.s(false)
            composerImpl.V(1980105295)
            val accentColor: Long
            if (colors == null) {
                accentColor = ThemeColors.textSecondary(composerImpl)
            } else {
                accentColor = colors.a
            }
            composerImpl.s(false)
            val textColor: Long
            if (enabled) {
                composerImpl.V(1980105387)
                textColor = ThemeColors.textSecondary(composerImpl)
                composerImpl.s(false)
            } else {
                composerImpl.V(1980105417)
                textColor = A1.A_2.u(ThemeColors, composerImpl, false)
            }
            val outlineColor: Long
            // An item with no click action always gets the same outline as a disabled item. Only
            // enabled, clickable items get the accent outline.
            if (clickAction == null) {
                composerImpl.V(1980105499)
                outlineColor = A1.A_2.y(ThemeColors, composerImpl, false)
            } else if (enabled) {
                composerImpl.V(1980105558)
                outlineColor = ThemeColors.accent(composerImpl)
                composerImpl.s(false)
            } else {
                composerImpl.V(1980105614)
                outlineColor = A1.A_2.y(ThemeColors, composerImpl, false)
            }
            val boldWeight = E0.l_2.f
            val labelWeight = SchemeSelector.labelWeight(composerImpl)
            val format = k0.g_2.o(composerImpl, 2131690172)
            val annotated: z0.e_2
            if (label == null) {
                val builder = z0.c_2()
                val styleIndex = builder.f(z0.t_2(highlightColor, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        65530))
                // The finally block hands styleIndex back to e even if appending the subtitle
                // throws.
                try {
                    builder.b(subtitle)
                } finally {
                    builder.e(styleIndex)
                }
                annotated = builder.g()
            } else {
                // Styles the subtitle and the label inside the formatted line
                val formatted = String.format(format, subtitle, label)
                val builder = z0.c_2()
                builder.b(formatted)
                val subtitleStart = formatted.indexOf(subtitle)
                // A negative index leaves that part unstyled. A found span runs from its start for
                // the part's length, for example start 4 and length 3 covers 4 to 7.
                if (subtitleStart >= 0) {
                    builder.a(z0.t_2(highlightColor, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530),
                            subtitleStart, subtitle.length + subtitleStart)
                }
                val labelStart = formatted.lastIndexOf(label)
                if (labelStart >= 0) {
                    builder.a(z0.t_2(accentColor, 0L, labelWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530),
                            labelStart, label.length + labelStart)
                }
                annotated = builder.g()
            }
            val background = androidx.compose.foundation.a_2.b(modifier, ThemeColors.border(composerImpl), shape)
            val bordered = k0.g_2.c(background, WindowDpHelper.borderWidth(composerImpl), outlineColor, shape)
            val base = W.k_2.a
            // The click handler is attached only when clickAction is non-null, so a defaulted
            // onClick gives a non-clickable box.
            val content = bordered.then(if (clickAction != null) androidx.compose.foundation.a_2.f(base, false, clickAction, 7) else base)
            val horizontalAlignment = W.b_2.n
            val verticalArrangement = w.l_2.d
            composerImpl.V(-483455358)
            val measurePolicy = w.w_2.a(verticalArrangement, horizontalAlignment, composerImpl)
            composerImpl.V(-1323940314)
            val compoundKey = composerImpl.P
            val locals = composerImpl.o()
            val factory = r0.i.b
            val materialized = p0.W_2.i(content)
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.n(factory)
            } else {
                composerImpl.k0()
            }
            K.q_2.M(composerImpl, r0.i.e, measurePolicy)
            K.q_2.M(composerImpl, r0.i.d, locals)
            val setCompoundKey = r0.i.f
            if (composerImpl.O || composerImpl.M() != compoundKey) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(compoundKey, composerImpl, compoundKey, setCompoundKey)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, materialized, K.D0_2(composerImpl), composerImpl, 2058660585)
            I.E1_2.c(annotated, null, accentColor, f3.b_2.L0(fontSizeSp(composerImpl)), null, null, null, 0L, null, null,
                    f3.b_2.L0(fontSizeSp(composerImpl)), 0, false, 1, 0, null, null, null, composerImpl, 0, 3072, 252914)
            // The text field's bits (dirty and 0xE) pass straight through, because text is also
            // the first argument here.
            I.E1_2.b(text, null, textColor, f3.b_2.L0(fontSizeSp(composerImpl)), null, labelWeight, null, 0L, null, null,
                    f3.b_2.L0(fontSizeSp(composerImpl)), 0, false, 1, 0, null, null, composerImpl, dirty and 0xE, 3072, 121810)
            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.w()
        if (scope != null) {
            scope.d = { restartComposer: K.l_2, _: Int ->
                drawHighlightedText(text, subtitle, color, modifier, label, colors, enabled, clickAction, restartComposer, changed or 1, changed1)
            }
        }
    }

    @JvmStatic
    public fun drawPagedList(
        tracker: State,
        index: Int,
        color: List<*>,
        onDismiss: Int,
        onClick: Int,
        map: C.v0_2,
        modifier: C.v0_2,
        composer: K.l_2?,
        changed: Int
    ) {
        val composerImpl = composer as K.p_2
        composerImpl.W(-2050091082)
        composerImpl.V(2001924960)
        // The clock state is created once from System.currentTimeMillis() and then reused.
        // nowState feeds computePaging below.
        var clock = composerImpl.M()
        val empty = K.k_2.a
        if (clock === empty) {
            clock = K.q_2.E(System.currentTimeMillis(), K.U_2.e)
            composerImpl.h0(clock)
        }
        val nowState = clock as K.b0_2
        composerImpl.s(false)
        val unit = Unit
        composerImpl.V(2001925041)
        var ticker = composerImpl.M()
        if (ticker === empty) {
            ticker = TickClock(nowState, null)
            composerImpl.h0(ticker)
        }
        val tickEffect = ticker as Function2<Any?, Any?, Any?>
        composerImpl.s(false)
        // unit is a fixed object, so the key passed with tickEffect is the same on every
        // composition.
        K.I_2.b(composerImpl, tickEffect, unit)
        val paging = ResultKt.computePaging(tracker, index, color, (nowState.value as Number).toLong())
        val pageCount = i3.i.k(onClick, 0, paging.total)
        val active = paging.active
        val scrolling: Boolean
        // Scrolling needs both an active paging and at least one page.
        if (active && pageCount > 0) {
            scrolling = true
        } else {
            scrolling = false
        }
        val current = paging.current
        val target: Int
        if (active) {
            // The target never passes pageCount. For example, current 7 with pageCount 5 gives 5.
            target = Math.min(current, pageCount)
        } else {
            target = 0
        }
        composerImpl.V(2001925606)
        // The effect is rebuilt when scrolling, target or modifier changes. The modifier counts as
        // changed when (changed and 0x180000) equals 0x100000. It also counts as changed when the
        // caller's field under 0x380000 allows the check and the composer reports a change.
        val invalid = composerImpl.h(scrolling) or ((changed and 0x380000 xor 0x180000) > 1048576 && composerImpl.i(modifier) || (changed and 0x180000) == 1048576) or
                composerImpl.e(target)
        var scrollEffect = composerImpl.M()
        if (invalid || scrollEffect === empty) {
            scrollEffect = PageScrollEffect(scrolling, modifier, target, null)
            composerImpl.h0(scrollEffect)
        }
        val scrollBlock = scrollEffect as Function2<Any?, Any?, Any?>
        composerImpl.s(false)
        K.I_2.c(target, scrolling, scrollBlock, composerImpl)
        // While scrolling, page is capped at target. For example, onDismiss 8 with target 3 gives
        // 3.
        val page = if (!scrolling) i3.i.k(onDismiss, 0, pageCount) else if (onDismiss > target) target else onDismiss
        val selected = if (scrolling) target else 0
        val currentPage = if (active) current else -1
        // Shifting left by 3 moves map's field (bits 16–18) into bits 19–21, the slot of
        // showPageDot's seventh argument. All other fields pass as zero.
        val shiftedChanged = changed shl 3 and 0x380000
        BidComposables.showPageDot(page, paging.total, selected, pageCount, currentPage, scrolling, map, composerImpl, shiftedChanged)
        val scope = composerImpl.w()
        if (scope != null) {
            scope.d = { restartComposer: K.l_2, _: Int ->
                drawPagedList(tracker, index, color, onDismiss, onClick, map, modifier, restartComposer, changed or 1)
            }
        }
    }
}
