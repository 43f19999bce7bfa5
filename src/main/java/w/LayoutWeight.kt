package w

import androidx.compose.ui.Modifier

/** The weight modifier element (RowScope/ColumnScope.weight) under the name the screens build it by. */
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = LayoutWeightElements.of(weight, fill)
