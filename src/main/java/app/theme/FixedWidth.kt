package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

/** Fixed-width text (amounts that line up): monospace at the standard body size in the primary text colour. */
object FixedWidth {
    @OptIn(InternalComposeApi::class)
    fun textStyle(composer: Composer): TextStyle {
        val theme = composer.consume(LocalAppTheme)
        return TextStyle(color = theme.colors.textPrimary, fontSize = theme.sizes.body.sp, fontFamily = FontFamily.Monospace)
    }
}
