package app.cardimage

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The hour step buttons around the badge (the [HourSkipControls] content) as a composable, in the
 * argument names BidComposables.Stepper calls it by.
 */
@Composable
fun HourSkipControls(value: Int, maxValue: Int, onValueChange: (Int) -> Unit, canGoBack: Boolean, canGoForward: Boolean) =
    BoxWithConstraints { HourSkipControls(canGoBack, onValueChange, value, maxValue, canGoForward)(this, currentComposer, 0) }
