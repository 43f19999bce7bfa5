package app.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.animation.composeIn
import app.ui2.legendContentLambda
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppTypography

/*
 * The settings screen's toggle row as legendContentLambda replays it: a title and a subtitle (string
 * resources) beside a switch that shows [checked] and hands a flip to [onCheckedChange], the shape of
 * the rows in settingsSectionContent. Written from that lambda.
 */

@Composable
fun SettingToggleRow(titleRes: Int, subtitleRes: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(stringResource(titleRes), color = AppColors.textPrimary, fontSize = AppTypography.titleSize.sp)
            Text(stringResource(subtitleRes), color = AppColors.textSecondary, fontSize = AppTypography.bodySize.sp)
        }
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** [SettingToggleRow] in its compiled form; [legendContentLambda] replays it. */
fun settingToggleRow(titleRes: Int, subtitleRes: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0B01)
    composeIn(scope) { SettingToggleRow(titleRes, subtitleRes, checked, onCheckedChange) }
    scope.endRestartGroup()?.updateScope(legendContentLambda(titleRes, subtitleRes, checked, onCheckedChange, changed, 0))
}
