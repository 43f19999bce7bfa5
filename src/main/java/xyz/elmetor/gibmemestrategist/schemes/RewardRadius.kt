package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** The small corner shape (the chip radius) of the theme in force, for reward cards. */
object RewardRadius {
    val sm: Shape @Composable get() = RoundedCornerShape(LocalAppTheme.current.shapes.chipRadiusDp.dp)
}
