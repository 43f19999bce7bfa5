/*
 * Builds RoundedCornerShape values from the corner radii (dp, as Float) of the theme's GmsShapes.
 * Each call creates a new shape from the current radius, read through LocalAppTheme in the
 * @Composable members or through themeOf in the Composer forms. Names sharing a radius are
 * separate declarations: badge, cell and chip read chipRadiusDp, while card, cardShape and shape
 * read cardRadiusDp.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.GmsShapes
import app.theme.LocalAppTheme

/** Corner shapes from the radii of the theme in force (GmsShapes). */
object AppShapes {
    private val current: GmsShapes @Composable get() = LocalAppTheme.current.shapes
    private fun of(composer: Composer): GmsShapes = themeOf(composer).shapes
    /**
     * Rounds all four corners by the same radius, and the Float is taken as dp, so 8f gives 8.dp
     * corners.
     */
    private fun rounded(radiusDp: Float): Shape = RoundedCornerShape(radiusDp.dp)

    @Composable fun badge(): Shape = rounded(current.chipRadiusDp)
    fun badgeShape(composer: Composer): Shape = rounded(of(composer).chipRadiusDp)
    val button: Shape @Composable get() = rounded(current.buttonRadiusDp)
    @Composable fun button(): Shape = rounded(current.buttonRadiusDp)
    fun button(composer: Composer): Shape = rounded(of(composer).buttonRadiusDp)
    @Composable fun buttonShape(): Shape = rounded(current.buttonRadiusDp)
    @Composable fun card(): Shape = rounded(current.cardRadiusDp)
    fun card(composer: Composer): Shape = rounded(of(composer).cardRadiusDp)
    @Composable fun cardShape(): Shape = rounded(current.cardRadiusDp)
    @Composable fun cell(): Shape = rounded(current.chipRadiusDp)
    val chip: Shape @Composable get() = rounded(current.chipRadiusDp)
    fun chip(composer: Composer): Shape = rounded(of(composer).chipRadiusDp)
    fun chipShape(composer: Composer): Shape = rounded(of(composer).chipRadiusDp)
    /**
     * navItemCorner returns the radius as a Dp, not a Shape, so the caller builds its own shape
     * from it.
     */
    val navItemCorner: Dp @Composable get() = current.navPillRadiusDp.dp
    val searchField: Shape @Composable get() = rounded(current.fieldRadiusDp)
    @Composable fun shape(): Shape = rounded(current.cardRadiusDp)
    val small: Shape @Composable get() = rounded(current.smallButtonRadiusDp)
}
