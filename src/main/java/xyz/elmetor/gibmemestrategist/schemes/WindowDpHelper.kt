package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/**
 * Border widths of the theme in force (GmsBorders: card outline as the regular width, inner
 * outline as the thin one). The Kotlin-side holder that the screens name; WindowDpHelper.java, its
 * compiled getters that nothing calls, stays out of the build.
 */
object WindowDpHelper {
    val windowWidthDp: Dp @Composable get() = LocalAppTheme.current.borders.cardOutlineDp.dp
    val borderWidth: Dp @Composable get() = LocalAppTheme.current.borders.cardOutlineDp.dp
    fun borderWidth(composer: Composer): Float = themeOf(composer).borders.cardOutlineDp
    val regular: Dp @Composable get() = LocalAppTheme.current.borders.cardOutlineDp.dp
    val thin: Dp @Composable get() = LocalAppTheme.current.borders.innerOutlineDp.dp
    fun dividerThickness(composer: Composer): Float = themeOf(composer).borders.innerOutlineDp
}
