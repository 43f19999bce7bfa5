/*
 * Lays out a slider row inside a constrained box, with two chip buttons on each side of a bar
 * series. The bar series takes half the width, at least 120, and the four chips split what is left
 * after a 26-unit divider allowance. The left pair is enabled by canIncrLeft and the right pair by
 * canIncrRight, and all of them act on the same slider state.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.BidComposables

@Composable
private fun androidx.compose.foundation.layout.BoxWithConstraintsScope.ResizableSplitContent(
    canIncrLeft: Boolean,
    sliderState: app.compose.screen.DispatchingFunctionAdapter,
    maxBBBSliderValue: Int,
    sliderStep: Int,
    sliderSafe: Int,
    sliderRawMax: Int,
    effectiveSliderMax: Int,
    canEff: Boolean,
    canIncrRight: Boolean
) {
    val contentWidthDp = maxWidth.value.toInt()
    val activeWidth = (contentWidthDp * 0.50).toInt().coerceAtLeast(120)
    val dividerPx = 26
    // For a width of 400: active 200 and remaining 174, so halfSection is 87, buttonWidth 43,
    // cellWidth 44 and zoneWidth 44. The four chips always add up to the remaining width, which
    // drops to 0 when the width is narrow.
    val remainingWidth = (contentWidthDp - activeWidth - dividerPx).coerceAtLeast(0)
    val halfSection = remainingWidth / 2
    val buttonWidth = halfSection / 2
    val cellWidth = halfSection - buttonWidth
    val zoneWidth = remainingWidth - halfSection - buttonWidth

    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each action is remembered and keyed on the values it captures, so it is rebuilt only
        // when those change.
        BidComposables.ChipButton("|<", canIncrLeft, remember(sliderState) { SliderAction(28, sliderState) }, buttonWidth.toFloat())
        BidComposables.ChipButton("<", canIncrLeft, remember(sliderState, maxBBBSliderValue) { StepperLambda(sliderState, maxBBBSliderValue, 0) }, cellWidth.toFloat())

        BidComposables.DrawBarSeries(
            maxBBBSliderValue = maxBBBSliderValue,
            sliderSafe = sliderSafe,
            sliderRawMax = sliderRawMax,
            effectiveSliderMax = effectiveSliderMax,
            sliderStep = sliderStep,
            canEff = canEff,
            activeWidth = activeWidth,
            sliderState = sliderState
        )

        BidComposables.ChipButton(">", canIncrRight, remember(sliderState, maxBBBSliderValue) { StepperLambda(sliderState, maxBBBSliderValue, 1) }, buttonWidth.toFloat())
        BidComposables.ChipButton(">|", canIncrRight, remember(sliderState, sliderSafe) { StepperLambda(sliderState, sliderSafe, 2) }, zoneWidth.toFloat())
    }
}
