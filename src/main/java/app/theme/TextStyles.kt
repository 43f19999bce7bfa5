package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** Body text: the theme's primary text colour at the standard body size, in the theme's body font. */
object TextStyles {
    @Composable fun body(): TextStyle = bodyOf(LocalAppTheme.current)
    @OptIn(InternalComposeApi::class)
    fun body(composer: Composer): TextStyle = bodyOf(composer.consume(LocalAppTheme))
    @OptIn(InternalComposeApi::class)
    fun bodyStyle(composer: Composer): TextStyle = bodyOf(composer.consume(LocalAppTheme))

    private fun bodyOf(theme: ThemeConfig): TextStyle =
        TextStyle(color = theme.colors.textPrimary, fontSize = theme.sizes.body.sp, fontFamily = theme.fonts.body)
}
