/*
 * Holds up to five values and a changed-flags number so that one of several composables can run
 * again with them. The integer kind picks the target, and each branch casts the stored values back
 * to that target's parameter types in its own order. Kind 3 does not call a named composable: it
 * emits its own column node that wraps a LazyColumn. The fields are set once at construction, and
 * the composer passed to invoke is the only thing the branches share.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cardimage

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.ui.BidComposables
import app.ui.compose.EntryEvents
import theme.LocalTopPadding
import app.ui.options.SchemeOptionRow
import app.ui.panels.SchemePanel
import app.ui.panels.SelectionDialog
import app.ui.screens.ScrollListContent
import app.ui.screens.TimeRangeRow

/**
 * Unchecked generic cast. Because T is erased, a wrong type does not fail here. It fails with a
 * ClassCastException at the point where the value is first used as its concrete type.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.cast(): T = this as T

// Restart lambda shared by several composables; kind selects the one that is invoked again.
class ComposeContentLambda(
    private val label: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val changedFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Only kind 3 reads the incoming changed value. Every other branch runs its target again with
     * the stored changedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // "or 1" sets the force bit before updateChangedFlags, so the target recomposes
            // instead of skipping. Here the fields are passed in constructor order.
            0 -> BidComposables.SearchResults(
                label.cast(),
                first.cast(),
                second.cast(),
                third.cast(),
                fourth.cast(),
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            // Here first and label swap places, so label becomes the second argument of
            // EntryEvents.
            1 -> EntryEvents(
                first.cast(),
                label.cast(),
                second.cast(),
                third.cast(),
                fourth.cast(),
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            // SchemePanel takes label as its third argument, after first and second.
            2 -> SchemePanel(
                first.cast(),
                second.cast(),
                label.cast(),
                third.cast(),
                fourth.cast(),
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            3 -> {
                // When the masked flags report no change and the composer is skipping, the whole
                // column is skipped and the previously emitted list stays on screen.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The same fill modifier sizes both the column node and the LazyColumn inside
                    // it.
                    val fill = Modifier.fillMaxSize()
                    // The groups and the node opened from here on are closed in reverse order at
                    // the end of this branch. An unbalanced start or end would misalign the
                    // composition's slots.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materialized = modifierMaterializerOf(fill)
                    composer.startReusableNode()
                    // A node is created only on first insertion. On recomposition the existing
                    // node is reused, and only its properties are updated below.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // This runs on every pass, but Updater.set writes to the node only when
                    // inserting or when the value differs from the remembered one.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered in a slot, so it is applied to the node only on
                    // insertion or when it changes.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    materialized(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The top padding is read from the LocalTopPadding composition local, so the
                    // list content starts below that amount.
                    val contentPadding = PaddingValues(top = composer.consume(LocalTopPadding))
                    // The stored changedFlags goes to ScrollListContent as an ordinary third
                    // argument. The resulting object is the LazyColumn's content.
                    val content = ScrollListContent(
                        first.cast(),
                        second.cast(),
                        changedFlags,
                        third.cast(),
                        fourth.cast(),
                    )
                    // label is cast to the LazyColumn's state parameter type.
                    LazyColumn(
                        modifier = fill,
                        state = label.cast(),
                        contentPadding = contentPadding,
                        content = content,
                        composer = composer,
                        changed = 6,
                    )
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            4 -> TimeRangeRow(
                label.cast(),
                first.cast(),
                second.cast(),
                third.cast(),
                fourth.cast(),
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            5 -> SelectionDialog(
                second.cast(),
                third.cast(),
                first.cast(),
                label.cast(),
                fourth.cast(),
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            6 -> SchemeOptionRow(
                label.cast(),
                first.cast(),
                second.cast(),
                third.cast(),
                fourth.cast(),
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            // Kind 7 calls label as a ComposableLambda with the other four fields passed through
            // uncast. Unlike the other branches, it sets the force bit after updateChangedFlags
            // rather than before.
            7 -> label.cast<ComposableLambda>().invoke(
                first,
                second,
                third,
                fourth,
                composer,
                updateChangedFlags(changedFlags) or 1,
            )
            // For Crossfade, first must be a Boolean, and label is passed fourth.
            8 -> Crossfade(
                first.cast<Boolean>(),
                second.cast(),
                third.cast(),
                label.cast(),
                fourth.cast(),
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            else -> label.cast<Transition<Any?>>().Crossfade(
                second.cast(),
                third.cast(),
                first.cast(),
                fourth.cast(),
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
