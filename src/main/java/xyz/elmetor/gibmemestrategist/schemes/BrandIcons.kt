package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.ui.graphics.vector.ImageVector

/** The brand logos the screens draw. */
object BrandIcons {
    fun xLogo(): ImageVector = ExternalLinks.getXIcon()
}
