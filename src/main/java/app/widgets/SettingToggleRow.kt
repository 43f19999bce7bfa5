package app.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.animation.composeIn
import app.common.CommonComposables
import app.ui2.legendContentLambda

/*
 * The settings screen's toggle row as legendContentLambda replays it: a title and a subtitle (string
 * resources) beside a switch that shows [checked] and hands a flip to [onCheckedChange]; drawn by the
 * shared toggle row (CommonComposables.toggleRow). Written from that lambda.
 */

/** The toggle row in its compiled form; [legendContentLambda] replays it. */
fun settingToggleRow(titleRes: Int, subtitleRes: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0B01)
    composeIn(scope) {
        CommonComposables.toggleRow(stringResource(titleRes), stringResource(subtitleRes), checked, { onCheckedChange(!checked) }, currentComposer, 0)
    }
    scope.endRestartGroup()?.updateScope(legendContentLambda(titleRes, subtitleRes, checked, onCheckedChange, changed, 0))
}
