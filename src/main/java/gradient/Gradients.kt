package gradient

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A left-to-right gradient through the given colour stops (fraction of the width to colour). */
fun createGradientFromStops(stops: Array<Pair<Float, Color>>): Brush = Brush.horizontalGradient(*stops)
