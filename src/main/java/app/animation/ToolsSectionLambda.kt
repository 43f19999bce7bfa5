/*
 * A three-variant composable lambda whose two constructors fill the same six loosely typed fields.
 * The first constructor stores preferences, the expanded flag, the view model, the adapter and the
 * nav controller. With these values, variant 1 wraps a variant-0 instance in
 * ScreenComponents.section, and variant 0 renders ToolScreens.toolsList for the TOOLS items. The
 * second constructor always selects variant 2 and stores a ToolInfo, a summary flag and three
 * string states. Variant 2 draws a column with a title, three input fields bound to those states
 * and an optional summary line. invoke casts the fields back according to variant.
 */
@file:OptIn(InternalComposeApi::class)

package app.animation

import androidx.compose.foundation.layout.c_2
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import app.compose.lambda.ComposableLambdas
import app.compose.screen.DispatchingFunctionAdapter
import app.compose.screen.StateUpdateLambda
import app.data.ToolInfo
import androidx.compose.ui.Alignment
import app.measure.LayoutModifiers
import app.nestedscroll.TextKt
import androidx.compose.ui.node.ComposeUiNode
import app.theme.TextStyles
import app.tools.ToolScreens
import androidx.compose.foundation.layout.Arrangement
import app.ui.ModifierCompanion
import app.ui.compose.Dividers
import app.widgets.Widgets
import kotlin.jvm.internal.Lambda
import org.bouncycastle.jcajce.provider.symmetric.a_2
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import androidx.compose.runtime.InternalComposeApi

class ToolsSectionLambda : Lambda<Unit>, (Composer, Int) -> Unit {

    /**
     * Instances from the first constructor are given 0 or 1 by the shown callers. Any other value
     * reaches the input-column branch, which casts the fields to ToolInfo and MutableState, so
     * such an instance needs values of those types.
     */
    @JvmField val variant: Int
    /**
     * Holds LayoutPreferences for variants 0 and 1 and ToolInfo for variant 2.
     */
    @JvmField val owner: Any
    /**
     * Holds the expanded flag for variants 0 and 1. In variant 2 it decides whether the summary
     * line is drawn.
     */
    @JvmField val flag: Boolean
    /**
     * These three fields hold the view model, the adapter and the nav controller in the first
     * constructor, and the three text states in the second.
     */
    @JvmField val firstValue: Any
    @JvmField val secondValue: Any
    @JvmField val thirdValue: Any

    constructor(
        preferences: LayoutPreferences,
        expanded: Boolean,
        viewModel: AppViewModel,
        adapter: DispatchingFunctionAdapter,
        navController: NavController,
        variant: Int
    ) : super(2) {
        this.variant = variant
        this.owner = preferences
        this.flag = expanded
        this.firstValue = viewModel
        this.secondValue = adapter
        this.thirdValue = navController
    }

