/*
 * Renders one row of a lazy list of chips for items[index], in one of two modes fixed by which
 * constructor was used. The string-lookup form draws a single-choice chip that is selected when
 * the item equals lookup and reports clicks through the callback. The map form draws a checkable
 * chip with a subtitle from the map and a check state read from a shared MutableState set. Both
 * modes first fold the scope and index change flags into dirty and may skip, then keep their click
 * handler in the composer's remembered slot so it survives recomposition.
 */
package app.wallet

import app.actions.HashCombiner
import app.actions.SwitchLambda
import app.theme.GroupedColors
import app.ui.chips.ChoiceLambdaArgs
import app.ui.compose.CheckableChipKt
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * kind selects the branch in invoke; lookup and callback are stored untyped and cast back there,
 * so each pairing only works when it comes through the matching public constructor.
 */
class OptionListItem private constructor(private val kind: Int, private val items: List<String>, private val lookup: Any, private val callback: Any) : (LazyItemScope, Int, Composer, Int) -> Unit {
    constructor(items: List<String>, lookup: String, callback: (String) -> Unit) : this(0, items, lookup, callback)
    constructor(items: List<String>, lookup: Map<String, String>, selected: MutableState<Set<String>>) : this(1, items, lookup, selected)

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) { 0 -> {
            var dirty = changed
            // Bits 0x0e carry the scope's change state from the caller; when they are zero the
            // composer is asked, adding 4 if scope changed or 2 if not. Index uses bits 0x70 the
            // same way with 32 or 16.
            if ((changed and 0xe) == 0) {
                dirty = changed or (if (composer.changed(scope)) 4 else 2)
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(index)) 32 else 16)
            }
            // Skipping needs all three masked slots at their unchanged values 2, 16 and 128: with
            // changed = 0 and nothing changed, dirty is 18, which masked is not 146, so the body
            // still runs.
            if ((dirty and 0x2db) == 146) {
                val skipping = composer as Composer
                if (skipping.skipping) {
                    skipping.skipToGroupEnd()
                    return
                }
            }
            // index must lie within items or this lookup throws.
            val item = items[index]
            val selected = item == lookup as String
            val composerImpl = composer as Composer
            composerImpl.startReplaceableGroup(-182048581)
            @Suppress("UNCHECKED_CAST") val onSelect = callback as (String) -> Unit
            // The remembered click handler is rebuilt only when the callback instance or the item
            // differs from the last composition, or on first composition when the slot holds
            // Composer.Empty.
            val callbackChanged = composerImpl.changedInstance(onSelect) or composerImpl.changed(item)
            var onClick = composerImpl.rememberedValue()
            if (callbackChanged || onClick == Composer.Empty) {
                onClick = SwitchLambda(onSelect, item, 8)
                composerImpl.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST") val onClickAction = onClick as () -> Unit
            composerImpl.endReplaceableGroup()
            val containerColor: Long
            // Container and label colours both follow selected: the selected chip container and
            // selected label colour, or the plain chip container and chip label colour.
            if (selected) {
                composerImpl.startReplaceableGroup(-182048444)
                containerColor = GroupedColors.selectedChipContainer(ThemeColors, composerImpl, false)
            } else {
                composerImpl.startReplaceableGroup(-182048409)
                containerColor = ThemeColors.chipContainer(composerImpl)
                composerImpl.endReplaceableGroup()
            }
            val labelColor: Long
            if (selected) {
                composerImpl.startReplaceableGroup(-182048333)
                labelColor = ThemeColors.chipSelectedLabel(composerImpl)
                composerImpl.endReplaceableGroup()
            } else {
                composerImpl.startReplaceableGroup(-182048298)
                labelColor = HashCombiner.chipLabelColor(ThemeColors, composerImpl, false)
            }
            I.C_2.a(onClickAction, null, false, null, I.n_2.a(containerColor, labelColor, 0L, 0L, composerImpl, 12), null, null, null, null, S.g_2.b(composerImpl, 936703253, ChoiceLambdaArgs(3, item)), composerImpl, 805306368, 494)
        }
        else -> {
            var dirty = changed
            if ((changed and 0xe) == 0) {
                dirty = changed or (if (composer.changed(scope)) 4 else 2)
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(index)) 32 else 16)
            }
            if ((dirty and 0x2db) == 146) {
                val skipping = composer as Composer
                if (skipping.skipping) {
                    skipping.skipToGroupEnd()
                    return
                }
            }
            val item = items[index]
            @Suppress("UNCHECKED_CAST") val subtitles = lookup as Map<String, String>
            // Items missing from the map get an empty subtitle rather than null.
            val subtitle = subtitles[item] ?: ""
            @Suppress("UNCHECKED_CAST") val selection = callback as MutableState<Set<String>>
            // checked is read from selection on every composition, so assigning a new set to its
            // value recomposes rows with updated check marks.
            val checked = selection.value.contains(item)
            val composerImpl = composer as Composer
            composerImpl.startReplaceableGroup(1161980778)
            val itemChanged = composerImpl.changed(item)
            var onClick = composerImpl.rememberedValue()
            // Unlike the single-choice branch, this remembered handler is keyed on item alone; the
            // selection state object is captured when the handler is created.
            if (itemChanged || onClick == Composer.Empty) {
                onClick = CheckableChipArgs(selection, item)
                composerImpl.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST") val onClickAction = onClick as () -> Unit
            composerImpl.endReplaceableGroup()
            CheckableChipKt.checkableChip(item, subtitle, checked, onClickAction, composerImpl, 0)
        }
        }
    }
}
