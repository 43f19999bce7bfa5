/*
 * Packs five composable bodies into one three-argument function class, chosen by kind: a modifier
 * factory that adds selection-based drawing, an icon whose resource and layer come from shared
 * states, an expandable header that lists the other entries of a label map, a visibility-content
 * wrapper that records each key's state, and a host that lays out a remembered view model. Every
 * branch gets its argument in p1, the Composer in p2 and the changed flags in p3, and reads its
 * captured values from slot1 to slot4. Objects built inside a branch are cached with
 * rememberedValue and updateRememberedValue, either once when the slot holds Composer.Empty or
 * again when their keys change, and every group a branch starts is ended before it returns.
 */
@file:OptIn(InternalComposeApi::class)

package app.compose.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import graphics.AccentPreset
import app.compose.Alignments
import app.compose.AppViewModel
import emoji.startup.ArrowUpIconCache
import app.compose.ComposableContent
import app.compose.ComposeEffects
import app.compose.ComposeSetter
import app.compose.ComposeUiFactory
import app.compose.ContentScope
import app.compose.ContentTransitionScope
import app.compose.DataSource
import app.compose.EffectLambda
import app.compose.IconImage
import app.compose.LabelText
import app.compose.MeasureLambda
import app.compose.PainterImage
import androidx.compose.foundation.layout.Arrangement
import app.compose.RowScopeImpl
import app.compose.SectionScope
import app.compose.SelectionEquality
import androidx.compose.runtime.SkippableUpdater
import app.compose.SolidBrush
import app.compose.SolidColorBrush
import app.compose.StateHolder
import app.compose.StateList
import app.compose.TextFieldOptions
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.TextWeights
import app.compose.VisibilityScope
import app.compose.VisibilityScopeImpl
import app.compose.createDataSource
import app.lambdas.CallbackLambda
import app.strategist.ui.SharedUtils
import app.ui.actions.LocaleSelectAction
import app.ui.compose.CardRender
import app.ui2.LocaleController
import app.ui2.StateResetLambda
import app.ui2.StateToggleAction
import app.ui3.FontWeights
import app.wallet.ActionLambda
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import app.wallet2.WalletAuthController
import kotlin.jvm.internal.Lambda
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens
import androidx.compose.runtime.InternalComposeApi

/**
 * The types held in the four slots depend on kind, and a branch throws ClassCastException if a
 * slot it casts holds another type. Kinds 0 to 3 have their own branches, and any other kind value
 * runs the StateHolder branch.
 */
