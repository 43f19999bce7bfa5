/*
 * Renders the inside of an action button: a small accent-coloured progress spinner while
 * highlighted, otherwise a centred label whose text depends on whether count is positive.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ActionButtonContent(highlighted: Boolean, count: Int) {
    if (highlighted) {
        val l = ThemeColors.accentColor()
        CircularProgressIndicator(
            modifier = Modifier.padding(20.dp),
            color = l,
            strokeWidth = 2.dp
        )
        // Returning here means the spinner and the label are never drawn together.
        return
    }
    // Zero and negative counts share the second resource; only a count above zero picks the first.
    val s = stringResource(if (count > 0) 2131690855 else 2131690856)
    Text(
        text = s,
        fontSize = ThemeDimens.buttonTextSize().sp,
        textAlign = TextAlign.Center
    )
}
