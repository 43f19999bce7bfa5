/*
 * Bundles several three-argument callbacks into one class whose invoke picks a branch by variant
 * and casts first and second to whatever that branch needs, so the meaning of both fields depends
 * entirely on variant. Most branches receive a Composer as arg2 and work inside replaceable
 * groups, keeping values with rememberedValue and updateRememberedValue and rebuilding them only
 * on first composition or when Composer.changed reports a new input. Branch 2 is the exception: it
 * applies a span to a Spannable over a start..end range. Branch 5 hands off to
 * settingsSectionContent, which builds the settings controls. That method reads every current
 * value through SettingsStateReader.read on a MutableState and builds each tap or slider callback
 * from the same model. Group and node starts and ends must stay in exactly the order shown,
 * because the composer matches them by position.
 */
@file:OptIn(InternalComposeApi::class)

package ui

import I.E1_2
import I.R0_2
import androidx.compose.runtime.State
import actions.ToggleAction
import android.graphics.Typeface
import android.text.Spannable
import callbacks.StateToggle
import handlers.CardClickHandler
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import settings.AccentColorAction
import settings.SettingsAction
import settings.SliderAction
import settings.ThemeSettingsModel
import state.SettingsStateReader
import theme.DefaultPalette
import app.theme.ThemeMode
import theme.ThemeScheme
import widgets.ListFooters
import xyz.elmetor.gibmemestrategist.schemes.AppBorders
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppFontWeights
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.AppTextSizes
import xyz.elmetor.gibmemestrategist.schemes.ScoreKind
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.SpanStyle

/**
 * Holds one of several three-argument callbacks, chosen by variant. first and second are untyped
 * captures whose real types are fixed per branch in invoke, so an instance whose variant and
 * captures don't match fails there with ClassCastException. Arity 3 is declared both through
 * Lambda(3) and Function3. invoke always receives all three arguments, even where a branch ignores
 * some of them, as branch 0 does with arg1 and arg3.
 */
