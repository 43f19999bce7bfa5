/*
 * Lays out a row of four chip buttons around an animated badge, for stepping an hour value back or
 * forward by 1 or 6. The button widths come from the width that BoxWithConstraints makes
 * available. Each button's click handler is a StepBackLambda or StepForwardLambda, remembered in
 * its own replaceable group and rebuilt only when the callback, the hour or, for forward steps,
 * maxHour changes. Clamping to 0 and maxHour happens inside those lambdas, while the enabled
 * states come from the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.cardimage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import p0.W_2
import androidx.compose.ui.node.ComposeUiNode
import app.ui.BidComposables

class HourSkipControls(
    private val backEnabled: Boolean,
    private val onHourChange: (Int) -> Unit,
    private val hour: Int,
    private val maxHour: Int,
    private val forwardEnabled: Boolean,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller left the scope's change bits unset, the composer is asked directly: 4
        // marks the scope as changed and 2 marks it as the same.
        if ((changed and 0xe) == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        }
        // When the masked flags report nothing changed and the composer is skipping, the whole row
        // is skipped and the earlier buttons stay.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The width left after the fixed 170 is split into the widths passed to the buttons.
            val gaps = (scope.maxWidth.value.toInt() - 170).coerceAtLeast(0)
            // The four widths always add up to gaps. For example, maxWidth 177 gives gaps 7, half
            // 3 and quarter 1, so the widths are 1, 2, 1 and 3. Any width under 170 gives 0 for
            // all four.
            val half = gaps / 2
            val quarter = half / 2
            val fill = Modifier.fillMaxSize()
            // The groups and the node opened from here are closed in reverse order at the end.
            // Every start needs its matching end, or the composition's slots misalign.
            composer.startReplaceableGroup(693286680)
            val measurePolicy = w.a0_2.a(Arrangement.SpaceEvenly, Alignment.Bottom, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val materialized = W_2.i(fill)
            composer.startReusableNode()
            // A node is created only on first insertion. Later passes reuse it and only update its
            // properties.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is remembered in a slot, so it reaches the node only on insertion or
            // when it changes.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materialized(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // Each remembered handler sits in its own group, so its slot stays at a fixed position
            // between recompositions.
            composer.startReplaceableGroup(-128898711)
            // A non-short-circuit "or" is used so that both changed() calls always run. Each call
            // consumes a slot, and skipping one would shift the slots read afterwards.
            val backSixChanged = composer.changed(onHourChange) or composer.changed(hour)
            var backSixHours = composer.rememberedValue()
            if (backSixChanged || backSixHours === Composer.Empty) {
                // For StepBackLambda, kind 0 steps back 6 hours.
                backSixHours = StepBackLambda(onHourChange, hour, 0)
                composer.updateRememberedValue(backSixHours)
            }
            composer.endReplaceableGroup()
            BidComposables.ChipButton(
                text = "<<",
                contentDescription = "Back 6 hours",
                enabled = backEnabled,
                onClick = backSixHours as () -> Unit,
                width = quarter.toFloat(),
                composer = composer,
                changed = 54,
            )

            composer.startReplaceableGroup(-128898381)
            val backOneChanged = composer.changed(onHourChange) or composer.changed(hour)
            var backOneHour = composer.rememberedValue()
            if (backOneChanged || backOneHour === Composer.Empty) {
                // Kind 1 steps back a single hour.
                backOneHour = StepBackLambda(onHourChange, hour, 1)
                composer.updateRememberedValue(backOneHour)
            }
            composer.endReplaceableGroup()
            BidComposables.ChipButton(
                text = "<",
                contentDescription = "Back 1 hour",
                enabled = backEnabled,
                onClick = backOneHour as () -> Unit,
                width = (half - quarter).toFloat(),
                composer = composer,
                changed = 54,
            )

            // The badge gets the raw callback and no change flags. That makes it compare its own
            // arguments, since it is not wrapped in a remember group.
            BidComposables.animateBadge(hour, onHourChange, maxHour, composer, 0)

            composer.startReplaceableGroup(-128897837)
            val forwardOneChanged =
                composer.changed(onHourChange) or composer.changed(hour) or composer.changed(maxHour)
            var forwardOneHour = composer.rememberedValue()
            if (forwardOneChanged || forwardOneHour === Composer.Empty) {
                // For StepForwardLambda the kinds are reversed: kind 0 steps forward a single
                // hour.
                forwardOneHour = StepForwardLambda(onHourChange, hour, maxHour, 0)
                composer.updateRememberedValue(forwardOneHour)
            }
            composer.endReplaceableGroup()
            BidComposables.ChipButton(
                text = ">",
                contentDescription = "Forward 1 hour",
                enabled = forwardEnabled,
                onClick = forwardOneHour as () -> Unit,
                width = quarter.toFloat(),
                composer = composer,
                changed = 54,
            )

            composer.startReplaceableGroup(-128897486)
            val forwardSixChanged =
                composer.changed(onHourChange) or composer.changed(hour) or composer.changed(maxHour)
            var forwardSixHours = composer.rememberedValue()
            if (forwardSixChanged || forwardSixHours === Composer.Empty) {
                // Kind 1 steps forward 6 hours. The width of this last button absorbs whatever the
                // integer halving left over.
                forwardSixHours = StepForwardLambda(onHourChange, hour, maxHour, 1)
                composer.updateRememberedValue(forwardSixHours)
            }
            composer.endReplaceableGroup()
            BidComposables.ChipButton(
                text = ">>",
                contentDescription = "Forward 6 hours",
                enabled = forwardEnabled,
                onClick = forwardSixHours as () -> Unit,
                width = (gaps - half - quarter).toFloat(),
                composer = composer,
                changed = 54,
            )

            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
