/*
 * Composes one of two pieces of panel content through the Compose composer, chosen by the
 * `variant` that each constructor fixes. Variant 0 hands its stored arguments to
 * `PanelScreens.ItemCard`. Variant 1 lays out a column. In summary mode that column holds the
 * names, either grouped by catalog group or joined on one line, then the start and end date rows,
 * the two date buttons and a row of size-level chips. In picker mode it holds a selectable list of
 * `Option` rows instead. Both modes end with the text and number inputs and a note. Most fields
 * are shared by the two variants and hold different types depending on which constructor ran, so
 * `invoke` casts them back by variant. Click actions, the size state and the input setters are
 * kept in remembered composer slots, which are found by position. For that reason, groups and
 * nodes have to be opened and closed in matching reverse order on every pass.
 */
package panels

import base.UnitValue
import catalogs.Catalog
import catalogs.CatalogEntry
import common.Inputs
import common.UiUtils
import errors.MissingBranchException
import functions.NoArgFunction
import functions.OneArgFunction
import functions.TwoArgFunction
import graphics.ShapeSpec
import handlers.StateSetter
import helpers.RowOutlines
import kotlin.jvm.internal.Lambda
import layouts.Arrangements
import layouts.BoxPolicies
import layouts.Insets
import layouts.RowScopeImpl
import layouts.RowWeights
import listutils.CollectionExt
import listutils.MapSizing
import lists.ListController
import measure.Materializers
import options.DateAction
import options.Item
import options.Option
import options.SelectOptionAction
import options.SizeAction
import options.SizeLevel
import outlines.ComposeOutlines
import resources.ResourceHelpers
import resources.Weights
import androidx.compose.foundation.layout.Arrangement
import runtime.MutableValue
import runtime.RuntimeHelpers
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.runtime.Composer as UiComposerImpl
import androidx.compose.runtime.SkippableUpdater
import scrolling.ScrollHelpers
import app.theme.TextStyles
import text.TextLook
import tracking.Tracker
import typography.SizeHelpers
import androidx.compose.ui.Alignment
import uicore.EmptyModifier
import uicore.UiModifier
import widgets.UiHelpers
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.AppTextSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight

/**
 * Composable lambda shared by two call sites: variant 0 recomposes [PanelScreens.ItemCard],
 * variant 1 renders the summary or option list together with the date, size and input controls.
 */
class PanelContentLambda : Lambda<Any?>, TwoArgFunction {
    /**
     * Set to 0 by the first constructor and to 1 by the second, so only these two values occur.
     * `invoke` takes its branch 0 for 0 and the else branch for anything else. This means every
     * cast in that else branch assumes the second constructor's field layout.
     */
    val variant: Int
    /**
     * In variant 0 this holds the `Item` handed to `ItemCard`. In variant 1 it holds a nullable
     * `Catalog`. There, null selects the plain comma-joined summary and the full `Option` list,
     * while a catalog switches to grouping names by catalog group and to listing only catalog
     * entries that match an option.
     */
    val itemOrCatalog: Any?
    val modifierOrNames: Any?
    val flag: Boolean
    /**
     * In variant 0 this is the `ShapeSpec` for `ItemCard`. In variant 1 it is the selected
     * `Option`, which decides which row is bold and primary-colored and supplies the name in the
     * footer. The fields after it are paired the same way: `PanelState` or the nullable start
     * value, `PanelActions` or the nullable end value, `Tracker` or the select callback, `Insets`
     * or the text state, and `ListController` or the number state.
     */
    val shapeOrOption: Any?
    val stateOrStart: Any?
    val actionsOrEnd: Any?
    val trackerOrOnSelect: Any?
    val insetsOrTextState: Any?
    val listOrNumberState: Any?
    val number: Int

    /**
     * Builds variant 0. Each argument is stored unchanged in the field whose name lists its type
     * first, and `changed` ends up in `number`. `super(2)` gives the lambda an arity of two,
     * matching the composer and changed-flags arguments that `invoke` receives.
     */
    constructor(
        item: Item,
        modifier: UiModifier,
        flag: Boolean,
        shape: ShapeSpec,
        state: PanelState,
        actions: PanelActions,
        tracker: Tracker,
        insets: Insets,
        listController: ListController,
        changed: Int
    ) : super(2) {
        variant = 0
        itemOrCatalog = item
        modifierOrNames = modifier
        this.flag = flag
        shapeOrOption = shape
        stateOrStart = state
        actionsOrEnd = actions
        trackerOrOnSelect = tracker
        insetsOrTextState = insets
        listOrNumberState = listController
        // In this variant, `number` carries the caller's changed flags rather than a count.
        // `invoke` only uses it after setting its lowest bit.
        number = changed
    }

    /**
     * Builds variant 1. `flag` picks summary mode, with names, dates, buttons and size chips, over
     * the option picker. `number` is not used for layout here; `invoke` forwards it unchanged to
     * `Inputs.fields`, after the current number value.
     */
    constructor(
        flag: Boolean,
        catalog: Catalog?,
        names: List<*>,
        selected: Option,
        start: Long?,
        end: Long?,
        number: Int,
        onSelect: OneArgFunction,
        textState: MutableValue<*>,
        numberState: MutableValue<*>
    ) : super(2) {
        variant = 1
        this.flag = flag
        itemOrCatalog = catalog
        modifierOrNames = names
        shapeOrOption = selected
        stateOrStart = start
        actionsOrEnd = end
        this.number = number
        trackerOrOnSelect = onSelect
        insetsOrTextState = textState
        listOrNumberState = numberState
    }

