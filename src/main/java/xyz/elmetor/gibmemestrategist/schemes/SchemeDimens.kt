package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** Border width of the theme in force and the body text size (sp), for the scheme screens. */
object SchemeDimens {
    val borderWidth: Dp @Composable get() = LocalAppTheme.current.borders.cardOutlineDp.dp
    fun bodySize(composer: Composer): Int = standardSizes.body
}
