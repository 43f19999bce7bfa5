/*
 * Provides one three-argument composable lambda whose job is picked by a kind tag fixed by the
 * constructor used: kind 0 returns a scroll modifier built from a ScrollerState, kind 1 draws an
 * indicator, and kind 2 shows a text label for a scheme entry. Each constructor puts its arguments
 * into the shared state, enabled and target fields in its own way, so the casts applied to those
 * fields in invoke depend on the kind. In every kind the second argument is the Composer, and
 * kinds 1 and 2 read the third as the changed-flags integer.
 */
@file:OptIn(InternalComposeApi::class)

package app.compose.screen

import actions.ComposeOutlines
import align.TextAlignment
import callbacks.IndexedLambda
import core.IndexedStateLambda
import core.StrategySettings
import dimens.Sizing
import font.Weight
import formatting.Numbers
import gesture.Axis
import gesture.DeltaScrollState
import gesture.ScrollableTarget
import flow.EventBus
import material.IndicatorColors
import material.Indicators
import material.TextWidgets
import modifier.EmptyModifier
import androidx.compose.runtime.Composer
import res.Strings
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.runtime.Composer as GroupComposer
import runtime.RuntimeUtils
import units.LayoutDir
import app.wallet.Helpers
import kotlin.jvm.internal.Lambda

import xyz.elmetor.gibmemestrategist.schemes.SchemeColors
import xyz.elmetor.gibmemestrategist.schemes.SchemeDimens
import xyz.elmetor.gibmemestrategist.schemes.SchemeEntry
import androidx.compose.runtime.InternalComposeApi

/**
 * Private so that kind always matches what state and target hold; instances are created only
 * through the three secondary constructors.
 */