    /**
     * Copies every field into a local first, then branches on `variant`. Each branch casts the
     * locals to the types its own constructor stored, and those casts hold only because the
     * matching constructor set the fields. Both branches return `UnitValue.INSTANCE`, and variant
     * 0 does no composer bookkeeping of its own beyond the call it forwards to.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val listOrNumber = listOrNumberState
        val actionsOrEndValue = actionsOrEnd
        val stateOrStartValue = stateOrStart
        val insetsOrText = insetsOrTextState
        val trackerOrSelect = trackerOrOnSelect
        val shapeOrSelected = shapeOrOption
        val modifierOrNameList = modifierOrNames
        val itemOrCatalogValue = itemOrCatalog
        when (variant) {
            0 -> {
                val baseComposer = composerArg as UiComposer
                // The stored changed value has its lowest bit forced on before `K.q_2.N` receives
                // it. For example, 4 becomes 5 and 5 stays 5. The result is what `ItemCard` gets
                // as its last argument.
                val changed = K.q_2.N(number or 1)
                val item = itemOrCatalogValue as Item
                val tracker = trackerOrSelect as Tracker
                val insets = insetsOrText as Insets
                // The nine stored values go to `ItemCard` in constructor order, followed by the
                // composer and the adjusted changed value. Nothing else is composed in this
                // branch.
                PanelScreens.ItemCard(
                    item,
                    modifierOrNameList as UiModifier,
                    flag,
                    shapeOrSelected as ShapeSpec,
                    stateOrStartValue as PanelState,
                    actionsOrEndValue as PanelActions,
                    tracker,
                    insets,
                    listOrNumber as ListController,
                    baseComposer,
                    changed
                )
                return unit
            }
            else -> {
                // `changedArg` is masked with `0xb` before the comparison below. For example, 2
                // gives 2 and allows a skip when the composer reports skipping, while 3 gives 3
                // and always runs the body. A skip returns before any group here is opened, so
                // there is nothing to close on that path.
                val baseComposer = composerArg as UiComposer
                // Nothing changed and the composer can skip: keep the previous content.
                if (((changedArg as Number).toInt() and 0xb) == 2) {
                    val skipping = baseComposer as UiComposerImpl
                    if (skipping.skipping()) {
                        skipping.skipToGroupEnd()
                        return unit
                    }
                }
                // Opens the outer column: a 14 dp spaced, start-aligned rule from `w.w_2.a`, then
                // a node. The node is created while the composer is inserting and reused with
                // `useNode` on later passes. Every nested container below repeats this same start
                // group, hash, local map, node, setter sequence and closes it in reverse.
                val outerSpacing = Arrangement.spacedBy(14f.dp)
                val composer = baseComposer as UiComposerImpl
                composer.startReplaceableGroup(-483455358)
                val root = EmptyModifier.INSTANCE
                val start = Alignment.Start
                val outerRule = w.w_2.a(outerSpacing, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val outerHash = K.q_2.y(composer)
                val outerLocals = composer.currentCompositionLocalMap
                val outerFactory = r0.i.a()
                val outerContent = Materializers.of(root)
                composer.startNode()
                if (composer.inserting()) {
                    composer.createNode(outerFactory)
                } else {
                    composer.useNode()
                }
                val outerSetter = M4.z0_2.w(composer, outerRule, composer, outerLocals)
                // The hash from `K.q_2.y` is compared with the remembered value. `a_2.q` receives
                // it on first insertion and again whenever the two differ, so an unchanged hash
                // costs no further call on recomposition.
                if (composer.inserting() || composer.rememberedValue() != outerHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(outerHash, composer, outerHash, outerSetter)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, outerContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                val bottom = Alignment.Bottom
                val empty = UiComposer.Empty
                val showSummary = flag
                // `catalog` is read once here because both modes branch on whether it is null. In
                // summary mode it selects grouping; in picker mode it selects catalog-filtered
                // rows.
                val catalog = itemOrCatalogValue as Catalog?
                if (showSummary) {
                    composer.startReplaceableGroup(927974461)
                    val names = modifierOrNameList as Iterable<*>
                    // With no catalog, all names are joined with ", " as separator and passed in
                    // bold with a 22-unit line height. A secondary-colored string resource follows
                    // them in a smaller size. No grouping, conflict marks or warning appear on
                    // this path.
                    if (catalog == null) {
                        composer.startReplaceableGroup(927974508)
                        val joined = CollectionExt.joinToString(names, ", ", null, null, null, 62)
                        val primary = AppColors.textPrimary(composer)
                        val sizes = AppTextSizes.INSTANCE
                        val bodySize = SizeHelpers.body(sizes, composer)
                        val lineHeight = f3.b_2.L0(22)
                        val style = TextLook(0L, bodySize, null, null, 0L, 0, lineHeight, 16646141)
                        I.E1_2.b(joined, null, primary, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                style, composer, 196608, 0, 65498)
                        I.E1_2.b(k0.g_2.o(composer, 2131689812), null, AppColors.textSecondary(composer),
                                SizeHelpers.small(sizes, composer), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131058)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(927975311)
                        // Names grouped by the catalog group they belong to, in first-seen order.
                        val groups = LinkedHashMap<String, MutableList<Any?>>()
                        for (name in names) {
                            // Every name must be a `String` for this cast. A name for which
                            // `catalog.groupOf` returns null is put in a bucket keyed by the
                            // literal "UNKNOWN", so unmatched names still count as one more group
                            // when conflicts are judged.
                            var group = catalog.groupOf(name as String)
                            if (group == null) {
                                group = "UNKNOWN"
                            }
                            var bucket = groups[group]
                            if (bucket == null) {
                                val list = ArrayList<Any?>()
                                groups[group] = list
                                bucket = list
                            }
                            bucket.add(name)
                        }
                        val hasConflict: Boolean
                        // A conflict means the names span more than one group key. Names a and b
                        // in groups X and Y give two keys and a conflict. Two names both in X give
                        // one key and none. An empty name list gives zero keys and also no
                        // conflict.
                        if (groups.keys.size > 1) {
                            hasConflict = true
                        } else {
                            hasConflict = false
                        }
                        // The grouped list sits inside a modifier built from `root` by `c_2.h`
                        // with 160f, passed to `ScrollHelpers.scrollable` together with a scroll
                        // state that `ScrollHelpers.rememberState` keeps through the composer. The
                        // conflict warning is composed after this container, not inside it.
                        val scrollArea = ScrollHelpers.scrollable(androidx.compose.foundation.layout.c_2.h(root, 0.0f, 160f, 1),
                                ScrollHelpers.rememberState(composer))
                        val listSpacing = Arrangement.spacedBy(10f.dp)
                        composer.startReplaceableGroup(-483455358)
                        val listRule = w.w_2.a(listSpacing, start, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val listHash = K.q_2.y(composer)
                        val listLocals = composer.currentCompositionLocalMap
                        val listFactory = r0.i.a()
                        val listContent = Materializers.of(scrollArea)
                        composer.startNode()
                        if (composer.inserting()) {
                            composer.createNode(listFactory)
                        } else {
                            composer.useNode()
                        }
                        val listSetter = M4.z0_2.w(composer, listRule, composer, listLocals)
                        if (composer.inserting() || composer.rememberedValue() != listHash) {
                            org.bouncycastle.jcajce.provider.symmetric.a_2.q(listHash, composer, listHash, listSetter)
                        }
                        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, listContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                        composer.startReplaceableGroup(927978018)
                        // Builds one 2 dp spaced column per group, in the map's insertion order,
                        // which is the order in which each group first appeared among the names.
                        // Each column holds a bottom-aligned header row with the mark and the
                        // group key, then the group's names joined with ", " below it.
                        for (entry in groups.entries) {
                            val key = entry.key
                            val value = entry.value
                            val groupSpacing = Arrangement.spacedBy(2f.dp)
                            composer.startReplaceableGroup(-483455358)
                            val groupRule = w.w_2.a(groupSpacing, start, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val groupHash = K.q_2.y(composer)
                            val groupLocals = composer.currentCompositionLocalMap
                            val groupFactory = r0.i.a()
                            val groupContent = Materializers.of(root)
                            composer.startNode()
                            if (composer.inserting()) {
                                composer.createNode(groupFactory)
                            } else {
                                composer.useNode()
                            }
                            val groupSetter = M4.z0_2.w(composer, groupRule, composer, groupLocals)
                            if (composer.inserting() || composer.rememberedValue() != groupHash) {
                                org.bouncycastle.jcajce.provider.symmetric.a_2.q(groupHash, composer, groupHash, groupSetter)
                            }
                            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, groupContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                            composer.startReplaceableGroup(693286680)
                            val headerRule = w.a0_2.a(Arrangement.Start, bottom, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val headerHash = K.q_2.y(composer)
                            val headerLocals = composer.currentCompositionLocalMap
                            val headerFactory = r0.i.a()
                            val headerContent = Materializers.of(root)
                            composer.startNode()
                            if (composer.inserting()) {
                                composer.createNode(headerFactory)
                            } else {
                                composer.useNode()
                            }
                            val headerSetter = M4.z0_2.w(composer, headerRule, composer, headerLocals)
                            if (composer.inserting() || composer.rememberedValue() != headerHash) {
                                org.bouncycastle.jcajce.provider.symmetric.a_2.q(headerHash, composer, headerHash, headerSetter)
                            }
                            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, headerContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                            // The mark and both header colors depend only on `hasConflict`, not on
                            // the group being drawn. So with any conflict, every group header gets
                            // the same mark and the error color, including groups whose names all
                            // agree.
                            val mark = if (hasConflict) "\u2717 " else "\u2713 "
                            val markColor: Long
                            if (hasConflict) {
                                // Each branch of a conditional composable read gets its own
                                // replaceable group with a distinct key. This way, flipping the
                                // branch between recompositions replaces that group instead of
                                // reading slots laid down by the other branch.
                                composer.startReplaceableGroup(115070905)
                                markColor = AppColors.error(composer)
                                composer.endReplaceableGroup()
                            } else {
                                composer.startReplaceableGroup(115070992)
                                markColor = AppColors.success(composer)
                                composer.endReplaceableGroup()
                            }
                            val sizes = AppTextSizes.INSTANCE
                            val markSize = SizeHelpers.body(sizes, composer)
                            I.E1_2.b(mark, null, markColor, markSize, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, null, composer, 196608, 0, 131026)
                            val keyColor: Long
                            if (hasConflict) {
                                composer.startReplaceableGroup(115071396)
                                keyColor = AppColors.error(composer)
                                composer.endReplaceableGroup()
                            } else {
                                composer.startReplaceableGroup(115071483)
                                keyColor = AppColors.textSecondary(composer)
                                composer.endReplaceableGroup()
                            }
                            I.E1_2.b(key, null, keyColor, f3.b_2.L0(AppTextSizes.captionSize(composer)), null, FontWeight.Bold, null, 0L,
                                    null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131026)
                            M4.z0_2.z(composer)
                            // The group's names keep the order in which they were met in the input
                            // list, because each bucket is appended to as names are scanned.
                            val joined = CollectionExt.joinToString(value, ", ", null, null, null, 62)
                            val primary = AppColors.textPrimary(composer)
                            val valueSize = f3.b_2.L0(AppTextSizes.valueSize(composer))
                            val lineHeight = f3.b_2.L0(22)
                            val style = TextLook(0L, valueSize, null, null, 0L, 0, lineHeight, 16646141)
                            val bold = FontWeight.Bold
                            I.E1_2.b(joined, androidx.compose.foundation.layout.a_2.n(root, 16f, 0.0f, 0.0f, 0.0f, 14), primary,
                                    0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 196656,
                                    0, 65496)
                            M4.z0_2.z(composer)
                        }
                        // Closes everything opened for the scrolling list column, innermost first.
                        // The order has to mirror the openings before the loop, or later
                        // remembered values in this composition would be looked up at the wrong
                        // positions.
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        // Only when the names span several groups does an extra line follow the
                        // list. It is built from a prefix string and a string resource, in the
                        // secondary color with the 22-unit line height. Without a conflict this
                        // line is absent.
                        if (hasConflict) {
                            val warning = ComposeOutlines.concat("\u25cf ", k0.g_2.o(composer, 2131689820))
                            val warningColor = AppColors.textSecondary(composer)
                            val bodySize = SizeHelpers.body(AppTextSizes.INSTANCE, composer)
                            val lineHeight = f3.b_2.L0(22)
                            I.E1_2.b(warning, null, warningColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    TextLook(0L, bodySize, null, null, 0L, 0, lineHeight, 16646141), composer, 0, 0, 65530)
                        }
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                } else {
                    // The picker mode composes a title resource, then a 2 dp spaced column of
                    // option rows, then a footer naming the selected option. No dates, buttons or
                    // size chips appear in this mode.
                    composer.startReplaceableGroup(927980566)
                    val title = k0.g_2.o(composer, 2131689825)
                    val titleColor = AppColors.textSecondary(composer)
                    val bodySize = SizeHelpers.body(AppTextSizes.INSTANCE, composer)
                    val lineHeight = f3.b_2.L0(22)
                    I.E1_2.b(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextLook(0L, bodySize, null, null, 0L, 0, lineHeight, 16646141), composer, 0, 0, 65530)
                    val optionsSpacing = Arrangement.spacedBy(2f.dp)
                    composer.startReplaceableGroup(-483455358)
                    val optionsRule = w.w_2.a(optionsSpacing, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val optionsHash = K.q_2.y(composer)
                    val optionsLocals = composer.currentCompositionLocalMap
                    val optionsFactory = r0.i.a()
                    val optionsContent = Materializers.of(root)
                    composer.startNode()
                    if (composer.inserting()) {
                        composer.createNode(optionsFactory)
                    } else {
                        composer.useNode()
                    }
                    val optionsSetter = M4.z0_2.w(composer, optionsRule, composer, optionsLocals)
                    if (composer.inserting() || composer.rememberedValue() != optionsHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(optionsHash, composer, optionsHash, optionsSetter)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, optionsContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                    val selected = shapeOrSelected as Option
                    val onSelect = trackerOrSelect as OneArgFunction
                    // With a catalog, only entries whose key names an `Option` are listed, and
                    // they appear in catalog order. Without one, every `Option` is listed in
                    // declaration order. Both paths build rows the same way.
                    if (catalog != null) {
                        composer.startReplaceableGroup(-1724080877)
                        val allOptions = Option.values()
                        // The name-to-option map is sized from `MapSizing.capacity` of the option
                        // count but never below 16. For example, a result of 10 is raised to 16
                        // while 20 is kept. Keys are `option.name`, so catalog entries are matched
                        // by exact spelling.
                        val capacity = MapSizing.capacity(allOptions.size)
                        val mapSize = if (capacity < 16) 16 else capacity
                        val byName = LinkedHashMap<String, Option>(mapSize)
                        for (option in allOptions) {
                            byName[option.name] = option
                        }
                        val items = catalog.items()
                        val known = ArrayList<CatalogEntry>()
                        // Only catalog entries that match a known option are listed.
                        for (entry in items) {
                            if (byName.containsKey((entry as CatalogEntry).key())) {
                                known.add(entry)
                            }
                        }
                        for (entry in known) {
                            val option = byName[entry.key()]
                            // Selection compares the entry key with `selected.name` as strings. An
                            // entry is therefore highlighted exactly when its key equals the
                            // selected option's name, and at most one such key can exist per
                            // distinct entry key.
                            val isSelected = entry.key() == selected.name
                            val label = if (option != null) option.label else entry.key()
                            val color: Long
                            if (isSelected) {
                                composer.startReplaceableGroup(-102319546)
                                // The color groups are opened inside each branch and closed once
                                // after the if, so both paths still pair one start with one end.
                                color = AppColors.textPrimary(composer)
                            } else {
                                composer.startReplaceableGroup(-102319514)
                                color = AppColors.textMuted(composer)
                            }
                            composer.endReplaceableGroup()
                            val size = SizeHelpers.body(AppTextSizes.INSTANCE, composer)
                            val weight = if (isSelected) {
                                FontWeight.Bold
                            } else {
                                Weights.regular()
                            }
                            val rowModifier = androidx.compose.foundation.layout.c_2.e(root)
                            composer.startReplaceableGroup(-102319167)
                            // The two changed checks are combined with `or` rather than `||`, so
                            // both run on every pass. Each check consumes its own slot, and
                            // skipping the second would shift the slots read after it. The action
                            // is rebuilt when either input changed or on first composition, when
                            // the slot holds `Composer.Empty`.
                            val changed = composer.changed(option) or composer.changedInstance(onSelect)
                            var action = composer.rememberedValue()
                            if (changed || action === empty) {
                                action = SelectOptionAction(option, onSelect)
                                composer.updateRememberedValue(action)
                            }
                            val onClick = action as NoArgFunction
                            composer.endReplaceableGroup()
                            // The label, the remembered click action and the selection-dependent
                            // color, size and weight all go to `I.E1_2.b`. The row modifier is
                            // `root` passed through `c_2.e`, then through `a_2.f` with the action,
                            // then through `a_2.l` with 6f.
                            I.E1_2.b(label,
                                    androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.f(rowModifier,
                                    false, onClick, 7), 0.0f, 6f, 1), color, size, null, weight, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, null, null, composer, 0, 0, 131024)
                            // The hint text is looked up by the entry key. A null result leaves
                            // the row without a hint, but the surrounding group is opened and
                            // closed either way, so the group structure does not depend on whether
                            // a description exists.
                            val description = UiHelpers.descriptionFor(entry.key(), composer)
                            composer.startReplaceableGroup(-1724077299)
                            if (description != null) {
                                val hintColor = AppColors.textSecondary(composer)
                                val hintSize = f3.b_2.L0(AppTextSizes.captionSize(composer))
                                I.E1_2.b(description, androidx.compose.foundation.layout.a_2.n(root, 0.0f, 0.0f, 0.0f, 4f, 7), hintColor,
                                        hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                        48, 0, 131056)
                            }
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1724076477)
                        for (option in Option.values()) {
                            val label = option.label
                            val color: Long
                            // Here selection is judged by enum equality with `selected` rather
                            // than by name, since rows come straight from `Option.values()`.
                            if (option == selected) {
                                composer.startReplaceableGroup(-102316829)
                                color = AppColors.textPrimary(composer)
                            } else {
                                composer.startReplaceableGroup(-102316797)
                                color = AppColors.textMuted(composer)
                            }
                            composer.endReplaceableGroup()
                            val size = SizeHelpers.body(AppTextSizes.INSTANCE, composer)
                            val weight = if (option == selected) FontWeight.Bold else Weights.regular()
                            val rowModifier = androidx.compose.foundation.layout.c_2.e(root)
                            composer.startReplaceableGroup(-102316436)
                            val changed = composer.changedInstance(onSelect) or composer.changed(option)
                            var action = composer.rememberedValue()
                            // Rebuilt when `onSelect` is a different instance, when the option
                            // changed, or when the slot is empty. Both changed checks always run
                            // because `or` does not short-circuit.
                            if (changed || action === empty) {
                                action = SelectOptionAction(onSelect, option)
                                composer.updateRememberedValue(action)
                            }
                            val onClick = action as NoArgFunction
                            composer.endReplaceableGroup()
                            I.E1_2.b(label,
                                    androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.f(rowModifier,
                                    false, onClick, 7), 0.0f, 6f, 1), color, size, null, weight, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, null, null, composer, 0, 0, 131024)
                            val description = UiHelpers.descriptionFor(option.name, composer)
                            composer.startReplaceableGroup(-1724075315)
                            if (description != null) {
                                val hintColor = AppColors.textSecondary(composer)
                                val hintSize = f3.b_2.L0(AppTextSizes.captionSize(composer))
                                I.E1_2.b(description, androidx.compose.foundation.layout.a_2.n(root, 0.0f, 0.0f, 0.0f, 4f, 7), hintColor,
                                        hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                        48, 0, 131056)
                            }
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The footer uses `selected.name` as its single format argument and is
                    // composed after the option column is fully closed. It therefore sits below
                    // the list in the outer column in both the catalog and plain cases.
                    val footer = ResourceHelpers.formatted(2131689809, arrayOf<Any?>(selected.name), composer)
                    val footerColor = AppColors.textSecondary(composer)
                    val footerSize = SizeHelpers.body(AppTextSizes.INSTANCE, composer)
                    val footerLineHeight = f3.b_2.L0(22)
                    I.E1_2.b(footer, null, footerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextLook(0L, footerSize, null, null, 0L, 0, footerLineHeight, 16646141), composer, 0, 0, 65530)
                    composer.endReplaceableGroup()
                }
                // This group is opened in both modes. In picker mode it closes with nothing
                // inside, which keeps the input fields after it at the same group position
                // whichever mode is active.
                composer.startReplaceableGroup(927988683)
                val textState = insetsOrText as MutableValue<*>
                if (showSummary) {
                    composer.startReplaceableGroup(927988744)
                    var rememberedSize = composer.rememberedValue()
                    // The size level lives in state remembered at this position. It starts at
                    // `SizeLevel.Medium` only when the slot is empty, on first composition. Later
                    // passes reuse the stored state object instead of resetting it, and no
                    // constructor argument feeds it.
                    if (rememberedSize === empty) {
                        rememberedSize = RuntimeHelpers.stateOf(SizeLevel.Medium)
                        composer.updateRememberedValue(rememberedSize)
                    }
                    val sizeState = rememberedSize as MutableValue<*>
                    composer.endReplaceableGroup()
                    var endText: String? = null
                    val startDate = stateOrStartValue as Long?
                    val startText: String?
                    if (startDate != null) {
                        // Each date is formatted with `UiUtils.formatDate` only when present. A
                        // null start or end leaves its text null, which further down selects the
                        // shared placeholder string and the placeholder color instead of the muted
                        // one.
                        startText = UiUtils.formatDate(startDate, true)
                    } else {
                        startText = null
                    }
                    val endDate = actionsOrEndValue as Long?
                    if (endDate != null) {
                        endText = UiUtils.formatDate(endDate, true)
                    }
                    // The start row puts its label and value at the two ends of a `spaceBetween`,
                    // bottom-aligned row. The end row after it repeats the same structure with its
                    // own label resource and the end value.
                    val startRowModifier = androidx.compose.foundation.layout.c_2.e(root)
                    val startRowArrangement = Arrangements.spaceBetween()
                    composer.startReplaceableGroup(693286680)
                    val startRowRule = w.a0_2.a(startRowArrangement, bottom, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val startRowHash = K.q_2.y(composer)
                    val startRowLocals = composer.currentCompositionLocalMap
                    val startRowFactory = r0.i.a()
                    val startRowContent = Materializers.of(startRowModifier)
                    composer.startNode()
                    if (composer.inserting()) {
                        composer.createNode(startRowFactory)
                    } else {
                        composer.useNode()
                    }
                    val startRowSetter = M4.z0_2.w(composer, startRowRule, composer, startRowLocals)
                    if (composer.inserting() || composer.rememberedValue() != startRowHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(startRowHash, composer, startRowHash, startRowSetter)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, startRowContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                    val startLabel = k0.g_2.o(composer, 2131689813)
                    I.E1_2.b(startLabel, null, AppColors.textSecondary(composer), 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, TextStyles.body(composer), composer, 0, 0, 65530)
                    composer.startReplaceableGroup(-1724072418)
                    // Start and end fall back to the same placeholder resource when no date is
                    // set. The enclosing group is empty and only keeps the start and end calls
                    // paired.
                    val startValue = if (startText == null) k0.g_2.o(composer, 2131689821) else startText
                    composer.endReplaceableGroup()
                    val startColor: Long
                    if (startText != null) {
                        composer.startReplaceableGroup(-1724072274)
                        startColor = AppColors.textMuted(composer)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1724072205)
                        startColor = AppColors.textPlaceholder(composer)
                        composer.endReplaceableGroup()
                    }
                    I.E1_2.b(startValue, null, startColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyles.body(composer), composer, 0, 0, 65530)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val endRowModifier = androidx.compose.foundation.layout.c_2.e(root)
                    val endRowArrangement = Arrangements.spaceBetween()
                    composer.startReplaceableGroup(693286680)
                    val endRowRule = w.a0_2.a(endRowArrangement, bottom, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val endRowHash = K.q_2.y(composer)
                    val endRowLocals = composer.currentCompositionLocalMap
                    val endRowFactory = r0.i.a()
                    val endRowContent = Materializers.of(endRowModifier)
                    composer.startNode()
                    if (composer.inserting()) {
                        composer.createNode(endRowFactory)
                    } else {
                        composer.useNode()
                    }
                    val endRowSetter = M4.z0_2.w(composer, endRowRule, composer, endRowLocals)
                    if (composer.inserting() || composer.rememberedValue() != endRowHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(endRowHash, composer, endRowHash, endRowSetter)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, endRowContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                    I.E1_2.b(k0.g_2.o(composer, 2131689811), null, AppColors.textSecondary(composer), 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body(composer), composer, 0, 0,
                            65530)
                    composer.startReplaceableGroup(-1724071618)
                    val endValue = if (endText == null) k0.g_2.o(composer, 2131689821) else endText
                    composer.endReplaceableGroup()
                    val endColor: Long
                    if (endText != null) {
                        composer.startReplaceableGroup(-1724071472)
                        endColor = AppColors.textMuted(composer)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1724071403)
                        endColor = AppColors.textPlaceholder(composer)
                        composer.endReplaceableGroup()
                    }
                    I.E1_2.b(endValue, null, endColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyles.body(composer), composer, 0, 0, 65530)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The buttons row uses `root` through `c_2.e`, then `a_2.n` with `gap` as one
                    // argument. Its two buttons are 8 dp apart and vertically centered. The same
                    // `gap` of 4f is reused twice in the size row's modifier below.
                    val buttonsRowBase = androidx.compose.foundation.layout.c_2.e(root)
                    val gap = 4f
                    val buttonsRowModifier = androidx.compose.foundation.layout.a_2.n(buttonsRowBase, 0.0f, gap, 0.0f, 0.0f, 13)
                    val buttonsSpacing = Arrangement.spacedBy(8f.dp)
                    composer.startReplaceableGroup(693286680)
                    val centerVertical = Alignment.CenterVertically
                    val buttonsRule = w.a0_2.a(buttonsSpacing, centerVertical, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val buttonsHash = K.q_2.y(composer)
                    val buttonsLocals = composer.currentCompositionLocalMap
                    val buttonsFactory = r0.i.a()
                    val buttonsContent = Materializers.of(buttonsRowModifier)
                    composer.startNode()
                    if (composer.inserting()) {
                        composer.createNode(buttonsFactory)
                    } else {
                        composer.useNode()
                    }
                    val buttonsSetter = M4.z0_2.w(composer, buttonsRule, composer, buttonsLocals)
                    if (composer.inserting() || composer.rememberedValue() != buttonsHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(buttonsHash, composer, buttonsHash, buttonsSetter)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, buttonsContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                    val rowScope = RowScopeImpl.INSTANCE
                    val startButtonLabel = k0.g_2.o(composer, 2131689819)
                    // This is true exactly when a start date exists, and it is passed as the
                    // button's second argument next to its label.
                    val hasStart = startDate != null
                    composer.startReplaceableGroup(-1724070568)
                    // The start action is rebuilt only when `startDate` changes or the slot is
                    // still empty. `sizeState` and `textState` go into it but are not checked for
                    // change, so a rebuilt or reused action keeps whichever instances it captured.
                    val startChanged = composer.changed(startDate)
                    var startAction = composer.rememberedValue()
                    if (startChanged || startAction === empty) {
                        startAction = DateAction(startDate, sizeState, textState, 0)
                        composer.updateRememberedValue(startAction)
                    }
                    val onStartClick = startAction as NoArgFunction
                    composer.endReplaceableGroup()
                    // Both buttons get `RowWeights.weight` of 1.0 within the same row scope, so
                    // they take equal shares of the row's width.
                    UiHelpers.labeledButton(startButtonLabel, hasStart, onStartClick, RowWeights.weight(rowScope, 1.0f), composer, 0)
                    val endButtonLabel = k0.g_2.o(composer, 2131689818)
                    val hasEnd = endDate != null
                    composer.startReplaceableGroup(-1724070009)
                    val endChanged = composer.changed(endDate)
                    var endAction = composer.rememberedValue()
                    if (endChanged || endAction === empty) {
                        // The end action differs from the start action only in carrying `endDate`
                        // and a last argument of 1 instead of 0. It has its own remembered slot
                        // keyed on `endDate`.
                        endAction = DateAction(endDate, sizeState, textState, 1)
                        composer.updateRememberedValue(endAction)
                    }
                    val onEndClick = endAction as NoArgFunction
                    composer.endReplaceableGroup()
                    UiHelpers.labeledButton(endButtonLabel, hasEnd, onEndClick, RowWeights.weight(rowScope, 1.0f), composer, 0)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val levelsRowModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.e(root),
                            0.0f, gap, 0.0f, gap, 5)
                    // The size row's modifier adds `gap` twice through `a_2.n`. Its rule comes
                    // from `RowOutlines.spacedRow` with 6f, the row group key and vertical
                    // centering, rather than from the `w.a0_2.a` call used by the other rows.
                    val levelsRule = RowOutlines.spacedRow(6f, composer, 693286680, centerVertical, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val levelsHash = K.q_2.y(composer)
                    val levelsLocals = composer.currentCompositionLocalMap
                    val levelsFactory = r0.i.a()
                    val levelsContent = Materializers.of(levelsRowModifier)
                    composer.startNode()
                    if (composer.inserting()) {
                        composer.createNode(levelsFactory)
                    } else {
                        composer.useNode()
                    }
                    val levelsSetter = M4.z0_2.w(composer, levelsRule, composer, levelsLocals)
                    if (composer.inserting() || composer.rememberedValue() != levelsHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(levelsHash, composer, levelsHash, levelsSetter)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, levelsContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                    composer.startReplaceableGroup(927992686)
                    // Creates one chip per `SizeLevel`. Each chip is weighted 1.0 in the row and
                    // passed 32f through `c_2.f`. A chip is selected when its level equals
                    // `sizeState.value`, so with an enum state exactly one chip matches.
                    for (level in SizeLevel.values()) {
                        val isSelected: Boolean
                        if (level == sizeState.value as SizeLevel) {
                            isSelected = true
                        } else {
                            isSelected = false
                        }
                        val chipSize = androidx.compose.foundation.layout.c_2.f(RowWeights.weight(rowScope, 1.0f), 32f)
                        // The chip is clipped and bordered with `AppShapes.chip`, so background
                        // and border follow the same outline. Background, border color, text color
                        // and font weight all switch on `isSelected`.
                        val clipped = UiUtils.clip(chipSize, AppShapes.chip(composer))
                        val background: Long
                        if (isSelected) {
                            composer.startReplaceableGroup(-102309401)
                            background = AppColors.chipSelectedBackground(composer)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-102309310)
                            background = AppColors.chipBackground(composer)
                            composer.endReplaceableGroup()
                        }
                        val withBackground = androidx.compose.foundation.a_2.c(clipped, background)
                        val borderWidth = AppDimens.borderWidth(composer)
                        val borderColor: Long
                        if (isSelected) {
                            composer.startReplaceableGroup(-102309160)
                            borderColor = AppColors.chipSelectedBorder(composer)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-102309079)
                            borderColor = AppColors.chipBorder(composer)
                            composer.endReplaceableGroup()
                        }
                        val bordered = ResourceHelpers.border(withBackground, borderWidth, borderColor, AppShapes.chip(composer))
                        composer.startReplaceableGroup(-102308939)
                        // The click action is keyed on the level alone and rebuilt only when it
                        // changes or the slot is empty. Each chip's action receives that chip's
                        // level and the same `sizeState`.
                        val levelChanged = composer.changed(level)
                        var levelAction = composer.rememberedValue()
                        if (levelChanged || levelAction === empty) {
                            levelAction = SizeAction(13, level, sizeState)
                            composer.updateRememberedValue(levelAction)
                        }
                        val onLevelClick = levelAction as NoArgFunction
                        composer.endReplaceableGroup()
                        val chipModifier = androidx.compose.foundation.a_2.f(bordered, false, onLevelClick, 7)
                        val center = Alignment.Center
                        composer.startReplaceableGroup(733328855)
                        val chipRule = BoxPolicies.of(center, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val chipHash = K.q_2.y(composer)
                        val chipLocals = composer.currentCompositionLocalMap
                        val chipFactory = r0.i.a()
                        val chipContent = Materializers.of(chipModifier)
                        composer.startNode()
                        if (composer.inserting()) {
                            composer.createNode(chipFactory)
                        } else {
                            composer.useNode()
                        }
                        val chipSetter = M4.z0_2.w(composer, chipRule, composer, chipLocals)
                        if (composer.inserting() || composer.rememberedValue() != chipHash) {
                            org.bouncycastle.jcajce.provider.symmetric.a_2.q(chipHash, composer, chipHash, chipSetter)
                        }
                        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, chipContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                        // The label is chosen by ordinal, with 0, 1, 2 and 3 each mapped to its
                        // own string resource. Any other ordinal opens and closes an empty group
                        // and then throws `MissingBranchException`, so adding a fifth `SizeLevel`
                        // needs a new branch here.
                        val ordinal = level.ordinal
                        val levelText: String
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        composer.startReplaceableGroup(1803314628)
                                        composer.endReplaceableGroup()
                                        throw MissingBranchException()
                                    }
                                    composer.startReplaceableGroup(1803588113)
                                    levelText = k0.g_2.o(composer, 2131689814)
                                    composer.endReplaceableGroup()
                                } else {
                                    composer.startReplaceableGroup(1803588002)
                                    levelText = k0.g_2.o(composer, 2131689815)
                                    composer.endReplaceableGroup()
                                }
                            } else {
                                composer.startReplaceableGroup(1803587893)
                                levelText = k0.g_2.o(composer, 2131689817)
                                composer.endReplaceableGroup()
                            }
                        } else {
                            composer.startReplaceableGroup(1803587783)
                            levelText = k0.g_2.o(composer, 2131689816)
                            composer.endReplaceableGroup()
                        }
                        val levelColor: Long
                        if (isSelected) {
                            composer.startReplaceableGroup(1803588365)
                            levelColor = AppColors.textPrimary(composer)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1803588453)
                            levelColor = AppColors.textSecondary(composer)
                            composer.endReplaceableGroup()
                        }
                        val levelSize = SizeHelpers.body(AppTextSizes.INSTANCE, composer)
                        I.E1_2.b(levelText, null, levelColor, levelSize, null, if (isSelected) FontWeight.Bold else Weights.regular(), null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131026)
                        // Closes the chip box's groups and node in reverse order of opening,
                        // before the next level begins its own box at the same nesting depth.
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
                // `currentText` may be null. It comes from the same `textState` that both date
                // actions received.
                val currentText = textState.value as String?
                composer.startReplaceableGroup(927995094)
                var textSetter = composer.rememberedValue()
                // The text setter is created once, when the slot is empty, and reused on every
                // later pass without any change key. `textState` and the 15 are fixed at that
                // first creation.
                if (textSetter === empty) {
                    textSetter = StateSetter(textState, 15)
                    composer.updateRememberedValue(textSetter)
                }
                val onTextChange = textSetter as OneArgFunction
                composer.endReplaceableGroup()
                val textLabel = k0.g_2.o(composer, 2131689807)
                val numberState = listOrNumber as MutableValue<*>
                // `numberState` must hold a `Number`, or this cast fails. Its int value goes to
                // `Inputs.fields` twice, as the current number and again later in the argument
                // list, followed by the stored `number` field.
                val currentNumber = (numberState.value as Number).toInt()
                composer.startReplaceableGroup(927995288)
                var numberSetter = composer.rememberedValue()
                if (numberSetter === empty) {
                    // Like the text setter, this is remembered once with no change key and then
                    // reused. It differs only in wrapping `numberState` and in its second
                    // argument, 16 instead of 15.
                    numberSetter = StateSetter(numberState, 16)
                    composer.updateRememberedValue(numberSetter)
                }
                val onNumberChange = numberSetter as OneArgFunction
                composer.endReplaceableGroup()
                Inputs.fields(currentText, onTextChange, textLabel, currentNumber, onNumberChange, k0.g_2.o(composer, 2131689808),
                        (numberState.value as Number).toInt(), this.number, 0, 0, null, null, composer, 24624, 0)
                // The closing note is composed for both modes, after the inputs, with the note
                // color, body size and the same 22-unit line height used by the other paragraph
                // texts.
                val note = k0.g_2.o(composer, 2131689810)
                val noteColor = AppColors.textNote(composer)
                val noteSize = SizeHelpers.body(AppTextSizes.INSTANCE, composer)
                val noteLineHeight = f3.b_2.L0(22)
                I.E1_2.b(note, null, noteColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextLook(0L, noteSize, null, null, 0L, 0, noteLineHeight, 16646141), composer, 0, 0, 65530)
                M4.z0_2.z(composer)
                return unit
            }
        }
    }
}
