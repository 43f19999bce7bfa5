package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** The card shape of the theme in force. */
object ThemeShapes {
    val card: Shape @Composable get() = RoundedCornerShape(LocalAppTheme.current.shapes.cardRadiusDp.dp)
}
