package app.ui2

import androidx.compose.ui.layout.Placeable

/** Places [placeables] left to right from the top left, [spacingPx] between each two. */
class ListSpacingAction(private val placeables: List<Placeable>, private val spacingPx: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) {
        var x = 0
        for (placeable in placeables) {
            placeable.place(x, 0)
            x += placeable.width + spacingPx
        }
    }
}

/** A placement that places nothing (a layout with no children). */
object EmptyPlacement {
    val block: Placeable.PlacementScope.() -> Unit = {}
}

/** [dp] (a Dp's value) rounded to whole px, as the measure policies call it with a plain Float. */
fun androidx.compose.ui.unit.Density.roundToPx(dp: Float): Int = androidx.compose.ui.unit.Dp(dp).roundToPx()