class ComposeLambda(
    val slot1: Any?,
    val slot2: Any?,
    val slot3: Any?,
    val slot4: Any?,
    val kind: Int
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    /**
     * Kinds 1 to 3 use p3 to decide whether to skip. Kind 0 and the StateHolder branch only cast
     * it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceableGroup(1634330012)
                composer.startReplaceableGroup(-492369756)
                // Created with 1.0f on the first composition and returned from the slot table on
                // later recompositions, so the same zoom instance is kept and shared by the effect
                // and the draw block below.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = createDataSource(1.0f)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val zoom = remembered as DataSource
                val brush = slot1 as SolidBrush
                // Nothing is drawn for a solid brush whose color is unset
                val flag = !(brush is SolidColorBrush && brush.color == AccentPreset.unset)
                val c = slot2 as LoadState
                val result: Modifier
                // Drawing is added only while the load state is active, the selection is collapsed
                // and the brush is set. Every other case returns the empty Modifier, which adds
                // nothing.
                if (c.isActive()) {
                    val d = slot3 as TextFieldValue
                    val range = d.range
                    if (SelectionEquality.isCollapsed(range) && flag) {
                        val y = SelectionEquality(range)
                        // The text and the wrapped range are passed as effect keys.
                        // PageLoadCoroutine gets the same zoom instance that the ActionLambda draw
                        // block reads, so both work on one DataSource.
                        ComposeEffects.launchedEffect(d.text, y, PageLoadCoroutine(zoom), composer)
                        result = modifier.drawWithContent(
                            ActionLambda(zoom, slot4 as TextFieldOptions, d, c, slot1 as SolidBrush, 2)
                        )
                    } else {
                        result = Modifier
                    }
                } else {
                    result = Modifier
                }
                // Closes the group opened at the start of this branch on both result paths,
                // keeping the composer's group stack balanced before returning.
                composer.endReplaceableGroup()
                return result
            }

            1 -> {
                val expanded = p1 as Boolean
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Compose dirty flags: skip when the argument did not change
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(expanded)) 4 else 2)
                } else {
                    changed
                }
                // Example: changed = 16 with an unchanged argument gives dirty = 16 or 2 = 18, and
                // 18 and 0x5b is 18, so the body is skipped while composer.skipping is true. If
                // the argument changed, dirty = 20, and 20 and 0x5b is 16, so the body runs.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scheme: State<*> = slot1 as MutableState<*>
                    // An expanded icon always uses activeIconRes. Otherwise slot2's number picks
                    // the resource: 2 gives secondIconRes, and 0 or 7 falls back to
                    // defaultIconRes.
                    val alphaResId = if (expanded) {
                        (scheme.value as ScreenModel).activeIconRes
                    } else {
                        val currentScheme = ((slot2 as MutableState<*>).value as Number).toInt()
                        when (currentScheme) {
                            1 -> (scheme.value as ScreenModel).firstIconRes
                            2 -> (scheme.value as ScreenModel).secondIconRes
                            3 -> (scheme.value as ScreenModel).thirdIconRes
                            else -> (scheme.value as ScreenModel).defaultIconRes
                        }
                    }
                    val b = FontWeights.fromRes(composer, alphaResId)
                    // The size is the model's iconSize in dp, and the offset is supplied by a
                    // CallbackLambda that receives slot3's DataSource.
                    val modifier = Modifier
                        .size((scheme.value as ScreenModel).iconSize.dp)
                        .offset(CallbackLambda(23, slot3 as DataSource))
                    composer.startReplaceableGroup(-1950228360)
                    // LayerLambda is remembered without keys. It is built from slot4's state on
                    // the first composition and reused afterwards, even if slot4 later holds a
                    // different state.
                    var layer = composer.rememberedValue()
                    if (layer === Composer.Empty) {
                        layer = LayerLambda(slot4 as MutableState<*>, 3)
                        composer.updateRememberedValue(layer)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val layerBlock = layer as GraphicsLayerScope.() -> Unit
                    composer.endReplaceableGroup()
                    PainterImage.draw(
                        b, null, modifier.graphicsLayer(layerBlock), null, null, 0.0f, null, composer, 56, 120
                    )
                }
                return Unit
            }

            2 -> {
                p1 as SectionScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Example: changed = 16 gives 16 and 0x51 = 16, so the body is skipped while
                // composer.skipping is true. changed = 17 gives 17, so the body runs.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowHeight = 44.dp
                    val headerModifier = Modifier.fillMaxWidth(1.0f).height(rowHeight)
                    composer.startReplaceableGroup(-571552937)
                    // The toggle action over slot2's state is remembered once and run by the
                    // header row's click. The same state later decides the arrow icon, its
                    // rotation and whether the item rows are drawn.
                    var toggle = composer.rememberedValue()
                    val rootColumn = slot2 as MutableState<*>
                    if (toggle === Composer.Empty) {
                        toggle = StateToggleAction(rootColumn, 15)
                        composer.updateRememberedValue(toggle)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onToggle = toggle as () -> Unit
                    composer.endReplaceableGroup()
                    val rowPadding = 12.dp
                    // clickable is applied before padding, so the padded area is also part of the
                    // click target.
                    val headerRowModifier = headerModifier.clickable(onClick = onToggle).padding(horizontal = rowPadding)
                    val verticalAlignment = Alignments.rowAlignment

                    // Row layout: emit or reuse the node, then apply its properties
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = w.a0_2.a(Arrangement.Start, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = r0.i.b
                    val content = p0.W_2.i(headerRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    K.q_2.M(composer, r0.i.e, measurePolicy)
                    K.q_2.M(composer, r0.i.d, localMap)
                    val setKeyHash = r0.i.f
                    // The compound key hash is stored and applied only when the node is new or the
                    // hash differs from the remembered one. This avoids reapplying it on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    content.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)

                    val rowScope = RowScopeImpl
                    val labels = slot1 as LinkedHashMap<*, *>
                    val selected = slot3 as String
                    // Shows the label mapped to the selected key, or the key itself when the map
                    // has no entry. With labels {a=Alpha}, selected a shows Alpha and selected b
                    // shows b.
                    val label = labels[selected] as String?
                    val s = label ?: selected
                    val textColor = AppColors.textColor(composer)
                    val fontSize = ThemeColors.base(ThemeDimens, composer)
                    val fontWeight = TextWeights.labelWeight
                    val titleModifier = rowScope.weight(1.0f, true)
                    val expandedState: State<*> = rootColumn
                    LabelText.draw(
                        s, titleModifier, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 196608, 0, 131024
                    )
                    // When expanded, the keyboard-arrow-up icon is shown unrotated. When
                    // collapsed, the cached arrow-up icon is shown rotated 180 degrees.
                    val imageVector = if (expandedState.value as Boolean) {
                        SharedUtils.getKeyboardArrowUpIcon()
                    } else {
                        ArrowUpIconCache.get()
                    }
                    val iconTint = AppColors.textColorSecondary(composer)
                    val iconRotation = if (expandedState.value as Boolean) 0.0f else 180.0f
                    IconImage.draw(imageVector, null, Modifier.size(20.dp).rotate(iconRotation), iconTint, composer, 432, 0)
                    // Ends the content group, the node and the two outer groups in the reverse
                    // order of their starts. Each item row below repeats the same sequence.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // Only while expanded, every entry except the selected key gets its own
                    // clickable row, in the map's insertion order. With three entries and one
                    // selected, two rows are drawn.
                    if (expandedState.value as Boolean) {
                        for ((entryKey, entryValue) in labels) {
                            val key = entryKey as String
                            val value = entryValue as String
                            if (key != selected) {
                                val itemModifier = Modifier.fillMaxWidth(1.0f).height(rowHeight)
                                composer.startReplaceableGroup(573441322)
                                val controller = slot4 as LocaleController
                                // The select action is rebuilt when the controller instance or the
                                // key differs from the previous composition at this position.
                                // Otherwise the remembered action is reused.
                                val invalid = composer.changedInstance(controller) or composer.changed(key)
                                var select = composer.rememberedValue()
                                if (invalid || select === Composer.Empty) {
                                    select = LocaleSelectAction(controller, key, expandedState, 6)
                                    composer.updateRememberedValue(select)
                                }
                                @Suppress("UNCHECKED_CAST")
                                val onSelect = select as () -> Unit
                                composer.endReplaceableGroup()
                                val itemRowModifier = itemModifier.clickable(onClick = onSelect)
                                    .padding(horizontal = rowPadding)

                                composer.startReplaceableGroup(693286680)
                                val itemPolicy =
                                    w.a0_2.a(Arrangement.Start, verticalAlignment, composer)
                                composer.startReplaceableGroup(-1323940314)
                                val itemKeyHash = composer.compoundKeyHash
                                val itemLocalMap = composer.currentCompositionLocalMap
                                val itemConstructor = r0.i.b
                                val itemContent = p0.W_2.i(itemRowModifier)
                                composer.startReusableNode()
                                if (composer.inserting) {
                                    composer.createNode(itemConstructor)
                                } else {
                                    composer.useNode()
                                }
                                K.q_2.M(composer, r0.i.e, itemPolicy)
                                K.q_2.M(composer, r0.i.d, itemLocalMap)
                                val itemSetKeyHash = r0.i.f
                                if (composer.inserting || composer.rememberedValue() != itemKeyHash) {
                                    composer.updateRememberedValue(itemKeyHash)
                                    composer.apply(itemKeyHash, itemSetKeyHash)
                                }
                                itemContent.invoke(SkippableUpdater(composer), composer, 0)
                                composer.startReplaceableGroup(2058660585)
                                val itemColor = AppColors.textColor(composer)
                                val itemFontSize = ThemeColors.base(ThemeDimens, composer)
                                val itemTextModifier = rowScope.weight(1.0f, true)
                                // Item rows use the same color and size as the header title but
                                // pass no font weight.
                                LabelText.draw(
                                    value, itemTextModifier, itemColor, itemFontSize, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131056
                                )
                                composer.endReplaceableGroup()
                                composer.endNode()
                                composer.endReplaceableGroup()
                                composer.endReplaceableGroup()
                            }
                        }
                    }
                }
                return Unit
            }

            3 -> {
                val scope = p1 as VisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // Same skip rule as kind 1, applied to the VisibilityScope argument.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val key = slot2
                    val transitionScope = slot1 as ContentTransitionScope
                    ComposeEffects.disposableEffect(
                        scope, EffectLambda(slot3 as StateList, key, transitionScope, 15), composer
                    )
                    val stateMap = transitionScope.stateMap
                    // Runs on every composition that is not skipped, overwriting this key's entry
                    // with the scope's current state. The cast requires the scope to be a
                    // VisibilityScopeImpl.
                    stateMap.put(key, (scope as VisibilityScopeImpl).state)
                    composer.startReplaceableGroup(-492369756)
                    var contentScope = composer.rememberedValue()
                    // One ContentScope is kept per call site and passed, together with the key, to
                    // slot4's content on each composition.
                    if (contentScope === Composer.Empty) {
                        contentScope = ContentScope()
                        composer.updateRememberedValue(contentScope)
                    }
                    composer.endReplaceableGroup()
                    (slot4 as ComposableContent).invoke(contentScope as ContentScope, key, composer, 0)
                }
                return Unit
            }

            else -> {
                val holder = p1 as StateHolder
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceableGroup(-492369756)
                // The CardRender captures the holder and a StateResetLambda over slot4 only on the
                // first composition. A different holder passed later at this position does not
                // replace it.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = CardRender(holder, StateResetLambda(slot4 as MutableState<*>, 9))
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val factory = remembered as CardRender
                composer.startReplaceableGroup(-492369756)
                var rememberedModel = composer.rememberedValue()
                // The view model wraps that same CardRender through ComposeSetter and is also
                // created only once.
                if (rememberedModel === Composer.Empty) {
                    rememberedModel = AppViewModel(ComposeSetter(factory))
                    composer.updateRememberedValue(rememberedModel)
                }
                composer.endReplaceableGroup()
                val model = rememberedModel as AppViewModel
                // This group is started and ended whether or not the controller is null, so the
                // calls after it keep the same group position either way.
                composer.startReplaceableGroup(-1523807258)
                val controller = slot1 as WalletAuthController?
                if (controller != null) {
                    FontWeights.attach(controller, factory, model, composer, 576)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(511388516)
                val factoryChanged = composer.changed(factory)
                val composeAction = slot3 as Function2<*, *, *>
                // The MeasureLambda is rebuilt when the CardRender or slot3's function differs
                // from the last composition. Because the CardRender is remembered once, after the
                // first composition only a new slot3 function can trigger a rebuild.
                val invalid = factoryChanged or composer.changed(composeAction)
                var viewer = composer.rememberedValue()
                if (invalid || viewer === Composer.Empty) {
                    viewer = MeasureLambda(25, factory, composeAction)
                    composer.updateRememberedValue(viewer)
                }
                composer.endReplaceableGroup()
                ComposeUiFactory.layout(model, slot2 as Modifier, viewer as Function2<*, *, *>, composer, 8)
                return Unit
            }
        }
    }
}