class ButtonContentLambda private constructor(
    private val kind: Int,
    private val state: Any?,
    private val enabled: Boolean,
    private val target: Any?
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0: state holds the scroller, and target holds the EventBus that is later passed to the
     * scroll modifier.
     */
    constructor(scroller: ScrollerState, enabled: Boolean, interactionSource: EventBus) :
        this(0, scroller, enabled, interactionSource)

    /**
     * Kind 1: state holds the indicator colors, and target holds the EventBus that is drawn with
     * them.
     */
    constructor(interactionSource: EventBus, colors: IndicatorColors, enabled: Boolean) :
        this(1, colors, enabled, interactionSource)

    /**
     * Kind 2: state holds a nullable scheme entry, and target holds the settings whose mode picks
     * the label format.
     */
    constructor(scheme: SchemeEntry?, settings: StrategySettings, enabled: Boolean) :
        this(2, scheme, enabled, settings)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = p2 as Composer
                val group = composer as GroupComposer
                group.startReplaceableGroup(805428266)
                // Layout direction is read from a composition local, so this branch must run
                // inside composition.
                val isRtl = group.consume(LocalLayoutDirection) == LayoutDir.Rtl
                val scroller = this.state as ScrollerState
                // The direction is reversed when the orientation is vertical or the layout is not
                // right-to-left; for example, a horizontal scroller in an RTL layout gives false.
                val reverseDirection = scroller.orientation.value == Axis.Vertical || !isRtl
                group.startReplaceableGroup(753734506)
                // The delta callback is rebuilt only when the scroller instance changes or nothing
                // is remembered yet, so recompositions reuse the same object.
                val scrollerChanged = group.changed(scroller)
                var callback = group.rememberedValue()
                val empty = Composer.Empty
                if (scrollerChanged || callback === empty) {
                    callback = IndexedLambda(5, scroller)
                    group.updateRememberedValue(callback)
                }
                val onDelta = callback as (Any?) -> Any?
                group.endReplaceableGroup()
                group.startReplaceableGroup(-180460798)
                // Wrapping the callback in rememberLatest lets the scroll state, which is created
                // once below, keep calling whichever callback the latest composition produced.
                val latest = RuntimeUtils.rememberLatest(onDelta, group)
                group.startReplaceableGroup(-492369756)
                var scrollable = group.rememberedValue()
                // The scroll state has no key and is built only on first composition, so it is
                // never replaced; fresh callbacks reach it through the latest holder.
                if (scrollable === empty) {
                    val deltaLambda = IndexedStateLambda(latest, 11)
                    val created = DeltaScrollState(deltaLambda)
                    group.updateRememberedValue(created)
                    scrollable = created
                }
                group.endReplaceableGroup()
                val scrollTarget = scrollable as ScrollableTarget
                group.endReplaceableGroup()
                group.startReplaceableGroup(511388516)
                // Uses or rather than ||, so both changed() calls always run and each key is
                // recorded in the composer every time; the bridge is rebuilt when either key
                // changes.
                val anyChanged = group.changed(scrollTarget) or group.changed(scroller)
                var bridge = group.rememberedValue()
                if (anyChanged || bridge === empty) {
                    bridge = ScrollBridge(scrollTarget, scroller)
                    group.updateRememberedValue(bridge)
                }
                group.endReplaceableGroup()
                // Scrolling is enabled only when the caller allows it and maxOffset is non-zero,
                // so content that fits without scrolling ignores drags.
                val result = androidx.compose.foundation.gestures.a_2.c(
                    EmptyModifier,
                    bridge as ScrollBridge,
                    scroller.orientation.value,
                    this.enabled && scroller.maxOffset.floatValue() != 0.0f,
                    reverseDirection,
                    this.target as EventBus,
                    16
                )
                // Closes the outermost group of this branch; each start above is matched by an end
                // in nested order, which the composer relies on to line up its slots.
                group.endReplaceableGroup()
                return result
            }

            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The mask 0x11 keeps bits 0 and 4, so the body is skipped only when bit 4 is set,
                // bit 0 is clear and the composer allows skipping; changed = 16 may skip, while 17
                // always draws.
                if ((changed and 0x11) == 16 && (composer as GroupComposer).skipping) {
                    (composer as GroupComposer).skipToEnd()
                } else {
                    Indicators.draw(this.target as EventBus, null, this.state as IndicatorColors, this.enabled, 0L, composer, 196608)
                }
                return Unit
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Follows the same skip rule as kind 1, but the mask 0x51 also requires bit 6 to
                // be clear: changed = 16 may skip, while 80 or 17 always recomposes.
                if ((changed and 0x51) == 16 && (composer as GroupComposer).skipping) {
                    (composer as GroupComposer).skipToEnd()
                } else {
                    val scheme = this.state as SchemeEntry?
                    val label: String
                    // When there is no scheme, the label comes from the A1.A_2.f call instead of a
                    // formatted amount.
                    if (scheme == null) {
                        val group = composer as GroupComposer
                        label = A1.A_2.f(group, -100649455, 2131689886, group, false)
                    } else {
                        val group = composer as GroupComposer
                        group.startReplaceableGroup(-100648965)
                        // Mode ordinal 0 formats the scheme amount, ordinal 1 formats its target
                        // value, and any other ordinal throws through Helpers.missingBranch.
                        val ordinal = (this.target as StrategySettings).mode.ordinal
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw Helpers.missingBranch(-100709438, group, false)
                            }
                            group.startReplaceableGroup(-100648794)
                            val number = scheme.targetValue()
                            group.startReplaceableGroup(-100648782)
                            // A null target value gives no formatted text, so the fallback string
                            // resource below is used instead.
                            var text: String? = if (number == null) {
                                null
                            } else {
                                Strings.format(2131690503, arrayOf<Any?>(Numbers.formatDecimal(number.toDouble())), group)
                            }
                            group.endReplaceableGroup()
                            if (text == null) {
                                text = Strings.get(group, 2131690504)
                            }
                            group.endReplaceableGroup()
                            label = text
                        } else {
                            group.startReplaceableGroup(-100648898)
                            label = Strings.format(2131690505, arrayOf<Any?>(Numbers.formatValue(scheme.amount())), group)
                            group.endReplaceableGroup()
                        }
                        group.endReplaceableGroup()
                    }
                    val color: Long
                    // Enabled labels use the scheme accent color, and disabled ones take the
                    // grouped outline color.
                    if (this.enabled) {
                        val group = composer as GroupComposer
                        group.startReplaceableGroup(-100648464)
                        color = SchemeColors.accent(group)
                        group.endReplaceableGroup()
                    } else {
                        val group = composer as GroupComposer
                        group.startReplaceableGroup(-100648384)
                        color = ComposeOutlines.groupedColor(SchemeColors, group, false)
                    }
                    TextWidgets.text(
                        label, null, color, Sizing.asTextSize(SchemeDimens.bodySize(composer)), null, Weight.strong,
                        null, 0L, null, TextAlignment(3), 0L, 0, false, 2, 0, null, null, composer,
                        196608, 3072, 122322
                    )
                }
                return Unit
            }
        }
    }
}
