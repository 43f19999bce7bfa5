package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.ui.unit.Dp

/** [GridDimensions] from its sizes in Dp, as the grid scaffold (ChartLayoutLambda) measures them. */
fun GridDimensions(
    edgePadding: Dp, chipGap: Dp, chipWidth: Dp, searchFieldWidth: Dp, ownedToggleWidth: Dp, searchFieldWidthB: Dp,
    narrowToggleWidth: Dp, searchFieldWidthC: Dp, wideButtonWidthC: Dp, infoTileWidth: Dp, controlsBlockHeight: Dp,
    informativeBlockHeight: Dp, listSlotHeight: Dp, listRowCount: Int,
): GridDimensions = GridDimensions(
    edgePadding.value, chipGap.value, chipWidth.value, searchFieldWidth.value, ownedToggleWidth.value,
    searchFieldWidthB.value, narrowToggleWidth.value, searchFieldWidthC.value, wideButtonWidthC.value, infoTileWidth.value,
    controlsBlockHeight.value, informativeBlockHeight.value, listSlotHeight.value, listRowCount,
)
