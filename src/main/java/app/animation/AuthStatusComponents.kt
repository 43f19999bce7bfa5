package app.animation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * Base of the auth-status results (EmptyResult is the one with no content); its companion holds the
 * status texts' composables in the compiled form their callers use (BidContentLambda kind 1).
 */
abstract class AuthStatusComponents {
    companion object {
        /** A status title: [text] bold in the primary text colour. The two flag words carry no choice. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun drawTitledText(flags: Int, changed: Int, composer: Composer, text: String) = composeIn(composer) {
            Text(text, color = ThemeColors.textPrimary(), fontSize = AppDimens.bodySize(), fontWeight = FontWeight.Bold)
        }
    }
}
