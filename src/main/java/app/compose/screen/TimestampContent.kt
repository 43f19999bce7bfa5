package app.compose.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.animation.composeIn
import app.ui2.ContentLambda
import java.text.DateFormat
import java.util.Date
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** The timestamp composable in its compiled form, as ContentLambda (mode 2) replays it. */
object TimestampContent {
    /** The time in milliseconds as a short local date and time, in the muted text colour. */
    fun show(timestampMillis: Long, modifier: Modifier, composer: Composer, changed: Int) {
        val scope = composer.startRestartGroup(0x5A3C_0401)
        composeIn(scope) {
            Text(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(timestampMillis)), modifier, color = ThemeColors.textMuted())
        }
        scope.endRestartGroup()?.updateScope(ContentLambda(timestampMillis, modifier, changed))
    }
}
