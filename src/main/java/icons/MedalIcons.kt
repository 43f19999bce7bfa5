package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MilitaryTech
import androidx.compose.ui.graphics.vector.ImageVector

/** The medal icon of the leaderboard's podium rows. */
object MedalIcons {
    fun medal(): ImageVector = Icons.Filled.MilitaryTech
}
