package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** Border width of the theme in force. */
object AppSizes {
    val borderWidth: Dp @Composable get() = LocalAppTheme.current.borders.cardOutlineDp.dp
}
