/*
 * A (Composer, Int) function object that stores the arguments of one of three composable calls and
 * replays that call when Compose invokes it. Each constructor writes a fixed kind and packs its
 * arguments into shared untyped fields. invoke switches on kind and casts the fields back to the
 * types that kind's target expects: BidComposables.ControlsBlock for 0, SectionCard for 1 and
 * InfoRow otherwise. A field's meaning therefore depends on kind, so a constructor and its when
 * branch must always be changed together or the casts fail at run time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cardimage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.common.Badge
import app.model.SectionKind
import app.model.SectionStyle
import app.rows.InfoRow
import app.section.SectionCard
import app.ui.BidComposables
import app.ui2.RowStyle
import java.io.Serializable

internal class ControlsDispatch : (Composer, Int) -> Unit {
    // Selects which of the three composables invoke() recomposes.
    val kind: Int
    /**
     * Label is the one field that every kind uses with the same meaning and type.
     */
    val label: String
    // For kind 1 these are the changed flags and changedFlags holds the default mask.
    val flags: Int
    val changedFlags: Int
    /**
     * Holds onValueChange for kind 0, the SectionKind for kind 1 and the row's value string for
     * kind 2.
     */
    val callbackOrValue: Any?
    val extra: Any?
    val serializableArg: Serializable?
    val behavior: Any?
    val modifier: Any?

    constructor(
        flags: Int,
        onValueChange: (Int) -> Unit,
        label: String,
        onQueryChange: (String) -> Unit,
        chipsLayout: ChipsLayout,
        behavior: ControlsBehavior,
        modifier: Modifier,
        changedFlags: Int
    ) {
        // Kind 0 routes to ControlsBlock, and the following assignments must match the casts in
        // that branch.
        this.kind = 0
        this.flags = flags
        this.callbackOrValue = onValueChange
        this.label = label
        this.extra = onQueryChange
        this.serializableArg = chipsLayout
        this.behavior = behavior
        this.modifier = modifier
        this.changedFlags = changedFlags
    }

    constructor(
        sectionKind: SectionKind,
        sectionStyle: SectionStyle,
        label: String,
        badge: Badge,
        subtitle: String,
        content: @Composable () -> Unit,
        flags: Int,
        changedFlags: Int
    ) {
        // Kind 1 stores the subtitle string in behavior and the content lambda in modifier, as the
        // SectionCard branch reads them.
        this.kind = 1
        this.callbackOrValue = sectionKind
        this.extra = sectionStyle
        this.label = label
        this.serializableArg = badge
        this.behavior = subtitle
        this.modifier = content
        this.flags = flags
        this.changedFlags = changedFlags
    }

    constructor(
        label: String,
        value: String,
        flags: Int,
        start: Long?,
        end: Long?,
        onClick: () -> Unit,
        style: RowStyle,
        changedFlags: Int
    ) {
        // Kind 2 keeps start in extra and end in serializableArg, and both are read back as
        // nullable Long.
        this.kind = 2
        this.label = label
        this.callbackOrValue = value
        this.flags = flags
        this.extra = start
        this.serializableArg = end
        this.behavior = onClick
        this.modifier = style
        this.changedFlags = changedFlags
    }

    /**
     * The changed argument is ignored, and each branch passes its stored mask with the lowest bit
     * set through updateChangedFlags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> BidComposables.ControlsBlock(
                flags,
                callbackOrValue as (Int) -> Unit,
                label,
                extra as (String) -> Unit,
                serializableArg as ChipsLayout,
                behavior as ControlsBehavior,
                modifier as Modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Unlike the other branches, this one sets the low bit on flags and passes
            // changedFlags through unchanged as a separate trailing argument.
            1 -> SectionCard(
                callbackOrValue as SectionKind,
                extra as SectionStyle,
                label,
                serializableArg as Badge,
                behavior as String,
                modifier as @Composable () -> Unit,
                composer,
                updateChangedFlags(flags or 1),
                changedFlags
            )
            else -> InfoRow(
                label,
                callbackOrValue as String,
                flags,
                extra as Long?,
                serializableArg as Long?,
                behavior as () -> Unit,
                modifier as RowStyle,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }

}
