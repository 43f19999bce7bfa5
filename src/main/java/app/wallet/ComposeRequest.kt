/*
 * Draws one of six composable bodies from a single two-argument content object. The integer kind
 * picks the body, and the four untyped slots label, primary, state and extra are cast to whatever
 * that body needs. invoke receives the composer and the changed mask. It skips the whole body when
 * the mask reports no change and the composer allows skipping; otherwise it emits layout nodes,
 * texts and callbacks straight through the composer. Kinds 0 to 4 draw a bid message card, a sort
 * header, an amount form with an input field, a balances header with sort chips, and a panel. Any
 * other kind draws a box around caller content whose layer follows a transition. The two secondary
 * constructors fix the slot order for kinds 0 and 1; every other kind depends on callers placing
 * values in the slots that its branch casts.
 */
@file:OptIn(InternalComposeApi::class)

package app.wallet

import app.animation.AnimSpec
import app.animation.AnimTransition
import app.animation.Converters
import app.animation.TransitionAnimations
import app.callbacks.KeyboardSpec
import app.callbacks.OneArgMethodRef
import app.callbacks.SpecProvider
import app.callbacks.StateSetter
import app.compose.ObservableState
import app.compose.ReadableState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.runtime.Composer as UiComposerImpl
import androidx.compose.ui.Alignment
import app.foundation.BoxPolicies
import app.foundation.ColumnPolicies
import app.foundation.RowPolicies
import app.graphics.ColorValue
import app.lambda.ComposableContent
import app.market.TensorBalances
import app.nestedscroll.InputFields
import androidx.compose.ui.unit.dp
import app.scroll.ScrollModifiers
import app.sizing.SizeExtensions
import app.text.StyledStringBuilder
import app.text.TextStyleSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import app.ui2.ColumnSort
import app.ui2.InputSlots
import app.ui2.LayerAction
import app.ui2.PanelCallback
import app.ui2.PanelState
import app.ui2.SortState
import app.ui2.SortToggleAction
import app.ui2.StateToggleAction
import app.ui2.TradeViewModel
import app.ui3.AppHelpers
import app.ui3.ComposeSetter
import app.ui3.Divider
import app.font.FontWeights
import app.ui2.ScreenFactory
import app.ui4.BalancesKt
import app.watcher.WatcherMessage
import kotlin.jvm.internal.Lambda
import money.Currency
import xyz.elmetor.gibmemestrategist.schemes.SchemeMode
import xyz.elmetor.gibmemestrategist.schemes.TextColors
import xyz.elmetor.gibmemestrategist.schemes.TextSizes
import androidx.compose.runtime.InternalComposeApi

/**
 * Compose content lambda; [kind] selects which content is drawn.
 */
