/*
 * Packs many unrelated Compose slot bodies, measure callbacks and plain event handlers into one
 * two-argument function object. An integer fixed at construction picks the branch, and two untyped
 * captured values supply that branch's inputs. Most branches are composable bodies that take a
 * Composer and a changed-flags number and skip themselves when nothing is reported changed.
 * Otherwise they open Column, Row or Box nodes through the same sequence: start a group, create or
 * reuse the node, set its policy and locals. They then draw text and controls from the captured
 * values. A few branches are not composable: one records drag events, one steps a scroll
 * animation, one updates a view model and navigates, and two run inside a subcompose measure pass.
 * Branch 23 builds an instance with id 22 to render its slot, so those two ids must be changed
 * together.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.actions

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.OnGloballyPositionedElement
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.format.NumberFormats
import app.lambdas.CallbackLambda
import app.market.ListEditBatchEntry
import app.market.SkippedListing
import app.rewards.RewardSummary
import app.rows.TrackedItemRows
import app.tracking.TrackedItem
import app.ui.buttons.ActionButton
import app.ui.buttons.ActionSheetState
import app.ui.buttons.ButtonKind
import app.ui.buttons.ButtonKindSwitchMap
import app.ui.buttons.ButtonLabelLambda
import app.ui.buttons.StateContentLambda
import app.ui.colors.ColorResolver
import app.ui.common.Chips
import app.ui.composables.ComposableBlock
import app.ui.composables.ComposableBlocks
import app.ui.controls.ToggleControls
import app.ui.effects.DisposeLambda
import app.ui.fonts.FontWeightValues
import app.ui.layout.SubcompositionNodeState
import app.ui.lazy.CachedItemContent
import app.ui.lazy.ItemContentFactory
import app.ui.lazy.ItemProvider
import app.ui.lazy.MeasureScopeImpl
import app.ui.lazy.SaveableStateHolderWrapper
import app.ui.lazy.SkippableItems
import app.ui.material.ButtonCalls
import app.ui.material.ButtonDimensions
import app.ui.material.DialogDimensions
import app.ui.material.ProgressCalls
import app.ui.misc.ClipExtensions
import app.ui.misc.Extensions
import app.ui.nav.ComposeCalls
import app.ui.nav.DescriptionSemantics
import app.ui.nav.ItemClickLambda
import app.ui.nav.NavOptionsLambda
import app.ui.nav.NavigateLambda
import app.ui.popup.PopupLambdas
import app.ui.popup.PopupPositionLambda
import app.ui.popup.SimpleStackPolicy
import app.ui.runtime.Effects
import app.ui.saveable.SaveableStateHolders
import app.ui.semantics.SemanticsCalls
import app.ui.shapes.Shapes
import app.ui.theme.ThemeCalls
import app.theme.TextStyles
import app.ui2.CommonComposables
import app.ui2.ComparisonTarget
import app.ui2.Landed
import app.ui2.LoadComparisonTask
import app.ui2.MethodReference
import app.ui2.OptionChipContent
import app.ui2.PreviewReady
import app.ui2.PreviewState
import app.ui2.RewardComposables
import app.ui2.RewardTab
import app.ui2.SchemeListDefaults
import app.ui2.ScreenMode
import app.ui2.StrategistViewModel
import app.ui2.SubmitSent
import app.ui2.SubmitState
import app.ui2.SwapViewModel
import app.util.SortComparator
import app.wallet.StakeInfo
import coil.compose.SingletonAsyncImageKt
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.schemes.FontScale
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter
import xyz.elmetor.gibmemestrategist.schemes.InviteProject
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.runtime.InternalComposeApi

/**
 * Merged composable and callback lambda bodies; [switchId] selects the body that [invoke] runs.
 */
