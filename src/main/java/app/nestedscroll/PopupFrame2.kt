package app.nestedscroll

import app.animation.LegendKind

/** The step callback AdjustLambda calls: the legend entry's kind and the step (-1 or +1). */
typealias PopupFrame2 = (LegendKind, Int) -> Unit