    constructor(
        showSummary: Boolean,
        toolInfo: ToolInfo,
        firstState: MutableState<String>,
        secondState: MutableState<String>,
        thirdState: MutableState<String>
    ) : super(2) {
        // Because the variant is fixed at 2, this constructor always leads to the input-column
        // branch.
        this.variant = 2
        this.flag = showSummary
        this.owner = toolInfo
        this.firstValue = firstState
        this.secondValue = secondState
        this.thirdValue = thirdState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (this.variant) {
            0 -> {
                if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val category = ItemCategory.TOOLS
                    // The tools list shows only the items that preferences return for the TOOLS
                    // category.
                    val items = (this.owner as LayoutPreferences).getItems(category)
                    val navController = this.thirdValue as NavController
                    val viewModel = firstValue as AppViewModel
                    val adapter = secondValue as DispatchingFunctionAdapter
                    ToolScreens.toolsList(items, this.flag, viewModel, adapter, navController, null, composer, 8)
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val viewModel = firstValue as AppViewModel
                    val adapter = secondValue as DispatchingFunctionAdapter
                    val navController = this.thirdValue as NavController
                    // The section's content is a new variant-0 instance that carries the same
                    // preferences, flag, view model, adapter and nav controller.
                    ScreenComponents.section(
                        null,
                        ComposableLambdas.composableLambda(
                            composer,
                            45971586,
                            ToolsSectionLambda(this.owner as LayoutPreferences, this.flag, viewModel, adapter, navController, 0)
                        ),
                        composer,
                        48
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    // Column holding the three input fields and the optional summary
                    impl.startReplaceableGroup(-483455358)
                    val modifier = ModifierCompanion.INSTANCE
                    // The column's measure policy is built from Arrangement.Top and
                    // Alignment.Start.
                    val measurePolicy = w.w_2.a(Arrangement.Top, Alignment.Start, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap
                    val factory = ComposeUiNode.factory
                    val materialized = LayoutModifiers.materializerOf(modifier)
                    // While inserting, which is the first composition of this slot, a new layout
                    // node is created from the factory; on later passes the existing node is
                    // reused.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // Each pass hands the current measure policy and composition local map to
                    // K.q_2.M together with the node's matching setter.
                    K.q_2.M(impl, ComposeUiNode.setMeasurePolicy, measurePolicy)
                    K.q_2.M(impl, ComposeUiNode.setLocalMap, localMap)
                    val setKeyHash = ComposeUiNode.setCompositeKeyHash
                    // The key-hash setter runs only while inserting or when the remembered value
                    // differs from the current compoundKeyHash.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        a_2.q(keyHash, impl, keyHash, setKeyHash)
                    }
                    a_2.r(0, materialized, SkippableUpdater(impl), impl, 2058660585)
                    // The title text is followed by an 8f divider, and each later field gets a 6f
                    // divider instead.
                    val title = k0.g_2.o(impl, 2131689826)
                    TextKt.Text(title, null, AppColors.titleColor(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.bodyStyle(impl), impl, 0, 0, 65530)
                    Dividers.Divider(impl, c_2.f(modifier, 8f))

                    val firstLabel = k0.g_2.o(impl, 2131689863)
                    val firstState = firstValue as MutableState<String>
                    val firstText = firstState.value
                    // Each field has its own group key, so each field's handler occupies its own
                    // remembered slot.
                    impl.startReplaceableGroup(1128335679)
                    // On first composition the slot holds Composer.Empty, so a StateUpdateLambda
                    // for firstState is created and stored. Later recompositions reuse the stored
                    // handler and do not rebuild it.
                    var firstHandler = impl.rememberedValue()
                    val empty = Composer.Empty
                    if (firstHandler === empty) {
                        firstHandler = StateUpdateLambda(firstState, 8)
                        impl.updateRememberedValue(firstHandler)
                    }
                    val onFirstChange = firstHandler as (String) -> Unit
                    impl.endReplaceableGroup()
                    Widgets.inputField(firstLabel, firstText, onFirstChange, 9, impl, 3456)

                    val spacing = 6f
                    Dividers.Divider(impl, c_2.f(modifier, spacing))
                    val secondLabel = k0.g_2.o(impl, 2131689864)
                    val secondState = secondValue as MutableState<String>
                    val secondText = secondState.value
                    impl.startReplaceableGroup(1128336209)
                    var secondHandler = impl.rememberedValue()
                    if (secondHandler === empty) {
                        secondHandler = StateUpdateLambda(secondState, 9)
                        impl.updateRememberedValue(secondHandler)
                    }
                    val onSecondChange = secondHandler as (String) -> Unit
                    impl.endReplaceableGroup()
                    Widgets.inputField(secondLabel, secondText, onSecondChange, 3, impl, 3456)

                    Dividers.Divider(impl, c_2.f(modifier, spacing))
                    val thirdLabel = k0.g_2.o(impl, 2131689862)
                    val thirdState = this.thirdValue as MutableState<String>
                    val thirdText = thirdState.value
                    impl.startReplaceableGroup(1128336520)
                    var thirdHandler = impl.rememberedValue()
                    if (thirdHandler === empty) {
                        thirdHandler = StateUpdateLambda(thirdState, 10)
                        impl.updateRememberedValue(thirdHandler)
                    }
                    val onThirdChange = thirdHandler as (String) -> Unit
                    impl.endReplaceableGroup()
                    Widgets.inputField(thirdLabel, thirdText, onThirdChange, 3, impl, 3456)

                    // The summary sits inside its own group, so the slot layout stays consistent
                    // whether this.flag shows the summary or hides it.
                    impl.startReplaceableGroup(-1017572016)
                    if (this.flag) {
                        Dividers.Divider(impl, c_2.f(modifier, spacing))
                        // The summary's argument is the label of the ToolInfo held in owner.
                        TextKt.Text(k0.g_2.n(2131689827, arrayOf<Any?>((this.owner as ToolInfo).label()), impl), null,
                            AppColors.noteColor(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyles.bodyStyle(impl), impl, 0, 0, 65530)
                    }
                    a_2.u(impl, false, false, true, false)
                    // The groups and the node started in this branch must stay balanced with the
                    // ends that follow, including this final endReplaceableGroup.
                    impl.endReplaceableGroup()
                }
            }
        }
    }
}
