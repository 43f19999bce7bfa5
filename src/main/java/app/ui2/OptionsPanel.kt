package app.ui2

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import xyz.elmetor.gibmemestrategist.schemes.AppColors

/**
 * The options panel OptionsPanelContent recomposes, written from its two arguments: a panel [width] dp
 * wide at full height, dimmed while not [enabled].
 */
@Composable
fun optionsPanel(width: Float, enabled: Boolean) {
    Surface(Modifier.width(width.dp).fillMaxHeight().alpha(if (enabled) 1f else 0.38f), color = AppColors.cardBackground()) {}
}
