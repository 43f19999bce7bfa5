package app.measure

import androidx.compose.ui.unit.Constraints

/** Compose's Constraints factory, under the name the measure policies call it by. */
object ConstraintsFactory {
    fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints = Constraints(minWidth, maxWidth, minHeight, maxHeight)
}