class ComposableLambdas(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Emits the settings section into a column in this order: the scheme row; a mode row holding a
     * labels column and the light/dark chips; the accent title and swatch row; four sliders, the
     * third preceded by an opacity labels row; and an option row with off/on chips. Most of these
     * sections are separated by the same i1.a_2.c / I.C_2.b / i1.a_2.c sequence. It expects first
     * to be the ThemeSettingsModel and second the MutableState read through
     * SettingsStateReader.read. That state is re-read at each use rather than cached.
     */
    fun settingsSectionContent(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skips the whole section when changed masked with 0x51 equals exactly 16 and the composer
        // reports it may skip. For example, changed = 16 gives 16 and can skip, while changed = 17
        // gives 17 and always recomposes. skipToGroupEnd keeps what was emitted last time, and the
        // early return means nothing below runs.
        if ((changed and 0x51) == 16) {
            val skipping = composer as Composer
            if (skipping.skipping) {
                skipping.skipToGroupEnd()
                return
            }
        }
        val sectionTitle = k0.g_2.o(composer, 2131690485)
        val sectionTitleColor = AppColors.primaryText(composer)
        // Every text in this method goes through E1_2.b with the same long argument list; only the
        // string, colour, size and, for chip labels, the weight vary. Calls that pass a weight end
        // with 131026, and those that leave it null end with 131058.
        E1_2.b(sectionTitle, null, sectionTitleColor, f3.b_2.L0(AppTextSizes.body(composer)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131058)
        // Every modifier below starts again from this bare Modifier rather than from one another,
        // except the chip chains, which build on their own chipSize.
        val base = Modifier
        // smallGap (6) is used for Arrangement.spacedBy in the scheme, mode and option chip rows
        // and between a title and its subtitle. Sections are separated by largeGap, and the accent
        // title is followed by a literal 8.
        val smallGap = 6f
        i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.f(base, smallGap))
        val schemeRowModifier = androidx.compose.foundation.layout.c_2.e(base)
        // Neighbouring scheme chips are 6 dp apart. topAlignment holds Alignment.CenterVertically
        // despite its name, and it is reused for the mode and option chip rows.
        val schemeRowArrangement = Arrangement.spacedBy(smallGap.dp)
        val impl = composer as Composer
        // Opens the scheme row with two replaceable groups and then a reusable node. The node is
        // created with the factory only while the composer is inserting, that is, on the first
        // composition at this spot, and is otherwise reused through useNode. The same opening
        // sequence recurs for every row, column and chip box below, each with its own policy,
        // locals, factory and content derived from its modifier.
        impl.startReplaceableGroup(693286680)
        val topAlignment = Alignment.CenterVertically
        val schemeRowPolicy = w.a0_2.a(schemeRowArrangement, topAlignment, impl)
        impl.startReplaceableGroup(-1323940314)
        val schemeRowHash = K.q_2.y(impl)
        val schemeRowLocals = impl.currentCompositionLocalMap
        val schemeRowFactory = r0.i.a()
        val schemeRowContent = p0.W_2.i(schemeRowModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(schemeRowFactory)
        } else {
            impl.useNode()
        }
        // The hash from K.q_2.y goes to a_2.q only when the node is new or the remembered value
        // differs from it, so an unchanged hash triggers no extra call on recomposition. Every
        // layout below repeats this check.
        val schemeRowHashSetter = M4.z0_2.w(impl, schemeRowPolicy, impl, schemeRowLocals)
        if (impl.inserting || impl.rememberedValue() != schemeRowHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(schemeRowHash, impl, schemeRowHash, schemeRowHashSetter)
        }
        // Every layout in this method passes the key 2058660585 here. Each row and column that
        // this method closes itself later gets one more endReplaceableGroup than the groups it
        // opens directly in the code.
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, schemeRowContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        // rowScope is taken once and reused for every scheme chip and for the labels columns in
        // the mode, opacity and option rows.
        val rowScope = w.c0_2.a
        impl.startReplaceableGroup(-437765471)
        // If first or second is not the expected model or state, the casts throw. The same model
        // instance is handed to every SettingsAction, AccentColorAction, SliderAction and
        // ToggleAction built below.
        val model = first as ThemeSettingsModel
        // schemes is iterated three times in this method: for the chips, for the dark-mode lookup
        // and for the accent lookup, so it must allow repeated iteration. An empty collection
        // gives an empty scheme row, treats dark mode as supported and uses the default palette
        // for accents.
        val schemes: Iterable<*> = model.schemes
        val centerAlignment = Alignment.Center
        val settingsState = second as MutableState<Any?>
        // One chip per colour scheme
        for (item in schemes) {
            val scheme = item as ThemeScheme
            // Selection compares the stored schemeId with each scheme's id using ==. If two
            // schemes share an id, both chips show as selected; if no id matches, none does.
            val selected = SettingsStateReader.read(settingsState).schemeId == scheme.schemeId()
            val chipSize = androidx.compose.foundation.layout.c_2.f(w.b0_2.a(rowScope, 1.0f), 32f)
            val clipped = a.b_2.q(chipSize, AppShapes.chip(impl))
            val chipBackground: Long
            // Each branch of a colour choice sits in its own replaceable group with a distinct
            // key, because the AppColors calls take the composer. The distinct keys keep the
            // composer's slots apart when selection flips from one branch to the other.
            if (selected) {
                impl.startReplaceableGroup(862973214)
                chipBackground = AppColors.selectedBackground(impl)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(862973282)
                chipBackground = AppColors.surface(impl)
                impl.endReplaceableGroup()
            }
            val filled = androidx.compose.foundation.a_2.c(clipped, chipBackground)
            val borderWidth = AppBorders.width(impl)
            val borderColor: Long
            if (selected) {
                impl.startReplaceableGroup(862973711)
                borderColor = AppColors.selectedBorder(impl)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(862973777)
                borderColor = AppColors.outline(impl)
                impl.endReplaceableGroup()
            }
            // The chip modifier stacks chipSize, a_2.q with the chip shape, the background colour,
            // and k0.g_2.c with border width, colour and shape. a_2.f then takes SettingsAction(6,
            // model, scheme), where scheme is this iteration's, so each chip carries its own
            // scheme.
            val chip = androidx.compose.foundation.a_2.f(k0.g_2.c(filled, borderWidth, borderColor, AppShapes.chip(impl)), false, SettingsAction(6, model, scheme), 7)
            impl.startReplaceableGroup(733328855)
            val chipBoxPolicy = w.q_2.c(centerAlignment, false, impl)
            impl.startReplaceableGroup(-1323940314)
            val chipBoxHash = K.q_2.y(impl)
            val chipBoxLocals = impl.currentCompositionLocalMap
            val chipBoxFactory = r0.i.a()
            val chipBoxContent = p0.W_2.i(chip)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(chipBoxFactory)
            } else {
                impl.useNode()
            }
            val chipBoxHashSetter = M4.z0_2.w(impl, chipBoxPolicy, impl, chipBoxLocals)
            if (impl.inserting || impl.rememberedValue() != chipBoxHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(chipBoxHash, impl, chipBoxHash, chipBoxHashSetter)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, chipBoxContent, SkippableUpdater<Any>(impl), impl, 2058660585)
            val schemeId = scheme.schemeId()
            impl.startReplaceableGroup(563252301)
            // Only the scheme whose id is the literal "default" takes its label from k0.g_2.o with
            // a fixed id. Every other scheme uses displayName().
            val label = if (schemeId == "default") k0.g_2.o(impl, 2131690490) else scheme.displayName()
            impl.endReplaceableGroup()
            val textColor: Long
            if (selected) {
                impl.startReplaceableGroup(563252576)
                textColor = AppColors.accent(impl)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(563252649)
                textColor = AppColors.unselectedText(impl)
                impl.endReplaceableGroup()
            }
            val textSize = f3.b_2.L0(AppTextSizes.body(impl))
            impl.startReplaceableGroup(563253073)
            // AppFontWeights.selected() takes no composer while regular(impl) does. The group
            // around this choice keeps slot usage apart for the two branches.
            val weight = if (selected) AppFontWeights.selected() else AppFontWeights.regular(impl)
            impl.endReplaceableGroup()
            E1_2.b(label, null, textColor, textSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131026)
            // Nothing else in the iteration ends the 733328855 and -1323940314 groups or the node
            // opened for this box, so this call stays the last step of each pass.
            M4.z0_2.z(impl)
        }
        // Closes the scheme row in reverse of its opening: the loop group, one extra group, the
        // node, then the -1323940314 and 693286680 groups. Adding or dropping one call would shift
        // every later group.
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        // largeGap (10) surrounds each I.C_2.b call between sections and also separates the
        // sliders.
        val largeGap = 10f
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, largeGap))
        I.C_2.b(null, 0.0f, AppColors.outline(impl), impl, 0)
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, largeGap))
        // Finds the first scheme whose id equals the stored one. The same search is repeated
        // before the accent swatches, so both give the same scheme as long as the state holds the
        // same id at both reads.
        var matchedScheme: Any? = null
        for (item in schemes) {
            if ((item as ThemeScheme).schemeId() == SettingsStateReader.read(settingsState).schemeId) {
                matchedScheme = item
                break
            }
        }
        val currentScheme = matchedScheme as ThemeScheme?
        val darkSupported: Boolean
        // With no matching scheme, the dark chip stays enabled: darkSupported defaults to true,
        // and only a matched scheme's supportsDarkMode() can turn it off.
        if (currentScheme != null) {
            darkSupported = currentScheme.supportsDarkMode()
        } else {
            darkSupported = true
        }
        val modeRowModifier = androidx.compose.foundation.layout.c_2.e(base)
        // verticalCenter actually holds Alignment.Bottom. It is reused for the mode, accent,
        // opacity and option rows, so all of them align their children to the bottom.
        val verticalCenter = Alignment.Bottom
        impl.startReplaceableGroup(693286680)
        val modeRowPolicy = w.a0_2.a(Arrangement.Start, verticalCenter, impl)
        impl.startReplaceableGroup(-1323940314)
        val modeRowHash = K.q_2.y(impl)
        val modeRowLocals = impl.currentCompositionLocalMap
        val modeRowFactory = r0.i.a()
        val modeRowContent = p0.W_2.i(modeRowModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(modeRowFactory)
        } else {
            impl.useNode()
        }
        val modeRowHashSetter = M4.z0_2.w(impl, modeRowPolicy, impl, modeRowLocals)
        if (impl.inserting || impl.rememberedValue() != modeRowHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(modeRowHash, impl, modeRowHash, modeRowHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, modeRowContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        // The labels column takes its modifier from w.b0_2.a(rowScope, 1.0f), the same call the
        // scheme chips use. The chips row that follows is built from base instead.
        val modeLabelsModifier = w.b0_2.a(rowScope, 1.0f)
        impl.startReplaceableGroup(-483455358)
        val topArrangement = Arrangement.Top
        val startAlignment = Alignment.Start
        val modeLabelsPolicy = w.w_2.a(topArrangement, startAlignment, impl)
        impl.startReplaceableGroup(-1323940314)
        val modeLabelsHash = K.q_2.y(impl)
        val modeLabelsLocals = impl.currentCompositionLocalMap
        val modeLabelsFactory = r0.i.a()
        val modeLabelsContent = p0.W_2.i(modeLabelsModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(modeLabelsFactory)
        } else {
            impl.useNode()
        }
        val modeLabelsHashSetter = M4.z0_2.w(impl, modeLabelsPolicy, impl, modeLabelsLocals)
        if (impl.inserting || impl.rememberedValue() != modeLabelsHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(modeLabelsHash, impl, modeLabelsHash, modeLabelsHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, modeLabelsContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        // The mode, accent and first slider titles get their size from A1.A_2.d(AppTextSizes,
        // impl). All other texts here use f3.b_2.L0(AppTextSizes.body(impl)).
        val modeTitle = k0.g_2.o(impl, 2131690482)
        E1_2.b(modeTitle, null, AppColors.primaryText(impl), A1.A_2.d(AppTextSizes, impl), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, impl, 0, 0, 131058)
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, smallGap))
        E1_2.b(k0.g_2.o(impl, 2131690481), null, AppColors.secondaryText(impl), f3.b_2.L0(AppTextSizes.body(impl)), null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, impl, 0, 0, 131058)
        // Closes only the labels column; the mode row stays open so that the light/dark chips row
        // is emitted inside it, after the labels.
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        val modeChipsArrangement = Arrangement.spacedBy(smallGap.dp)
        impl.startReplaceableGroup(693286680)
        val modeChipsPolicy = w.a0_2.a(modeChipsArrangement, topAlignment, impl)
        impl.startReplaceableGroup(-1323940314)
        val modeChipsHash = K.q_2.y(impl)
        val modeChipsLocals = impl.currentCompositionLocalMap
        val modeChipsFactory = r0.i.a()
        val modeChipsContent = p0.W_2.i(base)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(modeChipsFactory)
        } else {
            impl.useNode()
        }
        val modeChipsHashSetter = M4.z0_2.w(impl, modeChipsPolicy, impl, modeChipsLocals)
        if (impl.inserting || impl.rememberedValue() != modeChipsHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(modeChipsHash, impl, modeChipsHash, modeChipsHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, modeChipsContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        impl.startReplaceableGroup(315095129)
        // Light / dark chips; dark is disabled when the current scheme has no dark variant
        for (mode in listOf(ThemeMode.LIGHT, ThemeMode.DARK)) {
            // Worked case: the stored mode is DARK while the matched scheme has supportsDarkMode()
            // false. The dark chip then has isSelected true and isDisabled true. The branches
            // below test isDisabled first, so it gets surface, outline, disabledText and regular
            // weight, and neither chip looks selected.
            val isSelected = SettingsStateReader.read(settingsState).themeMode == mode
            val isDisabled = mode == ThemeMode.DARK && !darkSupported
            // Mode chips use the fixed chain c_2.o(c_2.f(base, 32f), 72f), built from base rather
            // than from rowScope as the scheme chips are.
            val chipSize = androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.f(base, 32f), 72f)
            val clipped = a.b_2.q(chipSize, AppShapes.chip(impl))
            val chipBackground: Long
            if (isDisabled) {
                impl.startReplaceableGroup(563255570)
                chipBackground = AppColors.surface(impl)
                impl.endReplaceableGroup()
            } else if (isSelected) {
                impl.startReplaceableGroup(563255651)
                chipBackground = AppColors.selectedBackground(impl)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(563255736)
                chipBackground = AppColors.surface(impl)
                impl.endReplaceableGroup()
            }
            val filled = androidx.compose.foundation.a_2.c(clipped, chipBackground)
            val borderWidth = AppBorders.width(impl)
            val borderColor: Long
            if (isDisabled) {
                impl.startReplaceableGroup(563256600)
                borderColor = AppColors.outline(impl)
                impl.endReplaceableGroup()
            } else if (isSelected) {
                impl.startReplaceableGroup(563256686)
                borderColor = AppColors.selectedBorder(impl)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(563256769)
                borderColor = AppColors.outline(impl)
                impl.endReplaceableGroup()
            }
            // A disabled chip appends bare base, so it carries no SettingsAction at all. An
            // enabled chip appends a_2.f with SettingsAction(7, model, mode), whose first argument
            // is 7 where the scheme chips pass 6.
            val chip = k0.g_2.c(filled, borderWidth, borderColor, AppShapes.chip(impl))
                .then(if (isDisabled) base else androidx.compose.foundation.a_2.f(base, false, SettingsAction(7, model, mode), 7))
            impl.startReplaceableGroup(733328855)
            val chipBoxPolicy = w.q_2.c(centerAlignment, false, impl)
            impl.startReplaceableGroup(-1323940314)
            val chipBoxHash = K.q_2.y(impl)
            val chipBoxLocals = impl.currentCompositionLocalMap
            val chipBoxFactory = r0.i.a()
            val chipBoxContent = p0.W_2.i(chip)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(chipBoxFactory)
            } else {
                impl.useNode()
            }
            val chipBoxHashSetter = M4.z0_2.w(impl, chipBoxPolicy, impl, chipBoxLocals)
            if (impl.inserting || impl.rememberedValue() != chipBoxHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(chipBoxHash, impl, chipBoxHash, chipBoxHashSetter)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, chipBoxContent, SkippableUpdater<Any>(impl), impl, 2058660585)
            val groupKey: Int
            val labelId: Int
            // Light and dark each get their own group key and label id, passed together to
            // M4.z0_2.i. Any mode other than LIGHT takes the second pair, which here can only be
            // DARK because the loop lists just those two.
            if (mode == ThemeMode.LIGHT) {
                groupKey = 2105675952
                labelId = 2131690480
            } else {
                groupKey = 2105675990
                labelId = 2131690479
            }
            val label = M4.z0_2.i(impl, groupKey, labelId, impl)
            val textColor: Long
            if (isDisabled) {
                impl.startReplaceableGroup(2105676140)
                textColor = AppColors.disabledText(impl)
                impl.endReplaceableGroup()
            } else if (isSelected) {
                impl.startReplaceableGroup(2105676217)
                textColor = AppColors.accent(impl)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(2105676294)
                textColor = AppColors.unselectedText(impl)
                impl.endReplaceableGroup()
            }
            val textSize = f3.b_2.L0(AppTextSizes.body(impl))
            impl.startReplaceableGroup(2105676766)
            // A selected chip is shown bold-weighted only while it is enabled, so a stored DARK on
            // a scheme without dark support renders with regular weight.
            val weight = if (isSelected && !isDisabled) {
                AppFontWeights.selected()
            } else {
                AppFontWeights.regular(impl)
            }
            impl.endReplaceableGroup()
            E1_2.b(label, null, textColor, textSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131026)
            M4.z0_2.z(impl)
        }
        // Five closes end the chips row: the loop group, one extra group, the node and two groups.
        // The next four end the mode row that contains both the labels column and the chips row.
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        // Same separator sequence as after the scheme row: a largeGap call, I.C_2.b with the
        // outline colour, then another largeGap call.
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, largeGap))
        I.C_2.b(null, 0.0f, AppColors.outline(impl), impl, 0)
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, largeGap))
        // The accent column holds the title, a literal 8 gap and the swatch row.
        val accentColumnModifier = androidx.compose.foundation.layout.c_2.e(base)
        impl.startReplaceableGroup(-483455358)
        val accentColumnPolicy = w.w_2.a(Arrangement.Top, startAlignment, impl)
        impl.startReplaceableGroup(-1323940314)
        val accentColumnHash = K.q_2.y(impl)
        val accentColumnLocals = impl.currentCompositionLocalMap
        val accentColumnFactory = r0.i.a()
        val accentColumnContent = p0.W_2.i(accentColumnModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(accentColumnFactory)
        } else {
            impl.useNode()
        }
        val accentColumnHashSetter = M4.z0_2.w(impl, accentColumnPolicy, impl, accentColumnLocals)
        if (impl.inserting || impl.rememberedValue() != accentColumnHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(accentColumnHash, impl, accentColumnHash, accentColumnHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, accentColumnContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        E1_2.b(k0.g_2.o(impl, 2131690456), null, AppColors.primaryText(impl), A1.A_2.d(AppTextSizes, impl), null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131058)
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, 8f))
        val accentRowModifier = androidx.compose.foundation.layout.c_2.e(base)
        // spaceBetween holds Arrangement.SpaceEvenly, which leaves equal space before, between and
        // after the swatches.
        val spaceBetween = Arrangement.SpaceEvenly
        impl.startReplaceableGroup(693286680)
        val accentRowPolicy = w.a0_2.a(spaceBetween, verticalCenter, impl)
        impl.startReplaceableGroup(-1323940314)
        val accentRowHash = K.q_2.y(impl)
        val accentRowLocals = impl.currentCompositionLocalMap
        val accentRowFactory = r0.i.a()
        val accentRowContent = p0.W_2.i(accentRowModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(accentRowFactory)
        } else {
            impl.useNode()
        }
        val accentRowHashSetter = M4.z0_2.w(impl, accentRowPolicy, impl, accentRowLocals)
        if (impl.inserting || impl.rememberedValue() != accentRowHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(accentRowHash, impl, accentRowHash, accentRowHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, accentRowContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        // Repeats the scheme lookup for the accent list, with the same first-match rule.
        var accentScheme: Any? = null
        for (item in schemes) {
            if ((item as ThemeScheme).schemeId() == SettingsStateReader.read(settingsState).schemeId) {
                accentScheme = item
                break
            }
        }
        val schemeForAccents = accentScheme as ThemeScheme?
        // Accent colours of the current scheme and mode, or the default palette
        val accents: Iterable<*> = schemeForAccents?.accentColors(SettingsStateReader.read(settingsState).themeMode)
            ?: DefaultPalette.accents()
        impl.startReplaceableGroup(315102131)
        // Accent colours of a matched scheme depend on the stored themeMode, so a mode change can
        // change the swatches. Only a null from accentColors() falls back to DefaultPalette; an
        // empty list is used as is and shows no swatches.
        for (item in accents) {
            val accent = item as Color
            // The same Long goes to a_2.c for the fill and into AccentColorAction(0, colorValue,
            // model).
            val colorValue = accent.value.toLong()
            // accentColor() is read for every swatch. A null accent marks no swatch as current;
            // otherwise c0.q_2.d compares the two Long values.
            val currentAccent = SettingsStateReader.read(settingsState).accentColor()
            val isCurrent: Boolean
            if (currentAccent == null) {
                isCurrent = false
            } else {
                isCurrent = c0.q_2.d(currentAccent.value.toLong(), colorValue)
            }
            // The swatch size comes from c_2.l(base, 26f), and B.e_2.a is the shape for both a_2.q
            // and the border, so fill and border share one outline.
            val swatchSize = androidx.compose.foundation.layout.c_2.l(base, 26f)
            val circle = B.e_2.a
            val swatch = androidx.compose.foundation.a_2.c(a.b_2.q(swatchSize, circle), colorValue)
            impl.startReplaceableGroup(862985498)
            val swatchBorderWidth: Float
            // The current swatch gets border width 1.5 and a colour from c0.I_2.r applied to its
            // own value, c0.I_2.q() and 0.4. Other swatches use the theme border width and the
            // outline colour.
            if (isCurrent) {
                swatchBorderWidth = 1.5f
            } else {
                swatchBorderWidth = AppBorders.width(impl)
            }
            impl.endReplaceableGroup()
            impl.startReplaceableGroup(862985586)
            val swatchBorderColor: Long
            if (isCurrent) {
                swatchBorderColor = c0.I_2.r(colorValue, c0.I_2.q(), 0.4f)
            } else {
                swatchBorderColor = AppColors.outline(impl)
            }
            impl.endReplaceableGroup()
            // w.q_2.a receives the full swatch chain, ending in a_2.f with the AccentColorAction,
            // together with the composer.
            w.q_2.a(androidx.compose.foundation.a_2.f(k0.g_2.c(swatch, swatchBorderWidth, swatchBorderColor, circle), false, AccentColorAction(0, colorValue, model), 7), impl, 0)
        }
        // Nine closes: five for the swatch row (loop group, extra group, node, two groups) and
        // four for the accent column around it.
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, largeGap))
        I.C_2.b(null, 0.0f, AppColors.outline(impl), impl, 0)
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, largeGap))
        // Each of the first, second and fourth sliders sits in its own column with a title.
        // columnArrangement and startAlignment are shared by every column from here on.
        val firstSliderModifier = androidx.compose.foundation.layout.c_2.e(base)
        impl.startReplaceableGroup(-483455358)
        val columnArrangement = Arrangement.Top
        val firstSliderPolicy = w.w_2.a(columnArrangement, startAlignment, impl)
        impl.startReplaceableGroup(-1323940314)
        val firstSliderHash = K.q_2.y(impl)
        val firstSliderLocals = impl.currentCompositionLocalMap
        val firstSliderFactory = r0.i.a()
        val firstSliderContent = p0.W_2.i(firstSliderModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(firstSliderFactory)
        } else {
            impl.useNode()
        }
        val firstSliderHashSetter = M4.z0_2.w(impl, firstSliderPolicy, impl, firstSliderLocals)
        if (impl.inserting || impl.rememberedValue() != firstSliderHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(firstSliderHash, impl, firstSliderHash, firstSliderHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, firstSliderContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        E1_2.b(k0.g_2.o(impl, 2131690483), null, AppColors.primaryText(impl), A1.A_2.d(AppTextSizes, impl), null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131058)
        // A slider takes its level from the state, a SliderAction with the model and an index, the
        // fixed range 0..1, and colours from I.G0_2.f built from the accent twice. The four
        // sliders use indexes 0, 1, 2 and 3 in order.
        R0_2.b(SettingsStateReader.read(settingsState).primaryLevel(), SliderAction(model, 0), null, false, 0.0f.rangeTo(1.0f), 0, null,
            I.G0_2.f(AppColors.accent(impl), AppColors.accent(impl), 0L, 0L, 0L, impl, 1020), null, impl, 0, 364)
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, largeGap))
        val secondSliderModifier = androidx.compose.foundation.layout.c_2.e(base)
        impl.startReplaceableGroup(-483455358)
        val secondSliderPolicy = w.w_2.a(columnArrangement, startAlignment, impl)
        impl.startReplaceableGroup(-1323940314)
        val secondSliderHash = K.q_2.y(impl)
        val secondSliderLocals = impl.currentCompositionLocalMap
        val secondSliderFactory = r0.i.a()
        val secondSliderContent = p0.W_2.i(secondSliderModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(secondSliderFactory)
        } else {
            impl.useNode()
        }
        val secondSliderHashSetter = M4.z0_2.w(impl, secondSliderPolicy, impl, secondSliderLocals)
        if (impl.inserting || impl.rememberedValue() != secondSliderHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(secondSliderHash, impl, secondSliderHash, secondSliderHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, secondSliderContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        E1_2.b(k0.g_2.o(impl, 2131690458), null, AppColors.primaryText(impl), f3.b_2.L0(AppTextSizes.body(impl)), null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, impl, 0, 0, 131058)
        // Second slider, index 1, reads secondaryLevel(). Its title uses the body size, unlike the
        // first slider's title.
        R0_2.b(SettingsStateReader.read(settingsState).secondaryLevel(), SliderAction(model, 1), null, false, 0.0f.rangeTo(1.0f), 0, null,
            I.G0_2.f(AppColors.accent(impl), AppColors.accent(impl), 0L, 0L, 0L, impl, 1020), null, impl, 0, 364)
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, largeGap))
        // The opacity row holds only a labels column with a title and a subtitle. The opacity
        // slider is emitted after the row.
        val opacityRowModifier = androidx.compose.foundation.layout.c_2.e(base)
        impl.startReplaceableGroup(693286680)
        val startArrangement = Arrangement.Start
        val opacityRowPolicy = w.a0_2.a(startArrangement, verticalCenter, impl)
        impl.startReplaceableGroup(-1323940314)
        val opacityRowHash = K.q_2.y(impl)
        val opacityRowLocals = impl.currentCompositionLocalMap
        val opacityRowFactory = r0.i.a()
        val opacityRowContent = p0.W_2.i(opacityRowModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(opacityRowFactory)
        } else {
            impl.useNode()
        }
        val opacityRowHashSetter = M4.z0_2.w(impl, opacityRowPolicy, impl, opacityRowLocals)
        if (impl.inserting || impl.rememberedValue() != opacityRowHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(opacityRowHash, impl, opacityRowHash, opacityRowHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, opacityRowContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        val opacityLabelsModifier = w.b0_2.a(rowScope, 1.0f)
        impl.startReplaceableGroup(-483455358)
        val opacityLabelsPolicy = w.w_2.a(columnArrangement, startAlignment, impl)
        impl.startReplaceableGroup(-1323940314)
        val opacityLabelsHash = K.q_2.y(impl)
        val opacityLabelsLocals = impl.currentCompositionLocalMap
        val opacityLabelsFactory = r0.i.a()
        val opacityLabelsContent = p0.W_2.i(opacityLabelsModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(opacityLabelsFactory)
        } else {
            impl.useNode()
        }
        val opacityLabelsHashSetter = M4.z0_2.w(impl, opacityLabelsPolicy, impl, opacityLabelsLocals)
        if (impl.inserting || impl.rememberedValue() != opacityLabelsHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(opacityLabelsHash, impl, opacityLabelsHash, opacityLabelsHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, opacityLabelsContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        E1_2.b(k0.g_2.o(impl, 2131690492), null, AppColors.primaryText(impl), f3.b_2.L0(AppTextSizes.body(impl)), null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, impl, 0, 0, 131058)
        E1_2.b(k0.g_2.o(impl, 2131690491), null, AppColors.secondaryText(impl), f3.b_2.L0(AppTextSizes.body(impl)), null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, impl, 0, 0, 131058)
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        // The labels column has already closed, and these four calls close the opacity row, so the
        // following slider sits directly in the section column below the labels. Worked numbers: a
        // stored transparency of 0.3 puts the slider at 0.7, and 0 puts it at 1.
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        // The slider shows the inverse of the stored transparency
        R0_2.b(1.0f - SettingsStateReader.read(settingsState).transparency(), SliderAction(model, 2), null, false, 0.0f.rangeTo(1.0f), 0, null,
            I.G0_2.f(AppColors.accent(impl), AppColors.accent(impl), 0L, 0L, 0L, impl, 1020), null, impl, 0, 364)
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, largeGap))
        val fourthSliderModifier = androidx.compose.foundation.layout.c_2.e(base)
        impl.startReplaceableGroup(-483455358)
        val fourthSliderPolicy = w.w_2.a(columnArrangement, startAlignment, impl)
        impl.startReplaceableGroup(-1323940314)
        val fourthSliderHash = K.q_2.y(impl)
        val fourthSliderLocals = impl.currentCompositionLocalMap
        val fourthSliderFactory = r0.i.a()
        val fourthSliderContent = p0.W_2.i(fourthSliderModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(fourthSliderFactory)
        } else {
            impl.useNode()
        }
        val fourthSliderHashSetter = M4.z0_2.w(impl, fourthSliderPolicy, impl, fourthSliderLocals)
        if (impl.inserting || impl.rememberedValue() != fourthSliderHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(fourthSliderHash, impl, fourthSliderHash, fourthSliderHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, fourthSliderContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        E1_2.b(k0.g_2.o(impl, 2131690501), null, AppColors.primaryText(impl), f3.b_2.L0(AppTextSizes.body(impl)), null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, impl, 0, 0, 131058)
        // Fourth slider, index 3, reads detailLevel() within the same 0..1 range.
        R0_2.b(SettingsStateReader.read(settingsState).detailLevel(), SliderAction(model, 3), null, false, 0.0f.rangeTo(1.0f), 0, null,
            I.G0_2.f(AppColors.accent(impl), AppColors.accent(impl), 0L, 0L, 0L, impl, 1020), null, impl, 0, 364)
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        // The last separator before the option row. The option row repeats the mode row's shape, a
        // labels column followed by a chips row, minus any disabled state.
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, largeGap))
        I.C_2.b(null, 0.0f, AppColors.outline(impl), impl, 0)
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, largeGap))
        val optionRowModifier = androidx.compose.foundation.layout.c_2.e(base)
        impl.startReplaceableGroup(693286680)
        val optionRowPolicy = w.a0_2.a(startArrangement, verticalCenter, impl)
        impl.startReplaceableGroup(-1323940314)
        val optionRowHash = K.q_2.y(impl)
        val optionRowLocals = impl.currentCompositionLocalMap
        val optionRowFactory = r0.i.a()
        val optionRowContent = p0.W_2.i(optionRowModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(optionRowFactory)
        } else {
            impl.useNode()
        }
        val optionRowHashSetter = M4.z0_2.w(impl, optionRowPolicy, impl, optionRowLocals)
        if (impl.inserting || impl.rememberedValue() != optionRowHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(optionRowHash, impl, optionRowHash, optionRowHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, optionRowContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        val optionLabelsModifier = w.b0_2.a(rowScope, 1.0f)
        impl.startReplaceableGroup(-483455358)
        val optionLabelsPolicy = w.w_2.a(columnArrangement, startAlignment, impl)
        impl.startReplaceableGroup(-1323940314)
        val optionLabelsHash = K.q_2.y(impl)
        val optionLabelsLocals = impl.currentCompositionLocalMap
        val optionLabelsFactory = r0.i.a()
        val optionLabelsContent = p0.W_2.i(optionLabelsModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(optionLabelsFactory)
        } else {
            impl.useNode()
        }
        val optionLabelsHashSetter = M4.z0_2.w(impl, optionLabelsPolicy, impl, optionLabelsLocals)
        if (impl.inserting || impl.rememberedValue() != optionLabelsHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(optionLabelsHash, impl, optionLabelsHash, optionLabelsHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, optionLabelsContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        E1_2.b(k0.g_2.o(impl, 2131690470), null, AppColors.primaryText(impl), f3.b_2.L0(AppTextSizes.body(impl)), null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, impl, 0, 0, 131058)
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(base, smallGap))
        E1_2.b(k0.g_2.o(impl, 2131690469), null, AppColors.secondaryText(impl), f3.b_2.L0(AppTextSizes.body(impl)), null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, impl, 0, 0, 131058)
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        val optionChipsArrangement = Arrangement.spacedBy(smallGap.dp)
        impl.startReplaceableGroup(693286680)
        val optionChipsPolicy = w.a0_2.a(optionChipsArrangement, topAlignment, impl)
        impl.startReplaceableGroup(-1323940314)
        val optionChipsHash = K.q_2.y(impl)
        val optionChipsLocals = impl.currentCompositionLocalMap
        val optionChipsFactory = r0.i.a()
        val optionChipsContent = p0.W_2.i(base)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(optionChipsFactory)
        } else {
            impl.useNode()
        }
        val optionChipsHashSetter = M4.z0_2.w(impl, optionChipsPolicy, impl, optionChipsLocals)
        if (impl.inserting || impl.rememberedValue() != optionChipsHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(optionChipsHash, impl, optionChipsHash, optionChipsHashSetter)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, optionChipsContent, SkippableUpdater<Any>(impl), impl, 2058660585)
        impl.startReplaceableGroup(315114842)
        // Two chips for the off / on choice
        for (option in listOf(false to k0.g_2.o(impl, 2131690468), true to k0.g_2.o(impl, 2131690467))) {
            // option.first is the Boolean that the chip stands for, and option.second is its
            // label. Both labels are fetched with k0.g_2.o when the list is built, before any chip
            // is emitted.
            val optionValue = option.first
            val optionLabel = option.second
            // isSelected compares optionEnabled() with the pair's Boolean, so a stored true
            // matches only the second chip and a stored false only the first.
            val isSelected = SettingsStateReader.read(settingsState).optionEnabled() == optionValue
            val chipSize = androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.f(base, 32f), 72f)
            val clipped = a.b_2.q(chipSize, AppShapes.chip(impl))
            val chipBackground: Long
            if (isSelected) {
                impl.startReplaceableGroup(563275004)
                chipBackground = AppColors.selectedBackground(impl)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(563275076)
                chipBackground = AppColors.surface(impl)
                impl.endReplaceableGroup()
            }
            val filled = androidx.compose.foundation.a_2.c(clipped, chipBackground)
            val borderWidth = AppBorders.width(impl)
            val borderColor: Long
            if (isSelected) {
                impl.startReplaceableGroup(563275290)
                borderColor = AppColors.selectedBorder(impl)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(563275360)
                borderColor = AppColors.outline(impl)
                impl.endReplaceableGroup()
            }
            // Each chip passes its own Boolean into ToggleAction together with the model and 2.
            // Unlike the disabled mode chip, both option chips always get an action.
            val chip = androidx.compose.foundation.a_2.f(k0.g_2.c(filled, borderWidth, borderColor, AppShapes.chip(impl)), false,
                ToggleAction(model, optionValue, 2), 7)
            impl.startReplaceableGroup(733328855)
            val chipBoxPolicy = w.q_2.c(centerAlignment, false, impl)
            impl.startReplaceableGroup(-1323940314)
            val chipBoxHash = K.q_2.y(impl)
            val chipBoxLocals = impl.currentCompositionLocalMap
            val chipBoxFactory = r0.i.a()
            val chipBoxContent = p0.W_2.i(chip)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(chipBoxFactory)
            } else {
                impl.useNode()
            }
            val chipBoxHashSetter = M4.z0_2.w(impl, chipBoxPolicy, impl, chipBoxLocals)
            if (impl.inserting || impl.rememberedValue() != chipBoxHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(chipBoxHash, impl, chipBoxHash, chipBoxHashSetter)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, chipBoxContent, SkippableUpdater<Any>(impl), impl, 2058660585)
            val textColor: Long
            if (isSelected) {
                impl.startReplaceableGroup(2105694409)
                textColor = AppColors.accent(impl)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(2105694486)
                textColor = AppColors.unselectedText(impl)
                impl.endReplaceableGroup()
            }
            val textSize = f3.b_2.L0(AppTextSizes.body(impl))
            impl.startReplaceableGroup(2105695154)
            val weight = if (isSelected) {
                AppFontWeights.selected()
            } else {
                AppFontWeights.regular(impl)
            }
            impl.endReplaceableGroup()
            E1_2.b(optionLabel, null, textColor, textSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131026)
            M4.z0_2.z(impl)
        }
        // The same nine-call close as the accent section: five for the chips row and four for the
        // option row.
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
    }

    /**
     * Dispatches on variant. The composable branches expect arg2 to be the Composer, and branches
     * 3, 4 and 5 read arg3 as an Int of change bits. Branch 2 instead takes a SpanStyle in arg1
     * and the span bounds in arg2 and arg3. Any variant not listed, such as 6 or -1, falls into
     * the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (variant) {
            0 -> {
                // Branch 0 expects first to be an A1.n_2 and second a MutableInteractionSource.
                val composer = arg2 as Composer
                composer.startReplaceableGroup(-102778667)
                composer.startReplaceableGroup(773894976)
                composer.startReplaceableGroup(-492369756)
                // The scope holder is remembered with no key, so K.I_2.f(composer) runs only on
                // the first composition at this spot, and every later pass gets the same
                // coroutineScope. An unfilled slot is detected by comparing with Composer.Empty by
                // identity.
                var scopeHolder = composer.rememberedValue()
                val empty = Composer.Empty
                if (scopeHolder === empty) {
                    val scope = K.I_2.f(composer)
                    val holder = K.y_2(scope)
                    composer.updateRememberedValue(holder)
                    scopeHolder = holder
                }
                composer.endReplaceableGroup()
                val coroutineScope: CoroutineScope = (scopeHolder as K.y_2).a
                // A1.A_2.e receives the same -492369756 key as the slot above, and its result is
                // checked against Composer.Empty in the same way. K.q_2.E(null, K.U_2.e) runs only
                // while that slot is unfilled.
                var pressHolder = A1.A_2.e(-492369756, composer, false)
                if (pressHolder === empty) {
                    pressHolder = K.q_2.E(null, K.U_2.e)
                    composer.updateRememberedValue(pressHolder)
                }
                composer.endReplaceableGroup()
                val pressState = pressHolder as MutableState<Any?>
                // currentCallback comes from K.q_2.I with first and the composer on every pass,
                // unlike the two remembered holders above.
                val currentCallback = K.q_2.I(first as A1.n_2, composer)
                composer.startReplaceableGroup(-585649902)
                val pressChanged = composer.changed(pressState)
                val interactionSource = second as MutableInteractionSource
                // Unlike ||, or always evaluates both changed calls. Composer.changed records its
                // argument in a slot each time it is called, so skipping the second call would
                // misalign every slot read after it.
                val changed = pressChanged or composer.changed(interactionSource)
                var disposer = composer.rememberedValue()
                // The disposer is rebuilt on first composition or when either input changed.
                // A1.q_2(5, ...) therefore always holds the current press state and interaction
                // source.
                if (changed || disposer === empty) {
                    disposer = A1.q_2(5, pressState, interactionSource)
                    composer.updateRememberedValue(disposer)
                }
                val effect = disposer as (Any?) -> Any?
                composer.endReplaceableGroup()
                // K.I_2.a gets the interaction source and the remembered effect on every pass.
                K.I_2.a(interactionSource, effect, composer)
                val source = second as MutableInteractionSource
                // second is cast again rather than reusing interactionSource; both refer to the
                // same object. PressGestureHandler takes the remembered scope and state, the
                // source, currentCallback and null, and m0.y_2.a builds the result from them and
                // the bare Modifier.
                val result = m0.y_2.a(Modifier, source, PressGestureHandler(coroutineScope, pressState, source, currentCallback, null))
                composer.endReplaceableGroup()
                result
            }
            1 -> {
                // Branch 1 expects first to be an A1.l_2 and second a function that turns a value
                // provider into a Modifier.
                val composer = arg2 as Composer
                composer.startReplaceableGroup(759876635)
                composer.startReplaceableGroup(-1589795249)
                composer.startReplaceableGroup(-492369756)
                var targetHolder = composer.rememberedValue()
                val empty = Composer.Empty
                if (targetHolder === empty) {
                    // targetState is built once from first via K.q_2.w and never re-keyed, so a
                    // later invocation with a different first at the same spot keeps the original
                    // State. New values reach it only through that State.
                    targetHolder = K.q_2.w(first as A1.l_2)
                    composer.updateRememberedValue(targetHolder)
                }
                composer.endReplaceableGroup()
                val targetState = targetHolder as State<Any?>
                composer.startReplaceableGroup(-492369756)
                var animatableHolder = composer.rememberedValue()
                // The animatable starts from field a_3 of the target's current Offset as it is on
                // first composition. E.F.c and E.F.b supply the other two inputs, and 8 is the
                // last argument.
                if (animatableHolder === empty) {
                    val initialValue = (targetState.getValue() as Offset).a_3
                    val initial = b0.c_2(initialValue)
                    val thresholdValue = E.F.c
                    val threshold = b0.c_2(thresholdValue)
                    val converter = E.F.b
                    animatableHolder = s.c_2(initial, converter, threshold, 8)
                    composer.updateRememberedValue(animatableHolder)
                }
                composer.endReplaceableGroup()
                val animatable = animatableHolder as s.c_2
                // K.I_2.b receives an E.E_2 built from targetState and the animatable, plus Unit
                // as its last argument, a value that never changes between passes.
                K.I_2.b(composer, E.E_2(targetState, animatable, null), Unit)
                val animationState = animatable.c
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1714568984)
                // The provider is rebuilt only when animationState changes or on first
                // composition.
                val changed = composer.changed(animationState)
                var provider = composer.rememberedValue()
                if (changed || provider === empty) {
                    provider = E.B_2(0, animationState)
                    composer.updateRememberedValue(provider)
                }
                val valueProvider = provider as () -> Any?
                composer.endReplaceableGroup()
                // second is called with the provider, not the current value, so reading the value
                // is left to whoever calls valueProvider. The result must be a Modifier or the
                // cast throws.
                val result = (second as (Any?) -> Any?).invoke(valueProvider) as Modifier
                composer.endReplaceableGroup()
                result
            }
            2 -> {
                // Branch 2 has no composer. first must be the Spannable to edit, and second an
                // H0.c_2 whose b is the H0.d_2 used below. Start and end are Numbers truncated
                // with toInt.
                val style = arg1 as SpanStyle
                val start = (arg2 as Number).toInt()
                val end = (arg3 as Number).toInt()
                val fontFamily = style.f
                val fontWeight = style.c
                // A null weight falls back to FontWeight.Normal, a null style to 0 and a null
                // synthesis to 1. fontFamily is passed on as is, even when null.
                val resolvedWeight = fontWeight ?: FontWeight.Normal
                val fontStyle = style.d
                val styleValue = if (fontStyle != null) fontStyle.a else 0
                val synthesis = style.e
                val synthesisValue = if (synthesis != null) synthesis.a else 1
                val intrinsics = (second as H0.c_2).b as H0.d_2
                val result = (intrinsics.e as E0.f_2).b(fontFamily, resolvedWeight, styleValue, synthesisValue)
                val typeface: Typeface
                // An E0.t_2 result gives the Typeface straight from its a. Any other result is
                // combined with the previous intrinsics.k into an A1.C_2 that replaces
                // intrinsics.k, and the Typeface is read from that holder's d. A value that is not
                // a Typeface makes either cast throw.
                if (result !is E0.t_2) {
                    val previous = intrinsics.k
                    val holder = A1.C_2(result, previous)
                    intrinsics.k = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                // The span is built from 1 and the resolved Typeface, then set on first from start
                // to end with flags 33.
                val span = C0.b_2(1, typeface)
                (first as Spannable).setSpan(span, start, end, 33)
                Unit
            }
            3 -> {
                // Branch 3 expects first to be an ArrayList and second the MutableState that
                // StateToggle flips.
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                // Same skip rule as settingsSectionContent: changed masked with 0x51 must equal 16
                // while the composer may skip.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Items beyond the first ten
                    val hiddenCount = (first as ArrayList<*>).size - 10
                    // Worked numbers for hiddenCount above: 14 items give 4, and 7 items give -3.
                    // Nothing here checks the size, so the value is passed to
                    // ListFooters.showMoreRow unchanged either way.
                    val impl = composer as Composer
                    impl.startReplaceableGroup(-1497643551)
                    val showAllState = second as MutableState<Any?>
                    // The StateToggle(showAllState, 4) callback is cached and rebuilt only when
                    // Composer.changed reports a different showAllState or on first composition.
                    // showMoreRow therefore receives the same callback across passes.
                    val stateChanged = impl.changed(showAllState)
                    var callback = impl.rememberedValue()
                    if (stateChanged || callback === Composer.Empty) {
                        callback = StateToggle(showAllState, 4)
                        impl.updateRememberedValue(callback)
                    }
                    val onShowMore = callback as () -> Any?
                    impl.endReplaceableGroup()
                    ListFooters.showMoreRow(hiddenCount, onShowMore, impl, 0)
                }
                Unit
            }
            4 -> {
                // Branch 4 expects first to be a CardClickHandler and second a ScoreKind.
                val mod = arg1 as Modifier
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                // When the caller left the low bits (mask 0xe) empty, this branch checks mod
                // itself and adds 4 if it changed or 2 if not. Worked case: changed = 16 with the
                // same mod gives dirty 18; with a new mod it gives 20.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(mod)) 4 else 2)
                } else {
                    changed
                }
                // 18 masked with 0x5b stays 18, so the unchanged case can skip. 20 masked gives
                // 16, so a changed modifier always recomposes.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // mod comes first, with c_2.b appended to it before a_2.f attaches the
                    // CardClickHandler from first. The caller's modifier therefore applies ahead
                    // of everything this branch adds.
                    val clickableModifier = androidx.compose.foundation.a_2.f(mod.then(androidx.compose.foundation.layout.c_2.b),
                        false, first as CardClickHandler, 7)
                    val centerAlignment = Alignment.Center
                    val impl = composer as Composer
                    impl.startReplaceableGroup(733328855)
                    val boxPolicy = w.q_2.c(centerAlignment, false, impl)
                    impl.startReplaceableGroup(-1323940314)
                    // This box uses impl.compoundKeyHash and r0.i.b, r0.i.e, r0.i.d and r0.i.f
                    // directly, where the settings section goes through K.q_2.y and M4.z0_2.w. The
                    // hash check after it is the same.
                    val boxHash = impl.compoundKeyHash
                    val boxLocals = impl.currentCompositionLocalMap
                    val boxFactory = r0.i.b
                    val boxContent = p0.W_2.i(clickableModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(boxFactory)
                    } else {
                        impl.useNode()
                    }
                    K.q_2.M(impl, r0.i.e, boxPolicy)
                    K.q_2.M(impl, r0.i.d, boxLocals)
                    val hashSetter = r0.i.f
                    if (impl.inserting || impl.rememberedValue() != boxHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(boxHash, impl, boxHash, hashSetter)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, boxContent, SkippableUpdater<Any>(impl), impl, 2058660585)
                    val power = ScoreKind.POWER
                    val groupKey: Int
                    val labelId: Int
                    // POWER picks one group key and label id. Every other ScoreKind gets the
                    // second pair, so any added kind would show the non-POWER label.
                    if ((second as ScoreKind) == power) {
                        groupKey = -1497568510
                        labelId = 2131689922
                    } else {
                        groupKey = -1497568460
                        labelId = 2131689924
                    }
                    val label = A1.A_2.w(impl, groupKey, labelId, impl, false)
                    // The label uses the accent colour, a fixed f3.b_2.L0(12) instead of a theme
                    // size, FontWeight.Bold and TextAlign.Center.
                    E1_2.b(label, null, AppColors.accent(impl), f3.b_2.L0(12), null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 0L, 0,
                        false, 1, 0, null, null, impl, 199680, 3456, 118226)
                    // No endReplaceableGroup or endNode for the 733328855 group or the node
                    // appears in this branch. a_2.u, with false, true, false and false, is the
                    // call that follows the label.
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(impl, false, true, false, false)
                }
                Unit
            }
            5 -> {
                // Branch 5 forwards the scope, composer and change bits unchanged. first and
                // second are read inside settingsSectionContent.
                settingsSectionContent(arg1 as ColumnScope, arg2 as Composer, (arg3 as Number).toInt())
                Unit
            }
            else -> {
                // Any other variant lands here. first is an optional t.Z_2 that falls back to
                // t.D_2.c when null, and its a is called with the interaction source from second.
                // The t.c0_2 wrapping that instance is remembered and rebuilt only when the
                // composer sees a different instance.
                val composer = arg2 as Composer
                composer.startReplaceableGroup(-353972293)
                val indication = first as t.Z_2?
                val instance = (indication ?: t.D_2.c).a(second as MutableInteractionSource, composer)
                composer.startReplaceableGroup(1157296644)
                val changed = composer.changed(instance)
                var node = composer.rememberedValue()
                if (changed || node === Composer.Empty) {
                    node = t.c0_2(instance)
                    composer.updateRememberedValue(node)
                }
                composer.endReplaceableGroup()
                val result = node as t.c0_2
                composer.endReplaceableGroup()
                result
            }
        }
    }
}
