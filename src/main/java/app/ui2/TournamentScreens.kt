package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import app.cardimage.SliderChangeHandler
import tournament.TournamentWindow
import tournament.TournamentWindow2

/** The tournament screens' parts that restart lambdas name. */
object TournamentScreens {

    /**
     * The tournament of the chosen window ([mode]: the current one, else the upcoming one), [width]
     * dp wide: its name, then its phase and registered players; nothing while [window] is unknown.
     */
    @Composable
    @JvmName("registerScreenContent")
    fun RegisterScreen(window: TournamentWindow?, mode: TournamentWindow2?, width: Float) {
        val info = (if (mode == TournamentWindow2.CURRENT) window?.current else window?.upcoming) ?: return
        Column(Modifier.width(width.dp)) {
            Text(info.name ?: mode?.key.orEmpty(), fontWeight = FontWeight.Bold)
            Text(listOfNotNull(info.phase, info.registeredPlayers?.toString()).joinToString(" · "))
        }
    }

    /** [RegisterScreen] in the compiled form SliderChangeHandler's last kind replays. */
    fun RegisterScreen(window: TournamentWindow?, mode: TournamentWindow2?, width: Float, composer: Composer, changed: Int) {
        val scope = composer.startRestartGroup(0x5A3C_0309)
        composeIn(scope) { RegisterScreen(window, mode, width) }
        scope.endRestartGroup()?.updateScope(SliderChangeHandler(window, mode, width, changed, 2))
    }
}
