package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.cardimage.IconLongDrawer
import app.cardimage.IconStrokeDrawer
import app.cardimage.IconTwoTextDrawer
import app.cardimage.restartIn

/*
 * Text composables in the compiled form their restart lambdas (IconStrokeDrawer, IconTwoTextDrawer,
 * IconLongDrawer) replay: the receiver text, any second argument, then the composer and the changed
 * flags. Colours come packed as a Long.
 */

/** The text as it is. */
fun String.PlainText(composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0401, IconStrokeDrawer(this, changed, 0)) { Text(this) }

/** The text across the whole width. */
fun String.FillWidthText(composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0402, IconStrokeDrawer(this, changed, 7)) { Text(this, Modifier.fillMaxWidth()) }

/** The text on one line, cut with an ellipsis. */
fun String.EllipsizedText(composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0403, IconStrokeDrawer(this, changed, 8)) { Text(this, maxLines = 1, overflow = TextOverflow.Ellipsis) }

/** The text over [second], one line each. */
fun String.TwoLineText(second: String, composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0404, IconTwoTextDrawer(this, second, changed, 0)) {
        Column {
            Text(this@TwoLineText, maxLines = 1)
            Text(second, maxLines = 1)
        }
    }

/** The text as a label, [value] beside it in bold. */
fun String.LabeledText(value: String, composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0405, IconTwoTextDrawer(this, value, changed, 3)) {
        Row {
            Text("${this@LabeledText} ")
            Text(value, fontWeight = FontWeight.Bold)
        }
    }

/** The text in [color]. */
fun String.ValueText(color: Long, composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0406, IconLongDrawer(changed, 0, color, this)) { Text(this, color = Color(color.toULong())) }

/** The text in [color], bold. */
fun String.ValueLabel(color: Long, composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0407, IconLongDrawer(changed, 4, color, this)) {
        Text(this, color = Color(color.toULong()), fontWeight = FontWeight.Bold)
    }
