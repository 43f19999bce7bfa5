package theme

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The text style in effect where a screen draws (the theme's body style unless a parent sets one). */
@Composable
fun defaultTextStyle(): TextStyle = LocalTextStyle.current

/** The theme's body text size (AppDimens.bodySize) under the name the wallet files import. */
fun bodySize(): androidx.compose.ui.unit.TextUnit = xyz.elmetor.gibmemestrategist.schemes.AppDimens.bodySize()
