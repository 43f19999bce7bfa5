package app.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** The round shape a count badge (drawBadge) is filled in. */
object ShapeDefaults {
    val shape: Shape get() = CircleShape
}
