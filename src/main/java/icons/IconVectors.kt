package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui4.cachedVector

/** The vector icons the standings rows draw, built once and kept in the file's cache field. */
object IconVectors {
    /** The podium (trophy) icon of the first three rows. */
    fun podiumIcon(): ImageVector = cachedVector ?: Icons.Filled.EmojiEvents.also { cachedVector = it }
}
