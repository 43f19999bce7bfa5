package dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.cardimage.IconStrokeDrawer
import app.cardimage.IconTwoTextDrawer
import app.cardimage.restartIn

/*
 * A dialog's texts in the compiled form their restart lambdas (IconStrokeDrawer, IconTwoTextDrawer)
 * replay: the receiver text, any second text, then the composer and the changed flags.
 */

/** A dialog's body text. */
fun String.DialogText(composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0411, IconStrokeDrawer(this, changed, 6)) { Text(this, style = MaterialTheme.typography.bodyMedium) }

/** A dialog's title, [subtitle] under it. */
fun String.DialogTitleText(subtitle: String, composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0412, IconTwoTextDrawer(this, subtitle, changed, 1)) {
        Column {
            Text(this@DialogTitleText, style = MaterialTheme.typography.titleLarge)
            Text(subtitle, style = MaterialTheme.typography.bodyMedium)
        }
    }

/** A dialog's body: the heading, then [body]. */
fun String.DialogBodyText(body: String, composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0413, IconTwoTextDrawer(this, body, changed, 2)) {
        Column {
            Text(this@DialogBodyText, style = MaterialTheme.typography.titleSmall)
            Text(body, style = MaterialTheme.typography.bodyMedium)
        }
    }
