package app.animation

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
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

        /**
         * A chip of a selector row: [text], filled while [styledSel], outlined twice as thick while
         * [borderDouble]; [onTap] runs on a tap unless [disabled].
         */
        @Composable
        fun LabelRow(text: String, styledSel: Boolean, disabled: Boolean, onTap: () -> Unit, modifier: Modifier, borderDouble: Boolean) {
            FilterChip(
                selected = styledSel,
                onClick = onTap,
                label = { Text(text, maxLines = 1) },
                modifier = modifier,
                enabled = !disabled,
                border = if (borderDouble) BorderStroke(2.dp, ThemeColors.accent()) else null,
            )
        }
    }
}
