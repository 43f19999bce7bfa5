package app.unit

import androidx.compose.ui.unit.Constraints

/** Constraints' bounds read as the measure policies read them. */
object ConstraintValues {
    fun maxHeight(constraints: Constraints): Int = constraints.maxHeight
}
