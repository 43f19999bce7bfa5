/*
 * Draws a tappable row card with an icon beside a bold label over a smaller muted description. The
 * two public functions differ only in the frame modifier they pass: an outline border or a filled
 * surface background, both with 10 dp rounded corners. The private TwoLineCard puts that frame
 * first in its modifier chain.
 */
package app.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** A tappable card: the [iconRes] image, then [label] over [description] (the wallet picker's rows, AuthDialogLambda). */
@Composable
fun drawTwoLineCard(iconRes: Int, label: String, description: String, onClick: () -> Unit) =
    TwoLineCard(iconRes, label, description, onClick, Modifier.border(1.dp, ThemeColors.outline(), RoundedCornerShape(10.dp)))

/** [drawTwoLineCard] on a filled surface instead of an outline (AuthDialogLambdaAlt, TournamentNotFound). */
@Composable
fun drawTwoLineCardAlt(iconRes: Int, label: String, description: String, onClick: () -> Unit) =
    TwoLineCard(iconRes, label, description, onClick, Modifier.background(ThemeColors.surface(), RoundedCornerShape(10.dp)))

/**
 * The frame comes before clickable and padding, so the border or fill wraps the whole card, and
 * the tap area covers the 12 dp padding too.
 */
@Composable
private fun TwoLineCard(iconRes: Int, label: String, description: String, onClick: () -> Unit, frame: Modifier) {
    Row(
        frame.fillMaxWidth().clickable(onClick = onClick).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, accessibility services treat the icon as decorative, so
        // the label text carries the meaning.
        Image(painterResource(iconRes), null, Modifier.size(32.dp))
        Column {
            Text(label, color = ThemeColors.text(), fontWeight = FontWeight.SemiBold)
            // Only the description is set to 12 sp; the label keeps the default text size.
            Text(description, color = ThemeColors.textMuted(), fontSize = 12.sp)
        }
    }
}
