package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.cardimage.ControlsBehavior
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions

// The search row (SearchResults) reads the block's sizes and controls under the names of its
// three layouts: A independent, B spread, C tabs.
val GridDimensions.spacing: Float get() = chipGap
val GridDimensions.independentSearchWidth: Float get() = searchFieldWidth
val GridDimensions.selectorWidth: Float get() = ownedToggleWidth
val GridDimensions.spreadSearchWidth: Float get() = searchFieldWidthB
val GridDimensions.spreadColumnWidth: Float get() = narrowToggleWidth
val GridDimensions.tabsSearchWidth: Float get() = searchFieldWidthC
val GridDimensions.tabsColumnWidth: Float get() = wideButtonWidthC

val ControlsBehavior.showSelection: Boolean get() = showOwnedToggle
val ControlsBehavior.selected: Boolean get() = ownedToggleActive
val ControlsBehavior.onSelectionClick: () -> Unit get() = onToggleOwned
val ControlsBehavior.spreadFirst: (@Composable () -> Unit)? get() = typeBSecondToggleSlot
val ControlsBehavior.spreadSecond: (@Composable () -> Unit)? get() = typeBThirdToggleSlot
val ControlsBehavior.tabsFirst: (@Composable () -> Unit)? get() = typeCButton1Slot
val ControlsBehavior.tabsSecond: (@Composable () -> Unit)? get() = typeCButton2Slot
val ControlsBehavior.tabsThird: (@Composable () -> Unit)? get() = typeCButton3Slot

/** The "Owned" toggle of layout A, [width] in dp. */
@Composable
fun drawSelectionRow(selected: Boolean, onClick: () -> Unit, width: Float) = BidComposables.drawSelectionRow(selected, onClick, width.dp)

/** The day chips' gap ([GridDimensions.chipGap], in dp) as NumberedList spaces them. */
fun Arrangement.spacedBy(space: Float): Arrangement.HorizontalOrVertical = spacedBy(space.dp)

/** One day chip's width in dp, as the block's rows read it. */
fun GridDimensions.chipWidth(): Float = getChipWidth()
