package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** Border widths of the theme in force (GmsBorders: card outline, inner outline). */
object AppBorders {
    val width: Dp @Composable get() = LocalAppTheme.current.borders.cardOutlineDp.dp
    @Composable fun width(): Dp = LocalAppTheme.current.borders.cardOutlineDp.dp
    fun width(composer: Composer): Float = themeOf(composer).borders.cardOutlineDp
    fun thin(composer: Composer): Float = themeOf(composer).borders.innerOutlineDp
    @Composable fun borderWidth(): Dp = LocalAppTheme.current.borders.cardOutlineDp.dp
    val button: Dp @Composable get() = LocalAppTheme.current.borders.cardOutlineDp.dp
    val outlined: Dp @Composable get() = LocalAppTheme.current.borders.cardOutlineDp.dp
}