class ScreenContentLambda(
    @JvmField val switchId: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Sets switchId to 1 for the navigation-host case. It stores the AnimatedContentScope as
     * primary and the back-stack entry as secondary, which is the order branch 1 of invoke casts
     * them back in. Swapping the two would make that branch throw on its first cast.
     */
    constructor(entry: NavBackStackEntry, scope: AnimatedContentScope) : this(1, scope, entry)

    /**
     * Composable body for switchId 14. primary must be a PreviewReady, because it is cast through
     * PreviewState to PreviewReady, and secondary must be a CallbackLambda. It builds a column
     * spaced 8 dp holding a row of option chips, then one price row per preview entry, then an
     * optional block listing skipped listings.
     */
    private fun renderSelectorAndItems(composerRaw: Any?, changed: Any?): Any? {
        val composer = composerRaw as Composer
        // Skip check shared by the composable bodies in this class: when the masked changed flags
        // equal 2, no input is reported changed, and if the composer also allows skipping, the
        // whole group is skipped and the earlier output stays on screen.
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val columnArrangement = Arrangement.spacedBy(8.dp)
            // Opens the outer column's group. Every start call from here on needs a matching end
            // call in reverse order before the method returns, or the composer's groups fall out
            // of balance.
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val columnPolicy = columnMeasurePolicy(columnArrangement, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            // The compound key hash and the current composition locals are read before the node
            // exists, because both are handed to that node once it is created or reused.
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val columnMaterializer = p0.W_2.i(modifier)
            composer.startReusableNode()
            // inserting is true the first time this spot is composed, so a fresh layout node is
            // built from the factory; on later recompositions the node already in place is reused
            // instead.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The measure-policy and locals setters are kept in locals so the nested row below can
            // reuse the same setter objects.
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            K.q_2.M(composer, setMeasurePolicy, columnPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            K.q_2.M(composer, setLocals, columnLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The call guarded here receives SetCompositeKeyHash. It runs only when the node is
            // new or the hash remembered for it differs from the current compoundKeyHash, so an
            // unchanged node skips it.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnHash, composer, columnHash, setKeyHash)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            // gap is 6 and is used twice: as the chip row's spacing and, further down, as the
            // horizontal padding around each price arrow.
            val gap = 6f
            val rowArrangement = Arrangement.spacedBy(gap.dp)
            val rowAlignment = Alignment.CenterVertically
            composer.startReplaceableGroup(693286680)
            val rowPolicy = rowMeasurePolicy(rowArrangement, rowAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterializer = p0.W_2.i(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            K.q_2.M(composer, setMeasurePolicy, rowPolicy)
            K.q_2.M(composer, setLocals, rowLocals)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(rowHash, composer, rowHash, setKeyHash)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, rowMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // RowScopeInstance supplies the weight modifiers for the chips and for the entry
            // names, which only make sense inside a row.
            val rowScope = RowScopeInstance
            composer.startReplaceableGroup(-2107032541)
            // Makes one chip per OptionChipContent constant, in declaration order. A chip is
            // selected when it equals the preview's tier, so at most one chip shows as selected.
            val options = OptionChipContent.values()
            val card = primary as PreviewState
            for (option in options) {
                val isSelected = (card as PreviewReady).tier == option
                // Every iteration opens a group with the same key, so remembered click handlers
                // are matched by their position in the loop. The option check below replaces a
                // handler whenever the option at a position changes.
                composer.startReplaceableGroup(-874242768)
                val callback = secondary as CallbackLambda
                // Rebuilds the handler only when the callback instance or this chip's option
                // changed, or when the slot is still empty on first composition. Otherwise the
                // remembered ItemClickLambda is reused, so the chip is not handed a new lambda on
                // every recomposition.
                val invalid = composer.changedInstance(callback) or composer.changed(option)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = ItemClickLambda(27, callback, option)
                    composer.updateRememberedValue(onClick)
                }
                val clickAction = onClick as Function0<*>
                composer.endReplaceableGroup()
                // Each chip gets weight 1 with fill, so the row's width after spacing is split
                // evenly. With n options, each chip gets 1/n of it.
                Chips.OptionChip(option, isSelected, clickAction, with(rowScope) { Modifier.weight(1.0f, true) }, composer, 0)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
            composer.endReplaceableGroup()
            i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.f(modifier, 2f))
            composer.startReplaceableGroup(-2107032020)
            // The card is cast to PreviewReady again here. Any other PreviewState subtype fails at
            // this cast at the latest, even when there are no options.
            val ready = card as PreviewReady
            // Adds one row per preview entry. Because the name text carries weight 1, it absorbs
            // the spare width and pushes the old price, the arrow and the new price to the right
            // end.
            for (entry in ready.previewEntries as List<ListEditBatchEntry>) {
                val entryModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val entryArrangement = Arrangement.SpaceBetween
                composer.startReplaceableGroup(693286680)
                val entryPolicy = rowMeasurePolicy(entryArrangement, rowAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val entryHash = composer.compoundKeyHash
                val entryLocals = composer.currentCompositionLocalMap
                val entryFactory = ComposeUiNode.Constructor
                val entryMaterializer = p0.W_2.i(entryModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(entryFactory)
                } else {
                    composer.useNode()
                }
                K.q_2.M(composer, ComposeUiNode.SetMeasurePolicy, entryPolicy)
                K.q_2.M(composer, ComposeUiNode.SetResolvedCompositionLocals, entryLocals)
                val entryKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != entryHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(entryHash, composer, entryHash, entryKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, entryMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                // Example for a nameless entry with mint ABCDEFGHIJ: the label becomes ABCDEF
                // followed by an ellipsis. A blank name includes a whitespace-only one. A mint
                // shorter than six characters is kept whole, since take does not throw.
                var label = entry.name
                if (label.isBlank()) {
                    // Nameless entries fall back to a shortened mint.
                    label = entry.mint.take(6) + "\u2026"
                }
                // The name is drawn in the accent color at body font size with the emphasized
                // weight, so it stands out from the muted arrow and the secondary-colored old
                // price.
                val labelColor = ThemeColors.accent(composer)
                val labelSize = ComposeCalls.bodyFontSize(FontScale, composer)
                val emphasis = FontWeightValues.emphasized
                I.E1_2.b(label, with(rowScope) { Modifier.weight(1.0f, true) }, labelColor, labelSize, null, emphasis, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        196608, 0, 131024)
                // Each price gets a decimal count that NumberFormats.decimalsFor picks from that
                // price alone, so the old and new price of one entry may show different precision.
                I.E1_2.b(NumberFormats.formatWithDecimals(NumberFormats.decimalsFor(entry.oldPrice), entry.oldPrice), null, ThemeColors.textSecondary(composer), f3.b_2.L0(FontScale.base(composer)), null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058)
                val arrowColor = ThemeColors.textMuted(composer)
                val arrowSize = f3.b_2.L0(FontScale.base(composer))
                I.E1_2.b(" \u2192 ", androidx.compose.foundation.layout.a_2.l(modifier, gap, 0.0f, 2), arrowColor, arrowSize, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131056)
                // The new price is drawn in the positive color and the emphasized weight; the old
                // price receives no weight argument here.
                val newPrice = entry.newPrice
                I.E1_2.b(NumberFormats.formatWithDecimals(NumberFormats.decimalsFor(newPrice), newPrice), null, ThemeColors.positive(composer), f3.b_2.L0(FontScale.base(composer)), null, emphasis, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131026)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
            }
            composer.endReplaceableGroup()
            // The skipped section sits in its own replaceable group, so appearing or disappearing
            // as the skipped list empties does not shift the groups around it.
            composer.startReplaceableGroup(-927988891)
            val skipped = ready.skipped
            // An empty skipped list draws nothing here, neither the header nor any line.
            if (!skipped.isEmpty()) {
                i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.f(modifier, 4f))
                val header = k0.g_2.o(composer, 2131690284)
                I.E1_2.b(header, null, ThemeColors.textMuted(composer), ComposeCalls.smallFontSize(FontScale, composer), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131058)
                for (listing in skipped as List<SkippedListing>) {
                    // Builds each line from the first eight characters of the mint, an ellipsis
                    // and the reason. For example, mint ABCDEFGHIJ with reason no price gives " •
                    // ABCDEFGH… - no price". The ellipsis is appended even when the mint has eight
                    // characters or fewer.
                    val line = " \u2022 " + listing.mint.take(8) + "\u2026 - " + listing.reason
                    I.E1_2.b(line, null, ThemeColors.textSecondary(composer), ComposeCalls.smallFontSize(FontScale, composer), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131058)
                }
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
            composer.endReplaceableGroup()
        }
        return Unit
    }

    /**
     * Composable body for switchId 16. primary is a Landed transaction, and secondary is the
     * SwapViewModel, used here only to look up token decimals. A top-aligned column shows a swap
     * summary built from a string resource, then the shortened signature.
     */
    private fun renderDetailRow(composerRaw: Any?, changed: Any?): Any? {
        val composer = composerRaw as Composer
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val columnMaterializer = p0.W_2.i(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            K.q_2.M(composer, ComposeUiNode.SetMeasurePolicy, columnPolicy)
            K.q_2.M(composer, ComposeUiNode.SetResolvedCompositionLocals, columnLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnHash, composer, columnHash, setKeyHash)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val tx = primary as Landed
            val inputAmount = tx.inputAmount
            val vm = secondary as SwapViewModel
            val inputSymbol = tx.inputSymbol
            // Each amount is formatted with the decimals the view model reports for its own
            // symbol. When Extensions.formatAmount returns null, a question mark is shown in place
            // of that amount, so the summary still renders with both symbols.
            val formattedInput = Extensions.formatAmount(inputAmount, vm.decimalsOf(inputSymbol))
            val inputText = formattedInput ?: "?"
            val outputSymbol = tx.outputSymbol
            val outputDecimals = vm.decimalsOf(outputSymbol)
            val formattedOutput = Extensions.formatAmount(tx.outputAmount, outputDecimals)
            // The four format arguments go in the order input amount, input symbol, output amount,
            // output symbol, and the string resource has to consume them in that order.
            val summary = k0.g_2.n(2131690592, arrayOf<Any?>(inputText, inputSymbol, formattedOutput ?: "?", outputSymbol), composer)
            I.E1_2.b(summary, null, ThemeColors.textPrimary(composer), ComposeCalls.bodyFontSize(FontScale, composer), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0, 0, 131058)
            i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
            // The ellipsis always follows the first 16 characters of the signature, even when the
            // signature is shorter than that.
            I.E1_2.b(tx.signature.take(16) + "\u2026", null, ThemeColors.textMuted(composer), f3.b_2.L0(FontScale.base(composer)), null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058)
            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
        }
        return Unit
    }

    /**
     * Composable body for switchId 17. primary is the status message and secondary is the current
     * SubmitState. A column spaced 10 dp shows the message in body style. Only for SubmitSent does
     * it add a muted second line formatted with the first 12 characters of the sent signature.
     */
    private fun renderStatusText(composerRaw: Any?, changed: Any?): Any? {
        val composer = composerRaw as Composer
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val columnArrangement = Arrangement.spacedBy(10.dp)
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val columnPolicy = columnMeasurePolicy(columnArrangement, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val columnMaterializer = p0.W_2.i(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            K.q_2.M(composer, ComposeUiNode.SetMeasurePolicy, columnPolicy)
            K.q_2.M(composer, ComposeUiNode.SetResolvedCompositionLocals, columnLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnHash, composer, columnHash, setKeyHash)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val statusColor = ThemeColors.textPrimary(composer)
            val statusStyle = TextStyles.body(composer)
            I.E1_2.b(primary as String, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0,
                    65530)
            // The SubmitSent line has its own group, so moving between submit states adds or
            // removes just that line and leaves the message's slot untouched.
            composer.startReplaceableGroup(-239298379)
            val state = secondary as SubmitState
            // Any SubmitState other than SubmitSent shows the message alone.
            if (state is SubmitSent) {
                I.E1_2.b(k0.g_2.n(2131690706, arrayOf<Any?>(state.signature.take(12)), composer), null, ThemeColors.textMuted(composer), 0L, null,
                        null, null, 0L, null, null, 0L, 2, false, 1, 0, null, TextStyles.body(composer), composer, 0, 3120, 55290)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
            composer.endReplaceableGroup()
        }
        return Unit
    }

    /**
     * Composable body for switchId 18. primary is an InviteProject and secondary is the Context
     * passed to the link handlers. The icon, the description and the primary link each sit in
     * their own replaceable group and are drawn only when their text is non-blank. The secondary
     * link row is drawn in every case.
     */
    private fun renderSchemeCard(composerRaw: Any?, changed: Any?): Any? {
        val composer = composerRaw as Composer
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val cardModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val columnMaterializer = p0.W_2.i(cardModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            K.q_2.M(composer, setMeasurePolicy, columnPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            K.q_2.M(composer, setLocals, columnLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnHash, composer, columnHash, setKeyHash)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            composer.startReplaceableGroup(1877003415)
            // Reads the project once; it feeds every optional part below.
            val proj = primary as InviteProject
            // A blank iconUrl skips the box, the image and the spacing after it together, so the
            // description moves to the top of the card.
            if (!proj.iconUrl.isBlank()) {
                val boxModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val boxAlignment = Alignment.Center
                composer.startReplaceableGroup(733328855)
                // The icon's box centres its single child; propagateMinConstraints is false, so
                // the image keeps its own size inside the box.
                val boxPolicy = rememberBoxMeasurePolicy(boxAlignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterializer = p0.W_2.i(boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                K.q_2.M(composer, setMeasurePolicy, boxPolicy)
                K.q_2.M(composer, setLocals, boxLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(boxHash, composer, boxHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, boxMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                val iconUrl = proj.iconUrl
                val name = proj.name
                val scale = ContentScale.Crop
                // Coil loads the icon asynchronously, with the project name as content
                // description. The image uses ContentScale.Crop and is clipped by
                // Shapes.roundedCorners(14), so it fills the clip without distortion.
                SingletonAsyncImageKt.AsyncImage_gl8XCv8(iconUrl, name,
                        ClipExtensions.clip(androidx.compose.foundation.layout.c_2.l(modifier, 64f), Shapes.roundedCorners(14)), null, null, null, scale,
                        0.0f, null, 0, false, null, composer, 1572864, 0, 4024)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
                i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.f(modifier, 12f))
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1877004164)
            if (!proj.description.isBlank()) {
                val description = proj.description
                // The description combines the body font size with a fixed line height derived
                // from 22, passed inside a TextStyle rather than as a separate size argument.
                I.E1_2.b(description, null, ThemeColors.textSecondary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle(fontSize = ComposeCalls.bodyFontSize(FontScale, composer), lineHeight = f3.b_2.L0(22)), composer,
                        0, 0, 65530)
                i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.f(modifier, 12f))
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1877004512)
            // A blank primary link omits both the first LinkRow and the spacing that follows it.
            val noPrimaryLink = proj.primaryLink.isBlank()
            val context = secondary as Context
            if (!noPrimaryLink) {
                // The two link rows differ in their third argument (true here, false below) and in
                // the index, 0 or 1, given to OpenLinkLambda together with the same context and
                // project.
                CommonComposables.LinkRow(k0.g_2.o(composer, 2131690877), proj.primaryLink, true, OpenLinkLambda(context, proj, 0), composer, 384)
                i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.f(modifier, 10f))
            }
            composer.endReplaceableGroup()
            // The default label is looked up on every composition, even when a custom label
            // replaces it.
            val defaultLabel = k0.g_2.o(composer, 2131690879)
            val customLabel = proj.secondaryLinkLabel
            // Uses the default label resource when secondaryLinkLabel is blank. The row is drawn
            // even when secondaryLink itself is blank.
            CommonComposables.LinkRow(if (customLabel.isBlank()) defaultLabel else customLabel, proj.secondaryLink, false, OpenLinkLambda(context, proj, 1), composer, 384)
            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
        }
        return Unit
    }

    /**
     * Composable body for switchId 24, rendering one cached lazy-list item. primary is the
     * ItemContentFactory and secondary is the item's CachedItemContent. The cached index is used
     * only while it is in range and still maps to the same key; otherwise the index is looked up
     * again by key.
     */
    private fun renderCheckedItem(composerRaw: Any?, changed: Any?): Any? {
        val composer = composerRaw as Composer
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val factory = primary as ItemContentFactory
            // The item provider is fetched fresh from the factory on every composition, so the
            // count and keys below reflect the current list.
            val itemProvider = factory.itemProvider.invoke() as ItemProvider
            val content = secondary as CachedItemContent
            var index = content.lastKnownIndex
            val itemCount = itemProvider.itemCount()
            val key = content.key
            // Example: a lastKnownIndex of 5 with only 4 items, or index 5 now holding another
            // key, triggers the lookup. If the key now sits at index 2, lastKnownIndex becomes 2
            // for the next pass. The range check comes first, so getKey is never asked for an
            // index past the end.
            if (index >= itemCount || itemProvider.getKey(index) != key) {
                // The item moved; look its index up again by key.
                index = itemProvider.keyIndexMap.getIndex(key)
                // A result of -1 means the key is no longer in the provider. The cache keeps its
                // old index, and the item is treated as inactive below.
                if (index != -1) {
                    content.lastKnownIndex = index
                }
            }
            val active = index != -1
            // The reusable group is keyed by active. When the item is gone, deactivateToEndGroup
            // receives whether active changed since the last composition, instead of the item
            // content being composed.
            composer.startReusableGroup(207, active)
            val activeChanged = composer.changed(active)
            if (active) {
                SkippableItems.SkippableItem(itemProvider, factory.saveableStateHolder, index, key, composer, 0)
            } else {
                composer.deactivateToEndGroup(activeChanged)
            }
            composer.endReusableGroup()
            // Runs after the item group closes and is keyed by the item key. It is handed a
            // DisposeLambda that captures this same CachedItemContent, so a key change restarts
            // the effect.
            Effects.disposableEffect(key, DisposeLambda(5, content), composer)
        }
        return Unit
    }

    /**
     * Measure callback for switchId 25. It wraps the subcompose scope in a MeasureScopeImpl bound
     * to the ItemContentFactory in primary, then delegates to the measure function in secondary
     * with unchanged constraints. The cast to MeasureResult makes a wrong return type fail here
     * rather than later in layout.
     */
    private fun measureWithProvider(scopeRaw: Any?, constraintsRaw: Any?): Any? {
        val scope = scopeRaw as SubcomposeMeasureScope
        val constraints = constraintsRaw as Constraints
        // A new MeasureScopeImpl is built on every measure pass, so it never carries a scope from
        // an earlier pass.
        val measureScope = MeasureScopeImpl(primary as ItemContentFactory, scope)
        return (secondary as Function2<Any?, Any?, Any?>).invoke(measureScope, constraints) as MeasureResult
    }

    /**
     * Entry point for every instance. p1 and p2 mean different things per branch: Composer and
     * changed flags for composable bodies, but scope and constraints, a pointer change and offset,
     * a float, or tickers and a target elsewhere. The locals at the top are read-only copies of
     * shared constants and both captured fields.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val emptyValue = Composer.Empty
        val rowScope = RowScopeInstance
        val zeroAlpha = 0.0f
        val modifier = Modifier
        val falseFlag = false
        val unit = Unit
        val secondaryValue = secondary
        val primaryValue = primary
        // switchIds 0 to 25 have explicit branches. Any other value, including a negative one,
        // falls through to the saveable-state branch at the end.
        when (switchId) {
            // Branch 0 renders a dialog destination. primary is the DialogNavigator.Destination
            // and secondary is its back-stack entry, which is passed to the destination's content
            // with changed flags 8.
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val content = (primaryValue as DialogNavigator.Destination).content
                content.invoke(secondaryValue as NavBackStackEntry, composer, 8)
                return unit
            }
            // Branch 1 renders a composable navigation destination. The destination is taken from
            // the entry itself, so the cast to ComposeNavigator.Destination throws if the entry
            // belongs to another navigator.
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val entry = secondaryValue as NavBackStackEntry
                val destination = entry.destination
                val composeDestination = destination as ComposeNavigator.Destination
                composeDestination.content.invoke(primaryValue as AnimatedContentScope, entry, composer, 72)
                return unit
            }
            // Branch 2 draws a dialog title slot: secondary is the title content, and primary only
            // decides alignment. This branch masks the changed flags with 3 instead of 0xb.
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val paddedModifier = androidx.compose.foundation.layout.a_2.i(modifier, DialogDimensions.titlePadding)
                // A null primary keeps the title start-aligned, and any non-null Function2 centres
                // it. The box itself aligns its child TopStart, so the horizontal placement comes
                // only from HorizontalAlignElement on the modifier.
                val horizontal = if ((primaryValue as Function2<*, *, *>?) == null) Alignment.Start else Alignment.CenterHorizontally
                val boxModifier = paddedModifier.then(HorizontalAlignElement(horizontal))
                composer.startReplaceableGroup(733328855)
                val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val boxMaterializer = p0.W_2.i(boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                K.q_2.M(composer, ComposeUiNode.SetMeasurePolicy, boxPolicy)
                K.q_2.M(composer, ComposeUiNode.SetResolvedCompositionLocals, boxLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(boxHash, composer, boxHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, boxMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                (secondaryValue as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                // These end calls mirror the opening sequence above in reverse. Dropping or
                // reordering one unbalances the composer's groups.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return unit
            }
            // Branch 3 builds a dialog surface box. primary is the caller's Modifier, extended
            // with the DialogDimensions width bounds and a semantics description, and secondary is
            // the box content.
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val configurationLocal = LocalConfiguration
                // The configuration value is read and discarded. Reading it through consume still
                // ties this body to configuration changes, so the description string below is
                // fetched again after, for example, a locale change.
                composer.consume(configurationLocal)
                val description = (composer.consume(LocalContext) as Context).resources.getString(2131690363)
                val minWidth = DialogDimensions.minWidth
                val maxWidth = DialogDimensions.maxWidth
                val sizedModifier = androidx.compose.foundation.layout.c_2.n(primaryValue as Modifier, minWidth, 0.0f, maxWidth, 10)
                composer.startReplaceableGroup(-874813489)
                // The semantics block is rebuilt only when the description text changes, so its
                // identity stays the same across recompositions with the same text.
                val descriptionChanged = composer.changed(description)
                var semanticsBlock = composer.rememberedValue()
                if (descriptionChanged || semanticsBlock === emptyValue) {
                    semanticsBlock = DescriptionSemantics(description, 1)
                    composer.updateRememberedValue(semanticsBlock)
                }
                val properties = semanticsBlock as Function1<*, *>
                composer.endReplaceableGroup()
                val boxModifier = sizedModifier.then(SemanticsCalls.semantics(modifier, false, properties))
                composer.startReplaceableGroup(733328855)
                // propagateMinConstraints is true here, unlike branch 2, so the content receives
                // the incoming minimum width and height as its own minimum.
                val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, true, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val boxMaterializer = p0.W_2.i(boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                K.q_2.M(composer, ComposeUiNode.SetMeasurePolicy, boxPolicy)
                K.q_2.M(composer, ComposeUiNode.SetResolvedCompositionLocals, boxLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(boxHash, composer, boxHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, boxMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                (secondaryValue as ComposableBlock).invoke(composer, 0)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return unit
            }
            // Branch 4 is a button's content row. primary supplies the PaddingValues and secondary
            // is the RowScope content, called with RowScopeInstance and changed flags 6. Children
            // are centred both ways. ButtonDimensions.minWidth and minHeight are applied to the
            // modifier before the padding.
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val contentModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.a(modifier,
                        ButtonDimensions.minWidth, ButtonDimensions.minHeight), primaryValue as PaddingValues)
                val arrangement = Arrangement.Center
                val alignment = Alignment.CenterVertically
                composer.startReplaceableGroup(693286680)
                val rowPolicy = rowMeasurePolicy(arrangement, alignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val rowMaterializer = p0.W_2.i(contentModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                K.q_2.M(composer, ComposeUiNode.SetMeasurePolicy, rowPolicy)
                K.q_2.M(composer, ComposeUiNode.SetResolvedCompositionLocals, rowLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(rowHash, composer, rowHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, rowMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                (secondaryValue as Function3<Any?, Any?, Any?, Any?>).invoke(rowScope, composer, 6)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
                return unit
            }
            // Branch 5 draws an optional action button; a null primary draws nothing. The label
            // color is chosen in three steps: the button's own resolved tint if there is one, else
            // a color taken from the button kind, and finally the disabled color, which overrides
            // both when the button is disabled.
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val button = primaryValue as ActionButton?
                if (button != null) {
                    val tint = ColorResolver.resolve(button.tint, composer)
                    composer.startReplaceableGroup(-581566723)
                    var color: Long
                    if (tint == null) {
                        val kind = secondaryValue as ButtonKind
                        // ButtonKindSwitchMap.mapping turns the kind's ordinal into a branch
                        // number. Only an entry equal to 5 picks the warning color, and every
                        // other kind takes the themed color. Each case has its own group key, so
                        // Compose keeps the two apart when the kind changes.
                        when (ButtonKindSwitchMap.mapping[kind.ordinal]) {
                            5 -> {
                                composer.startReplaceableGroup(809390116)
                                color = ThemeColors.warning(composer)
                                composer.endReplaceableGroup()
                            }
                            else -> {
                                composer.startReplaceableGroup(809390190)
                                color = ThemeCalls.colorAndEndGroup(ThemeColors, composer, false)
                            }
                        }
                    } else {
                        // A resolved tint is used directly through its value, and the kind lookup
                        // is skipped entirely.
                        color = tint.value.toLong()
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-581566584)
                    // The disabled check runs after the tint and kind choice, so a disabled button
                    // is always drawn in the disabled color, whatever its tint.
                    if (!button.enabled) {
                        color = ThemeColors.disabled(composer)
                    }
                    composer.endReplaceableGroup()
                    // The label block captures the button and the final color, so its text uses
                    // whatever color survived the enabled check above.
                    val label = ComposableBlocks.create(composer, 2117242384, ButtonLabelLambda(button, color, 1))
                    ButtonCalls.button(button.onClick, null, button.enabled, null, null, null, null, null, null, label, composer, 805306368, 506)
                }
                return unit
            }
            // Branch 6 shows a progress column spaced 8 dp: a spinner in the accent color, the
            // primary string as a title, and a line formatted from the StakeInfo label with the
            // number 1 as its second argument.
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val columnArrangement = Arrangement.spacedBy(8.dp)
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = columnMeasurePolicy(columnArrangement, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val columnMaterializer = p0.W_2.i(modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                K.q_2.M(composer, ComposeUiNode.SetMeasurePolicy, columnPolicy)
                K.q_2.M(composer, ComposeUiNode.SetResolvedCompositionLocals, columnLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnHash, composer, columnHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                ProgressCalls.circularProgress(null, ThemeColors.accent(composer), 0.0f, 0L, 0, composer, 0, 29)
                val titleColor = ThemeColors.textPrimary(composer)
                val titleSize = ComposeCalls.bodyFontSize(FontScale, composer)
                I.E1_2.b(primaryValue as String, null, titleColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131058)
                I.E1_2.b(k0.g_2.n(2131690754, arrayOf<Any?>((secondaryValue as StakeInfo).label, 1), composer), null, ThemeColors.textSecondary(composer),
                        f3.b_2.L0(FontScale.base(composer)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131058)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
                return unit
            }
            // Branch 7 stacks three texts: the primary string as a title, a fixed resource string,
            // and a resource string formatted with the secondary string. The same gap value of 6
            // is passed between each pair.
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val columnMaterializer = p0.W_2.i(modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                K.q_2.M(composer, ComposeUiNode.SetMeasurePolicy, columnPolicy)
                K.q_2.M(composer, ComposeUiNode.SetResolvedCompositionLocals, columnLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnHash, composer, columnHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                val titleColor = ThemeColors.textPrimary(composer)
                I.E1_2.b(primaryValue as String, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131066)
                val gap = 6f
                i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                I.E1_2.b(k0.g_2.o(composer, 2131690982), null, ThemeColors.textSecondary(composer), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131066)
                i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                I.E1_2.b(k0.g_2.n(2131690980, arrayOf<Any?>(secondaryValue as String), composer), null, ThemeColors.textSecondary(composer), 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
                return unit
            }
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Branch 8 lists tracked items. An empty list emits no column at all, so no empty
                // node is left behind.
                val items = primaryValue as List<*>
                if (!items.isEmpty()) {
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val columnMaterializer = p0.W_2.i(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    K.q_2.M(composer, ComposeUiNode.SetMeasurePolicy, columnPolicy)
                    K.q_2.M(composer, ComposeUiNode.SetResolvedCompositionLocals, columnLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnHash, composer, columnHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    composer.startReplaceableGroup(-1682494060)
                    // Sorts into a new list with SortComparator(4) on each composition; the list
                    // passed in keeps its order.
                    for (item in items.sortedWith(SortComparator(4)) as List<TrackedItem>) {
                        val callback = secondaryValue as CallbackLambda
                        // A new ItemClickLambda is made for each row on every composition, unlike
                        // the remembered chip handlers of branch 14. TrackedItem.$stable is passed
                        // as the changed flags.
                        TrackedItemRows.TrackedItemRow(item, ItemClickLambda(11, callback, item), composer, TrackedItem.`$stable`)
                        i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.f(modifier, 4f))
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
                return unit
            }
            // Branch 9 is a plain callback, not a composable body. p1 holds the chosen tickers and
            // p2 an optional comparison target. primary is the StrategistViewModel and secondary
            // the NavController.
            9 -> {
                val tickers = p1 as List<*>
                val target = p2 as ComparisonTarget?
                val viewModel = primaryValue as StrategistViewModel
                // Keeps at most three distinct tickers, first occurrence first: [A, B, A, C, D]
                // becomes [A, B, C].
                val selected = tickers.distinct().take(3)
                val tickerFlow = viewModel.selectedTickers
                val targetFlow = viewModel.comparisonTarget
                // A null target, or the target already active, skips the swap. After a swap, the
                // current ticker list is replaced by selected a few lines below, so only
                // previousTickers and the two counts keep the swapped values.
                if (target != null && target != targetFlow.value) {
                    // Switching targets swaps the current and previous selections.
                    val current = tickerFlow.value as List<*>
                    val previousFlow = viewModel.previousTickers
                    tickerFlow.value = previousFlow.value
                    previousFlow.value = current
                    val countFlow = viewModel.activeCount
                    val count = (countFlow.value as Number).toInt()
                    val previousCountFlow = viewModel.previousCount
                    countFlow.value = previousCountFlow.value
                    previousCountFlow.value = count
                    targetFlow.value = target
                }
                tickerFlow.value = selected
                val mode = ScreenMode.COMPARISON
                viewModel.screenMode.value = mode
                // The target read back here is the one just stored if a switch happened; otherwise
                // it is the earlier value, which may be null. The load runs in viewModelScope, so
                // it lives and is cancelled with the view model, not with this screen.
                val activeTarget = targetFlow.value as ComparisonTarget?
                viewModel.viewModelScope.launch(block = LoadComparisonTask(viewModel, activeTarget, selected, null))
                val navController = secondaryValue as NavController
                // Navigation to predict happens right after the load is launched, without waiting
                // for it. The navigation options come from a NavOptionsLambda bound to the same
                // controller.
                navController.navigate("predict", NavOptionsLambda(navController, 2))
                return unit
            }
            // Branch 10 shows an action sheet from the ActionSheetState in primary. A new
            // NavigateLambda over the NavController in secondary is built on every composition and
            // passed as the action handler.
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val navController = secondaryValue as NavController
                val onAction = NavigateLambda(navController, 2)
                CommonComposables.ActionSheet(null, primaryValue as ActionSheetState, onAction, composer, 0)
                return unit
            }
            // Branch 11 hosts popup content. It is a stack layout whose semantics come from
            // PopupLambdas.semanticsBlock and whose global position is reported to the PopupLayout
            // in primary through PopupPositionLambda.
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val semanticsModifier = SemanticsCalls.semantics(modifier, false, PopupLambdas.semanticsBlock)
                val popupLayout = primaryValue as PopupLayout
                // Alpha is 1 or 0 depending on canCalculatePosition at composition time. Layout
                // still measures and places the content while it is transparent, which is what
                // lets the position callback fire before the popup becomes visible.
                val positionCallback = PopupPositionLambda(popupLayout, 1)
                // The popup stays invisible until its position can be calculated.
                val stackModifier = Extensions.alpha(semanticsModifier.then(OnGloballyPositionedElement(positionCallback)),
                        if (popupLayout.canCalculatePosition) 1.0f else zeroAlpha)
                val currentContent = secondaryValue as MutableState<*>
                // The content block wraps the MutableState from secondary in StateContentLambda
                // rather than reading its value here.
                val content = ComposableBlocks.create(composer, 606497925, StateContentLambda(currentContent, 3))
                composer.startReplaceableGroup(1406149896)
                val stackPolicy = SimpleStackPolicy.instance
                composer.startReplaceableGroup(-1323940314)
                val stackHash = composer.compoundKeyHash
                val stackLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val stackMaterializer = p0.W_2.i(stackModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                K.q_2.M(composer, ComposeUiNode.SetMeasurePolicy, stackPolicy)
                K.q_2.M(composer, ComposeUiNode.SetResolvedCompositionLocals, stackLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != stackHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(stackHash, composer, stackHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, stackMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                ComposeCalls.invokeAndEndNode(6, content, composer, false, true)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return unit
            }
            // Branch 12 draws one reward tab option. It is selected only when the selected tab in
            // secondary is the very same instance as primary, compared with ===, not with equals.
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val selectedTab = secondaryValue as RewardTab
                val tab = primaryValue as RewardTab
                RewardComposables.RewardOption(tab, selectedTab === tab, composer, 0)
                return unit
            }
            // Branch 13 renders a reward summary row. Labels and the count sit on the left; the
            // formatted amount sits on the right inside a clickable area that toggles the
            // MutableState in secondary.
            13 -> {
                val composer = p1 as Composer
                if ((0xb and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val summary = primaryValue as RewardSummary
                // The count is shown as a plain decimal integer string without grouping.
                val countText = summary.count.toString()
                val formattedValue = RewardComposables.formatValue(summary.amount, composer)
                // When RewardComposables.formatValue returns null, the amount falls back to
                // NumberFormats.formatAmount and a suffix resource string is added. When
                // formatValue returns a value, the suffix is empty and its text is not drawn.
                val valueText = formattedValue ?: NumberFormats.formatAmount(summary.amount)
                composer.startReplaceableGroup(1887265676)
                val suffix: String
                if (formattedValue != null) {
                    suffix = ""
                } else {
                    suffix = k0.g_2.o(composer, 2131690209)
                }
                composer.endReplaceableGroup()
                val base = Modifier
                val rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(base,
                        1.0f), 0.0f, 2f, 1), 14f, 0.0f, 2)
                val alignment = Alignment.CenterVertically
                val arrangement = Arrangement.SpaceBetween
                composer.startReplaceableGroup(693286680)
                val rowPolicy = rowMeasurePolicy(arrangement, alignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val rowMaterializer = p0.W_2.i(rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                K.q_2.M(composer, setMeasurePolicy, rowPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                K.q_2.M(composer, setLocals, rowLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(rowHash, composer, rowHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, rowMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.l(base, 20f))
                // The labels sub-row takes weight 1 with fill, so it absorbs the free width and
                // the value sub-row keeps only what it needs at the far end.
                val labelsModifier = with(rowScope) { Modifier.weight(1.0f, true) }
                val gap = 3f
                val paddedLabels = androidx.compose.foundation.layout.a_2.n(labelsModifier, gap, 0.0f, 0.0f, 0.0f, 14)
                val labelsPolicy = ThemeCalls.spacedRowPolicy(gap, composer, 693286680, alignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val labelsHash = composer.compoundKeyHash
                val labelsLocals = composer.currentCompositionLocalMap
                val labelsMaterializer = p0.W_2.i(paddedLabels)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                K.q_2.M(composer, setMeasurePolicy, labelsPolicy)
                K.q_2.M(composer, setLocals, labelsLocals)
                if (composer.inserting || composer.rememberedValue() != labelsHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(labelsHash, composer, labelsHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, labelsMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                val title = k0.g_2.o(composer, 2131690186)
                I.E1_2.b(title, null, ThemeColors.textPrimary(composer), f3.b_2.L0(RewardComposables.rowFontSize(composer)), null, null, null, 0L, null, null, 0L, 0, false, 1,
                        0, null, null, composer, 0, 3072, 122866)
                I.E1_2.b(k0.g_2.o(composer, 2131690198), null, ThemeColors.textSecondary(composer), f3.b_2.L0(RewardComposables.rowFontSize(composer)), null, null, null, 0L, null,
                        null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122866)
                I.E1_2.b(countText, null, ThemeColors.accent(composer), f3.b_2.L0(RewardComposables.rowFontSize(composer)), null, null, null, 0L, null, null, 0L, 0, false, 1,
                        0, null, null, composer, 0, 3072, 122866)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
                composer.startReplaceableGroup(-654352689)
                // The interaction source is remembered with no key, so one instance lasts as long
                // as this spot stays in the composition.
                var interactionSource = composer.rememberedValue()
                if (interactionSource === emptyValue) {
                    interactionSource = MutableInteractionSource()
                    composer.updateRememberedValue(interactionSource)
                }
                val source = interactionSource as MutableInteractionSource
                var onToggle = A1.A_2.e(-654352604, composer, false)
                // The toggle handler is created only while the slot is empty, with no key. It
                // keeps the MutableState it captured on first composition even if a different
                // state object later arrives in secondary.
                if (onToggle === emptyValue) {
                    val expanded = secondaryValue as MutableState<*>
                    onToggle = ToggleLambda(expanded, 23)
                    composer.updateRememberedValue(onToggle)
                }
                val onClick = onToggle as Function0<*>
                composer.endReplaceableGroup()
                val clickableModifier = androidx.compose.foundation.a_2.e(base, source, null, false, null, onClick, 28)
                val valuePolicy = ThemeCalls.spacedRowPolicy(gap, composer, 693286680, alignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val valueHash = composer.compoundKeyHash
                val valueLocals = composer.currentCompositionLocalMap
                val valueMaterializer = p0.W_2.i(clickableModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                K.q_2.M(composer, setMeasurePolicy, valuePolicy)
                K.q_2.M(composer, setLocals, valueLocals)
                if (composer.inserting || composer.rememberedValue() != valueHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(valueHash, composer, valueHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, valueMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                I.E1_2.b(k0.g_2.o(composer, 2131690204), null, ThemeColors.textSecondary(composer), f3.b_2.L0(RewardComposables.rowFontSize(composer)), null, null, null, 0L, null,
                        null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122866)
                I.E1_2.b(valueText, null, ThemeColors.highlight(composer), f3.b_2.L0(RewardComposables.rowFontSize(composer)), null, null, null, 0L, null, null, 0L, 0, false, 1,
                        0, null, null, composer, 0, 3072, 122866)
                composer.startReplaceableGroup(-654351429)
                // suffix is empty exactly when formatValue succeeded, so this check drops the
                // extra text in that case.
                if (suffix.length > 0) {
                    I.E1_2.b(suffix, null, ThemeColors.textSecondary(composer), f3.b_2.L0(RewardComposables.rowFontSize(composer)), null, null, null, 0L, null, null, 0L, 0,
                            false, 1, 0, null, null, composer, 0, 3072, 122866)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, false, true, false)
                composer.endReplaceableGroup()
                return unit
            }
            // Branches 14, 16, 17, 18, 24 and 25 hand p1 and p2 unchanged to the private methods
            // above.
            14 -> return this.renderSelectorAndItems(p1, p2)
            // Branch 15 is the holdings filter toggle. The label follows the current
            // HoldingsFilter, and the button counts as filtered for OWNED and MISSING but not for
            // ALL.
            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val itemSpacing = SchemeListDefaults.itemSpacing
                val filterState: State<*> = secondaryValue as MutableState<*>
                val filter = filterState.value as HoldingsFilter
                // This when has no else branch, so it must stay exhaustive over HoldingsFilter.
                // Adding a constant stops this expression from compiling until the new constant
                // gets a label.
                val labelId = when (filter) {
                    HoldingsFilter.ALL -> 2131690140
                    HoldingsFilter.OWNED -> 2131690142
                    HoldingsFilter.MISSING -> 2131690141
                }
                val label = k0.g_2.o(composer, labelId)
                val filtered = if (filterState.value as HoldingsFilter != HoldingsFilter.ALL) true else falseFlag
                val viewModel = primaryValue as StrategistViewModel
                // The click handler is a MethodReference to cycleListOwnership on the captured
                // view model, rebuilt on every composition.
                ToggleControls.toggleButton(label, filtered, MethodReference(0, viewModel, StrategistViewModel::class.java, "cycleListOwnership", "cycleListOwnership()V", 0, 24),
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), null, null, null, composer, 3072, 112)
                return unit
            }
            16 -> return this.renderDetailRow(p1, p2)
            17 -> return this.renderStatusText(p1, p2)
            18 -> return this.renderSchemeCard(p1, p2)
            // Branch 19 composes the content in secondary only while the SubcompositionNodeState
            // in primary reports active. It uses the same keyed reusable group and deactivation
            // step as renderCheckedItem.
            19 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val active = (primaryValue as SubcompositionNodeState).activeState.value as Boolean
                composer.startReusableGroup(207, active)
                val activeChanged = composer.changed(active)
                if (active) {
                    (secondaryValue as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                } else {
                    composer.deactivateToEndGroup(activeChanged)
                }
                composer.endReusableGroup()
                return unit
            }
            // Branch 20 is a drag callback: p1 is the pointer change and p2 the drag offset. Each
            // event feeds the VelocityTracker in primary and is consumed. The offset's packed Long
            // is stored into the LongRef in secondary, overwriting the last value rather than
            // adding to it.
            20 -> {
                val change = p1 as PointerInputChange
                val dragAmount = (p2 as Offset).packedValue
                (primaryValue as VelocityTracker).addPointerInputChange(change)
                change.consume()
                (secondaryValue as Ref.LongRef).element = dragAmount
                return unit
            }
            // Branch 21 steps a scroll animation. p1 is the animated absolute position, and
            // primary holds the position actually reached so far. Example: stored 10 and value 25
            // ask scrollBy for 15; if only 5 is consumed at an edge, the stored value becomes 15,
            // and a next value of 30 asks for 15 again.
            21 -> {
                val value = (p1 as Number).toFloat()
                val previous = primaryValue as Ref.FloatRef
                val last = previous.element
                previous.element = (secondaryValue as ScrollScope).scrollBy(value - last) + last
                return unit
            }
            // Branch 22 is the slot body that branch 23 creates: primary is the caller's content,
            // and secondary is the BoxWithConstraintsScopeImpl it is invoked with.
            22 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                (primaryValue as ComposableBlock).invoke(secondaryValue as BoxWithConstraintsScopeImpl, composer, 0)
                return unit
            }
            // Branch 23 measures a constraints-aware box. On each pass it builds a scope holding
            // the incoming constraints, subcomposes the content from secondary through a new
            // branch-22 instance, and measures the result with the MeasurePolicy in primary.
            // Because composition happens inside measurement, the content can read the constraints
            // it will be measured with.
            23 -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                val boxScope = BoxWithConstraintsScopeImpl(scope, constraints)
                val content = secondaryValue as ComposableBlock
                val slotContent = ScreenContentLambda(22, content, boxScope)
                // The single slot id Unit makes every pass reuse the same subcomposition instead
                // of starting a new one.
                val measurables = scope.subcompose(unit, ComposableBlock(slotContent, true, -1945019079))
                return (primaryValue as MeasurePolicy).measure(scope, measurables, constraints)
            }
            24 -> return this.renderCheckedItem(p1, p2)
            25 -> return this.measureWithProvider(p1, p2)
            else -> {
                // Fallback branch for every other switchId. It remembers a saveable state holder,
                // stores it into the wrapper in primary, then composes the content in secondary
                // with that wrapper as its argument. The holder is written before the content
                // runs, so the content always sees the current holder.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val holder = SaveableStateHolders.remember(composer)
                val wrapper = primaryValue as SaveableStateHolderWrapper
                wrapper.wrappedHolder.value = holder
                (secondaryValue as ComposableBlock).invoke(wrapper, composer, 8)
                return unit
            }
        }
    }
}