class ComposeRequest(
    @JvmField val label: Any?,
    @JvmField val primary: Any?,
    @JvmField val state: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Kind 1 slots: label is the header text, primary the view model, state the observable holding
     * the active SortState, and extra the observable whose value is read as SchemeMode. The view
     * model is the first argument here but lands in primary, after label.
     */
    constructor(
        viewModel: TradeViewModel,
        label: String,
        sortState: ObservableState<*>,
        historyState: ObservableState<*>,
    ) : this(label, viewModel, sortState, historyState, 1)

    /**
     * Kind 0 slots: title goes to label, detail to primary, message to state and summary to extra.
     * The argument order differs from the slot order, so detail ends up in primary and message in
     * state, which matches the casts in branch 0.
     */
    constructor(
        title: String,
        message: WatcherMessage,
        detail: String,
        summary: CardSummary,
    ) : this(title, detail, message, summary, 0)

    /**
     * The composer calls this with itself as composerArg and the changed bit mask as changed, and
     * every branch returns Unit. No slot cast is checked, so a kind paired with slots of other
     * types fails with ClassCastException at its first cast. The suppression covers the unchecked
     * casts of remembered values to function types and of observable contents.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        // Kinds 0 to 4 each have a branch; any other value, negatives included, falls into the
        // else branch with the animated box.
        when (kind) {
            0 -> {
                // UiComposer, UiComposerImpl and the plain Composer import all alias
                // androidx.compose.runtime.Composer, so every later cast between them is to the
                // same type and cannot fail once composerArg is a Composer.
                val composer = composerArg as UiComposer
                // Skip when the inputs are unchanged and the composer allows skipping.
                if (((changed as Number).toInt() and 0xb) == 2 && (composer as UiComposerImpl).skipping) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Both strings are resolved before the column starts: firstLabel prefixes the
                    // new highest amount line and secondLabel prefixes the prior highest line.
                    val firstLabel = k0.g_2.o(composer, 2131690978)
                    val secondLabel = k0.g_2.o(composer, 2131690983)
                    val impl = composer as UiComposerImpl
                    // Column
                    impl.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    // Column policy that stacks children from the top and aligns them to the start
                    // edge; the children are the title, a divider, two amount lines, another
                    // divider, an optional time line and the detail line.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, Alignment.Start, impl)
                    impl.startReplaceableGroup(-1323940314)
                    // The compound key hash and the current composition locals are captured before
                    // the node starts, so they belong to the position of this column in the tree.
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap
                    val factory = r0.i.b
                    val content = p0.W_2.i(modifier)
                    // On the first composition the node is created from factory; on later passes
                    // the existing node is reused, so the same children keep the same node.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    K.q_2.M(impl, r0.i.e, columnPolicy)
                    K.q_2.M(impl, r0.i.d, localMap)
                    val setKeyHash = r0.i.f
                    // The key hash is written again only when the node is new or the remembered
                    // hash differs, so an unchanged position causes no extra write on
                    // recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, impl, keyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(impl), impl, 2058660585)
                    // The title comes from label, which the kind 0 constructor fills with its
                    // title argument, and it is drawn in the body text color.
                    val titleColor = TextColors.body(impl)
                    I.E1_2.b(
                        label as String, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, impl, 0, 0, 131066
                    )
                    // The 6f gap separates the title from the amount lines; the same modifier and
                    // gap are used again after the prior amount line.
                    val gap = 6f
                    Divider.draw(impl, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    val amountLine = StyledStringBuilder()
                    amountLine.append(firstLabel)
                    val message = state as WatcherMessage
                    // The new highest amount is formatted by the summary's Value and appended as a
                    // styled span after firstLabel, so the label and the amount share one line in
                    // the muted color.
                    val amount = message.getNewHighestLamports()
                    val summary = extra as CardSummary
                    amountLine.appendStyled(summary.Value(amount))
                    I.E1_2.c(
                        amountLine.build(), null, TextColors.muted(impl), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, null, impl, 0, 0, 262138
                    )
                    val priorLine = StyledStringBuilder()
                    priorLine.append(secondLabel)
                    // A missing prior highest amount shows a dash. The getter is called a second
                    // time for the non-null path, so the `!!` relies on it returning the same
                    // value as in the check.
                    if (message.getPriorHighestLamports() != null) {
                        priorLine.appendStyled(summary.Value(message.getPriorHighestLamports()!!))
                    } else {
                        priorLine.append("-")
                    }
                    I.E1_2.c(
                        priorLine.build(), null, TextColors.body(impl), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, null, impl, 0, 0, 262138
                    )
                    Divider.draw(impl, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    // The time remaining is optional and drives the conditional line below.
                    val remaining = message.getBidRemaining()
                    // The replaceable group is opened and closed whether or not the time line is
                    // drawn, so the detail text after it keeps the same slot position in both
                    // cases.
                    impl.startReplaceableGroup(661579797)
                    if (remaining != null) {
                        // Seconds become one coarse unit by integer division: 45 gives <1m, 150
                        // gives 2m, 7200 gives 2h and 90000 gives 1d. Any value below 60,
                        // negatives included, gives <1m.
                        val seconds = remaining.toLong()
                        // The chosen duration is the single format argument of a string resource,
                        // drawn in the body color.
                        I.E1_2.b(
                            k0.g_2.n(
                                2131690965,
                                arrayOf<Any>(
                                    if (seconds < 60L) {
                                        "<1m"
                                    } else if (seconds < 3600L) {
                                        "${seconds / 60}m"
                                    } else if (seconds < 86400L) {
                                        "${seconds / 3600}h"
                                    } else {
                                        "${seconds / 86400}d"
                                    }
                                ),
                                impl
                            ),
                            null, TextColors.body(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, impl, 0, 0, 131066
                        )
                    }
                    impl.endReplaceableGroup()
                    // The detail string held in primary is the single format argument of another
                    // string resource; this line is always drawn, last in the column.
                    I.E1_2.b(
                        k0.g_2.n(2131690980, arrayOf<Any>(primary as String), impl), null,
                        TextColors.body(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        impl, 0, 0, 131066
                    )
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(impl, false, true, false, false)
                }
                // Unit is returned whether the body was skipped or drawn.
                return Unit
            }
            1 -> {
                val composer = composerArg as UiComposer
                // Same skip test as kind 0: when no input changed and skipping is allowed, the
                // header from the previous pass is kept.
                if (((changed as Number).toInt() and 0xb) == 2 && (composer as UiComposerImpl).skipping) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // The observable's value is read during composition and passed on as a plain
                    // SortState, together with the other values the header needs.
                    val activeSort = (state as ObservableState<*>).value as SortState
                    val viewModel = primary as TradeViewModel
                    // Bound reference to the view model's onSortColumn, taking one argument; a new
                    // reference object is built on each pass through this branch.
                    val onSort = OneArgMethodRef(
                        1, viewModel, TradeViewModel::class.java, "onSortColumn",
                        "onSortColumn(Lxyz/elmetor/gibmemestrategist/ui/screen/SortColumn;)V", 0, 13
                    )
                    // The history flag is read from the extra observable as a SchemeMode value.
                    val showHistory = (extra as ObservableState<*>).value as SchemeMode
                    // Zero-argument bound reference to toggleHistoryView on the same view model.
                    val onToggleHistory = NoArgMethodRef(
                        0, viewModel, TradeViewModel::class.java, "toggleHistoryView", "toggleHistoryView()V", 0, 18
                    )
                    // ScreenFactory.sortHeader receives the sort, both references, the label text
                    // and the history value with a changed mask of 0.
                    ScreenFactory.sortHeader(activeSort, onSort, label as String, showHistory, onToggleHistory, composer, 0)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as UiComposer
                // Same skip test as the other branches.
                if (((changed as Number).toInt() and 0xb) == 2 && (composer as UiComposerImpl).skipping) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as UiComposerImpl
                    // Column
                    impl.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val top = Arrangement.Top
                    val start = Alignment.Start
                    // Outer column with top arrangement and start alignment. Its children are the
                    // title, a divider, an inner column with two amount rows, another divider, the
                    // input field and an optional notice.
                    val columnPolicy = ColumnPolicies.columnPolicy(top, start, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap
                    val factory = r0.i.b
                    val content = p0.W_2.i(modifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // setPolicy, setLocals, setKeyHash and factory are fetched once here and
                    // shared by the outer column, the inner column and both rows below; only the
                    // policy, locals and key hash values differ per node.
                    val setPolicy = r0.i.e
                    K.q_2.M(impl, setPolicy, columnPolicy)
                    val setLocals = r0.i.d
                    K.q_2.M(impl, setLocals, localMap)
                    val setKeyHash = r0.i.f
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, impl, keyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(impl), impl, 2058660585)
                    // The title text uses the heading color and a TextStyleSpec whose size comes
                    // from SizeExtensions.titleSize.
                    val title = k0.g_2.o(impl, 2131690299)
                    I.E1_2.b(
                        title, null, TextColors.heading(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null,
                        TextStyleSpec(
                            0L, SizeExtensions.titleSize(TextSizes.INSTANCE, impl), null, null, 0L, 0, f3.b_2.L0(22),
                            16646141
                        ),
                        impl, 0, 0, 65530
                    )
                    // The 8f gap sits between the title and the amount rows and is reused before
                    // the input field.
                    val gap = 8f
                    Divider.draw(impl, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    // The inner column places its children 2.dp apart instead of using the outer
                    // column's top arrangement; it keeps the start alignment.
                    val spacing = Arrangement.spacedBy(2f.dp)
                    // Inner column
                    impl.startReplaceableGroup(-483455358)
                    val innerPolicy = ColumnPolicies.columnPolicy(spacing, start, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val innerKeyHash = impl.compoundKeyHash
                    val innerLocalMap = impl.currentCompositionLocalMap
                    val innerContent = p0.W_2.i(modifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    K.q_2.M(impl, setPolicy, innerPolicy)
                    K.q_2.M(impl, setLocals, innerLocalMap)
                    if (impl.inserting || impl.rememberedValue() != innerKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(innerKeyHash, impl, innerKeyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, innerContent, SkippableUpdater<Any>(impl), impl, 2058660585)
                    val spaceBetween = Arrangement.SpaceBetween
                    val firstRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // First row
                    impl.startReplaceableGroup(693286680)
                    val centerVertically = Alignment.CenterVertically
                    // Row with SpaceBetween arrangement, so the caption and the amount are pushed
                    // to opposite ends, both centered vertically.
                    val firstRowPolicy = RowPolicies.rowPolicy(spaceBetween, centerVertically, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val firstRowKeyHash = impl.compoundKeyHash
                    val firstRowLocalMap = impl.currentCompositionLocalMap
                    val firstRowContent = p0.W_2.i(firstRowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    K.q_2.M(impl, setPolicy, firstRowPolicy)
                    K.q_2.M(impl, setLocals, firstRowLocalMap)
                    if (impl.inserting || impl.rememberedValue() != firstRowKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(firstRowKeyHash, impl, firstRowKeyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, firstRowContent, SkippableUpdater<Any>(impl), impl, 2058660585)
                    // Caption from a string resource in the heading color at the base text size.
                    I.E1_2.b(
                        k0.g_2.o(impl, 2131690297), null, TextColors.heading(impl),
                        f3.b_2.L0(TextSizes.base(impl)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, impl, 0, 0, 131058
                    )
                    // primary holds a nullable Long; null shows a dash, and any other value is
                    // formatted by Currency.solToText.
                    val firstAmount = primary as Long?
                    I.E1_2.b(
                        if (firstAmount != null) Currency.solToText(firstAmount) else "-", null, TextColors.body(impl),
                        f3.b_2.L0(TextSizes.base(impl)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, impl, 0, 0, 131058
                    )
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(impl, false, true, false, false)
                    val secondRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // Second row
                    impl.startReplaceableGroup(693286680)
                    // The second row reuses the SpaceBetween arrangement and the vertical
                    // centering of the first row.
                    val secondRowPolicy = RowPolicies.rowPolicy(spaceBetween, centerVertically, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val secondRowKeyHash = impl.compoundKeyHash
                    val secondRowLocalMap = impl.currentCompositionLocalMap
                    val secondRowContent = p0.W_2.i(secondRowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    K.q_2.M(impl, setPolicy, secondRowPolicy)
                    K.q_2.M(impl, setLocals, secondRowLocalMap)
                    if (impl.inserting || impl.rememberedValue() != secondRowKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(secondRowKeyHash, impl, secondRowKeyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, secondRowContent, SkippableUpdater<Any>(impl), impl, 2058660585)
                    // Caption for the second amount, styled like the first caption.
                    I.E1_2.b(
                        k0.g_2.o(impl, 2131690301), null, TextColors.heading(impl),
                        f3.b_2.L0(TextSizes.base(impl)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, impl, 0, 0, 131058
                    )
                    // state holds the second nullable Long. It is shown the same way as the first
                    // amount, with a dash for null, but drawn with FontWeights.STRONG.
                    val secondAmount = state as Long?
                    val secondText = if (secondAmount != null) Currency.solToText(secondAmount) else "-"
                    val secondColor = TextColors.body(impl)
                    val secondSize = f3.b_2.L0(TextSizes.base(impl))
                    val strong = FontWeights.STRONG
                    I.E1_2.b(
                        secondText, null, secondColor, secondSize, null, strong, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, impl, 196608, 0, 131026
                    )
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(impl, false, true, false, false)
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(impl, false, true, false, false)
                    Divider.draw(impl, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    // extra is the observable string behind the input field, and its current value
                    // is the text shown.
                    val inputState = extra as ObservableState<*>
                    val input = inputState.value as String
                    val keyboard = KeyboardSpec(9, 27)
                    val inputModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    impl.startReplaceableGroup(1421342861)
                    // Composer.Empty is what rememberedValue returns for a slot that has never
                    // been written. The StateSetter over inputState is created only then and is
                    // reused unchanged on every later pass.
                    var onInput = impl.rememberedValue()
                    if (onInput === Composer.Empty) {
                        onInput = StateSetter(inputState, 11)
                        impl.updateRememberedValue(onInput)
                    }
                    val onValueChange = onInput as Function1<String, Unit>
                    impl.endReplaceableGroup()
                    // The input value, the remembered change callback, InputSlots.LABEL and the
                    // keyboard spec go to InputFields.InputField.
                    InputFields.InputField(
                        input, onValueChange, inputModifier, false, false, null, InputSlots.LABEL, null, null, null,
                        null, null, null, false, null, keyboard, null, true, 0, 0, null, null, null, impl, 1573296,
                        12779520, 0, 8224696
                    )
                    // This group wraps the optional notice, so its slots stay in place whether or
                    // not the notice exists.
                    impl.startReplaceableGroup(-2147107634)
                    // label is an optional pair of notice text and ColorValue. When it is null
                    // nothing is drawn; otherwise a 6f divider comes first, then the text in the
                    // pair's color with strong weight.
                    val notice = label as Pair<*, *>?
                    if (notice != null) {
                        Divider.draw(impl, androidx.compose.foundation.layout.c_2.f(modifier, 6f))
                        I.E1_2.b(
                            notice.first as String, null, (notice.second as ColorValue).value,
                            f3.b_2.L0(TextSizes.base(impl)), null, strong, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, impl, 196608, 0, 131026
                        )
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(impl, false, false, true, false)
                    impl.endReplaceableGroup()
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as UiComposer
                // Same skip test as the other branches.
                if (((changed as Number).toInt() and 0xb) == 2 && (composer as UiComposerImpl).skipping) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // The balances header is drawn first, outside the box, from the TensorBalances
                    // in label and the list in primary; both values are read from their
                    // observables here.
                    BalancesKt.BalancesHeader(
                        (label as ObservableState<*>).value as TensorBalances,
                        (primary as ObservableState<*>).value as List<*>,
                        composer,
                        64
                    )
                    val modifier = Modifier
                    val filled = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val horizontalPadding = 8f
                    // The box modifier is built from the filled modifier with horizontalPadding
                    // (8f) and 4f; the 8f value is reused for the order row further down.
                    val boxModifier = androidx.compose.foundation.layout.a_2.k(filled, horizontalPadding, 4f)
                    val impl = composer as UiComposerImpl
                    // Box
                    impl.startReplaceableGroup(733328855)
                    // Box with top-start alignment whose only child is the chip row.
                    val boxPolicy = BoxPolicies.boxPolicy(Alignment.TopStart, false, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap
                    val factory = r0.i.b
                    val content = p0.W_2.i(boxModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setPolicy = r0.i.e
                    K.q_2.M(impl, setPolicy, boxPolicy)
                    val setLocals = r0.i.d
                    K.q_2.M(impl, setLocals, localMap)
                    val setKeyHash = r0.i.f
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, impl, keyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(impl), impl, 2058660585)
                    // The chip row is aligned to the box's center end and given a remembered
                    // scroll position, so the offset survives recomposition.
                    val chipRowModifier = ScrollModifiers.scrollHorizontally(
                        androidx.compose.foundation.layout.b_2.a.align(modifier, Alignment.CenterEnd),
                        ScrollModifiers.rememberScrollPosition(impl)
                    )
                    val chipGap = 6f
                    val spacing = Arrangement.spacedBy(chipGap.dp)
                    val bottom = Alignment.Bottom
                    // Row of sort chips
                    impl.startReplaceableGroup(693286680)
                    // Chips are 6.dp apart and aligned to the bottom; the sort label comes first,
                    // then five toggles.
                    val chipRowPolicy = RowPolicies.rowPolicy(spacing, bottom, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val chipRowKeyHash = impl.compoundKeyHash
                    val chipRowLocalMap = impl.currentCompositionLocalMap
                    val chipRowContent = p0.W_2.i(chipRowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    K.q_2.M(impl, setPolicy, chipRowPolicy)
                    K.q_2.M(impl, setLocals, chipRowLocalMap)
                    if (impl.inserting || impl.rememberedValue() != chipRowKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(chipRowKeyHash, impl, chipRowKeyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, chipRowContent, SkippableUpdater<Any>(impl), impl, 2058660585)
                    // The sort label uses the body color at the header size from
                    // SizeExtensions.headerSize.
                    val sortLabel = k0.g_2.o(impl, 2131689976)
                    I.E1_2.b(
                        sortLabel, null, TextColors.body(impl), SizeExtensions.headerSize(TextSizes.INSTANCE, impl),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131058
                    )
                    val nameText = k0.g_2.o(impl, 2131689977)
                    val sortState = state as ObservableState<*>
                    // Each toggle is marked selected when the current ColumnSort equals its own
                    // column: Name, Time, Rank, Delta and Price, in that order. All five show the
                    // same ascending flag.
                    val showName = (sortState.value as ColumnSort) == ColumnSort.Name
                    val ascendingState = extra as ObservableState<*>
                    val nameAscending = ascendingState.value as Boolean
                    impl.startReplaceableGroup(696870458)
                    // The click action is rebuilt when either observable differs from the one
                    // recorded on the last pass, or when the slot is empty; otherwise the
                    // remembered SortToggleAction is reused. Each toggle has its own group key, so
                    // the five actions occupy separate slots.
                    val nameChanged = impl.changed(sortState) or impl.changed(ascendingState)
                    var onName = impl.rememberedValue()
                    val empty = Composer.Empty
                    if (nameChanged || onName === empty) {
                        // Every toggle builds its action over the same two observables; only the
                        // trailing integer differs between the five.
                        onName = SortToggleAction(sortState, ascendingState, 8)
                        impl.updateRememberedValue(onName)
                    }
                    val onNameClick = onName as Function0<Unit>
                    impl.endReplaceableGroup()
                    // ScreenFactory.toggle receives the remembered click, the label text, the
                    // selected flag and the ascending flag.
                    ScreenFactory.toggle(0, impl, null, onNameClick, nameText, showName, nameAscending)
                    val timeText = k0.g_2.o(impl, 2131689979)
                    // The sort value is read again for each toggle, and each read happens in the
                    // same composition pass.
                    val currentSort = sortState.value as ColumnSort
                    val time = ColumnSort.Time
                    val showTime = currentSort == time
                    val timeAscending = ascendingState.value as Boolean
                    impl.startReplaceableGroup(696871014)
                    val timeChanged = impl.changed(sortState) or impl.changed(ascendingState)
                    var onTime = impl.rememberedValue()
                    if (timeChanged || onTime === empty) {
                        onTime = SortToggleAction(sortState, ascendingState, 9)
                        impl.updateRememberedValue(onTime)
                    }
                    val onTimeClick = onTime as Function0<Unit>
                    impl.endReplaceableGroup()
                    ScreenFactory.toggle(0, impl, null, onTimeClick, timeText, showTime, timeAscending)
                    val rankText = k0.g_2.o(impl, 2131690575)
                    val showRank = (sortState.value as ColumnSort) == ColumnSort.Rank
                    val rankAscending = ascendingState.value as Boolean
                    impl.startReplaceableGroup(696872214)
                    val rankChanged = impl.changed(sortState) or impl.changed(ascendingState)
                    var onRank = impl.rememberedValue()
                    if (rankChanged || onRank === empty) {
                        onRank = SortToggleAction(sortState, ascendingState, 10)
                        impl.updateRememberedValue(onRank)
                    }
                    val onRankClick = onRank as Function0<Unit>
                    impl.endReplaceableGroup()
                    ScreenFactory.toggle(0, impl, null, onRankClick, rankText, showRank, rankAscending)
                    val moveText = k0.g_2.o(impl, 2131689975)
                    val showMove = (sortState.value as ColumnSort) == ColumnSort.Delta
                    val moveAscending = ascendingState.value as Boolean
                    impl.startReplaceableGroup(696873130)
                    val moveChanged = impl.changed(sortState) or impl.changed(ascendingState)
                    var onMove = impl.rememberedValue()
                    if (moveChanged || onMove === empty) {
                        onMove = SortToggleAction(sortState, ascendingState, 11)
                        impl.updateRememberedValue(onMove)
                    }
                    val onMoveClick = onMove as Function0<Unit>
                    impl.endReplaceableGroup()
                    ScreenFactory.toggle(0, impl, null, onMoveClick, moveText, showMove, moveAscending)
                    val priceText = k0.g_2.o(impl, 2131689978)
                    val showPrice = (sortState.value as ColumnSort) == ColumnSort.Price
                    val priceAscending = ascendingState.value as Boolean
                    impl.startReplaceableGroup(696873690)
                    val priceChanged = impl.changed(sortState) or impl.changed(ascendingState)
                    var onPrice = impl.rememberedValue()
                    if (priceChanged || onPrice === empty) {
                        onPrice = SortToggleAction(sortState, ascendingState, 12)
                        impl.updateRememberedValue(onPrice)
                    }
                    val onPriceClick = onPrice as Function0<Unit>
                    impl.endReplaceableGroup()
                    ScreenFactory.toggle(0, impl, null, onPriceClick, priceText, showPrice, priceAscending)
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(impl, false, true, false, false)
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(impl, false, true, false, false)
                    // The order row is drawn only while the sort is Time; for any other column
                    // nothing follows the box.
                    if ((sortState.value as ColumnSort) == time) {
                        val orderRowFilled = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        val verticalPadding = 2f
                        val orderRowModifier =
                            androidx.compose.foundation.layout.a_2.k(orderRowFilled, horizontalPadding, verticalPadding)
                        // The order row starts at the start edge and aligns its children to the
                        // bottom, like the chip row.
                        val start = Arrangement.Start
                        // Row with the sort order toggle
                        impl.startReplaceableGroup(693286680)
                        val orderRowPolicy = RowPolicies.rowPolicy(start, bottom, impl)
                        impl.startReplaceableGroup(-1323940314)
                        val orderRowKeyHash = impl.compoundKeyHash
                        val orderRowLocalMap = impl.currentCompositionLocalMap
                        val orderRowContent = p0.W_2.i(orderRowModifier)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(factory)
                        } else {
                            impl.useNode()
                        }
                        K.q_2.M(impl, setPolicy, orderRowPolicy)
                        K.q_2.M(impl, setLocals, orderRowLocalMap)
                        if (impl.inserting || impl.rememberedValue() != orderRowKeyHash) {
                            org.bouncycastle.jcajce.provider.symmetric.a_2.q(orderRowKeyHash, impl, orderRowKeyHash, setKeyHash)
                        }
                        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, orderRowContent, SkippableUpdater<Any>(impl), impl, 2058660585)
                        // The text resource is chosen by the ascending flag, so the label follows
                        // the current order.
                        val orderText = k0.g_2.o(
                            impl,
                            if (ascendingState.value as Boolean) 2131690573 else 2131690574
                        )
                        val linkColor = TextColors.link(impl)
                        val smallSize = f3.b_2.L0(TextSizes.small(impl))
                        val strong = FontWeights.STRONG
                        impl.startReplaceableGroup(2006506388)
                        // Rebuilt only when the ascendingState instance changes, since that is the
                        // only observable given to StateToggleAction.
                        val orderChanged = impl.changed(ascendingState)
                        var onOrder = impl.rememberedValue()
                        if (orderChanged || onOrder === empty) {
                            onOrder = StateToggleAction(ascendingState, 13)
                            impl.updateRememberedValue(onOrder)
                        }
                        val onOrderClick = onOrder as Function0<Unit>
                        impl.endReplaceableGroup()
                        // The remembered click action and the values chipGap and verticalPadding
                        // are applied to the text's modifier; the text uses the link color, the
                        // small size and strong weight.
                        I.E1_2.b(
                            orderText,
                            androidx.compose.foundation.layout.a_2.k(
                                androidx.compose.foundation.a_2.f(modifier, false, onOrderClick, 7),
                                chipGap,
                                verticalPadding
                            ),
                            linkColor, smallSize, null, strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            impl, 196608, 0, 131024
                        )
                        org.bouncycastle.jcajce.provider.symmetric.a_2.u(impl, false, true, false, false)
                    }
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as UiComposer
                // Same skip test as the other branches.
                if (((changed as Number).toInt() and 0xb) == 2 && (composer as UiComposerImpl).skipping) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // label and primary are read through ReadableState views of the same
                    // observables that ComposeSetter receives, so the setter acts on the objects
                    // whose values are shown.
                    val panelState: ReadableState<*> = label as ObservableState<*>
                    val panel = panelState.value as PanelState
                    val flagState: ReadableState<*> = primary as ObservableState<*>
                    val flag = flagState.value as Boolean
                    // state holds a Number converted with toInt; a Long outside the Int range
                    // wraps to its low 32 bits.
                    val count = ((state as ObservableState<*>).value as Number).toInt()
                    val callback = extra as PanelCallback
                    // AppHelpers.render receives the current panel, flag and count, plus a
                    // ComposeSetter built over both observables and the callback from extra.
                    AppHelpers.render(panel, flag, ComposeSetter(panelState, flagState, callback, 9), count, composer, 0)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as UiComposer
                // Same skip test as the other branches.
                if (((changed as Number).toInt() and 0xb) == 2 && (composer as UiComposerImpl).skipping) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // primary is the animation spec. SpecProvider wraps it so that a spec can be
                    // requested for each transition segment below.
                    val spec = primary as AnimSpec
                    val specProvider = SpecProvider(7, spec)
                    val impl = composer as UiComposerImpl
                    impl.startReplaceableGroup(-1338768149)
                    val converter = Converters.FLOAT
                    impl.startReplaceableGroup(-142660079)
                    // label is the transition, state is the target this content stands for, and
                    // extra is the content drawn inside the box.
                    val transition = label as AnimTransition
                    val current = transition.currentState()
                    impl.startReplaceableGroup(-438678252)
                    val target = state
                    // Fully visible when the transition state equals this content's target.
                    val initialValue = if (current == target) 1.0f else 0.0f
                    impl.endReplaceableGroup()
                    // The target side of the same test gives 1f when the transition is heading to
                    // this content's target. For example, when moving from A to B, the content for
                    // B runs from 0 to 1 and the content for A from 1 to 0; once settled at A, A
                    // stays at 1 and B at 0.
                    val targetValue = transition.targetHolder.value
                    impl.startReplaceableGroup(-438678252)
                    val finalValue = if (targetValue == target) 1.0f else 0.0f
                    impl.endReplaceableGroup()
                    // TransitionAnimations.animate moves the float between the two ends using the
                    // spec chosen for the current segment and the float converter.
                    val animated = TransitionAnimations.animate(
                        transition,
                        initialValue,
                        finalValue,
                        specProvider.invoke(transition.segment(), impl, 0) as AnimSpec,
                        converter,
                        impl
                    )
                    // These two calls close the groups opened before the converter and the
                    // transition read, innermost first.
                    impl.endReplaceableGroup()
                    impl.endReplaceableGroup()
                    val modifier = Modifier
                    impl.startReplaceableGroup(-928915735)
                    // The layer action is rebuilt whenever the animated object differs from the
                    // one recorded last time, so the block given to the modifier always holds the
                    // current animated object.
                    val animatedChanged = impl.changed(animated)
                    var layer = impl.rememberedValue()
                    if (animatedChanged || layer === Composer.Empty) {
                        layer = LayerAction(18, animated)
                        impl.updateRememberedValue(layer)
                    }
                    val layerBlock = layer as Function1<Any?, Unit>
                    impl.endReplaceableGroup()
                    val layered = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock)
                    // Box
                    impl.startReplaceableGroup(733328855)
                    // Box with top-start alignment whose modifier carries the layer block; the
                    // caller content is drawn inside it.
                    val boxPolicy = BoxPolicies.boxPolicy(Alignment.TopStart, false, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap
                    val factory = r0.i.b
                    val content = p0.W_2.i(layered)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    K.q_2.M(impl, r0.i.e, boxPolicy)
                    K.q_2.M(impl, r0.i.d, localMap)
                    val setKeyHash = r0.i.f
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, impl, keyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(impl), impl, 2058660585)
                    (extra as ComposableContent).invoke(target, impl, 0)
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(impl, false, true, false, false)
                }
                // Unit is returned whether the body was skipped or drawn, as in every other
                // branch.
                return Unit
            }
        }
    }
}
