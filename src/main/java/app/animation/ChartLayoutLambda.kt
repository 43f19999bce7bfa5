/*
 * Acts as a three-argument composable body whose behaviour is chosen by kind. With kind 0 it runs
 * as BoxWithConstraints content: it derives grid sizes from maxWidth, maxHeight and the dimens of
 * LocalScreenMetrics, then provides them as a GridDimensions under LocalColorScheme to block,
 * wrapped in ProvidedContentLambda with kind 2. Any other kind invokes block directly unless
 * recomposition can be skipped.
 */
package app.animation

import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions
import xyz.elmetor.gibmemestrategist.schemes.LocalColorScheme

class ChartLayoutLambda(
    private val block: ComposableLambda,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    @OptIn(InternalComposeApi::class)
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skip when the scope is unchanged and recomposition may be skipped.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val vars = scope
                val maxWidth = scope.maxWidth
                val maxHeight = vars.maxHeight
                // Must stay paired with endReplaceableGroup below, which closes the group around
                // all of the size computation.
                composer.startReplaceableGroup(2054122185)
                val padding = 4.dp
                val unitGap = 2.dp
                val pad2x = maxWidth - (padding * 2)
                val pad1x = pad2x.coerceAtLeast(0.dp)
                // Six equal cells with five 4dp gaps fill the padded width, with a 20dp floor. For
                // maxWidth 360dp, pad1x is 352dp and cellWidth is (352 − 20) / 6 ≈ 55.3dp, so
                // rowHeight ≈ 114.7dp and footerHeight ≈ 233.3dp.
                val cellWidth = ((pad1x - (padding * 5)) / 6f)
                    .coerceAtLeast(20.dp)
                val footerHeight = (cellWidth * 4) + (padding * 3)
                val rowHeight = cellWidth * 2 + padding
                val valueHeight = cellWidth * 3 + padding * 2
                val labelTopPadding = (cellWidth * 3 + padding) / 2f
                val labelBottomPadding = (cellWidth * 4 + padding) / 3f
                // Four columns with three gaps and a 40dp floor; for pad1x 352dp this gives 85dp.
                val bodyHeight = ((pad1x - (padding * 3)) / 4f)
                    .coerceIn(40.dp, Dp.Infinity)
                val colors = composer.consume(LocalScreenMetrics)
                val dims = colors.dimens
                val titleBarHeight = dims.titleBarHeight
                val footerButtonHeight = dims.footerButtonHeight
                // footerButtonHeight is already in dp and is used as is.
                val topInset = footerButtonHeight
                val spacerHeight = 32.dp
                val iconSize = 36.dp
                val fillHeight = (maxHeight - titleBarHeight).coerceAtLeast(0.dp)
                val avail = fillHeight - spacerHeight - topInset - iconSize * 0
                // Dp divided by Dp yields a Float, truncated to a whole icon count. With maxHeight
                // 800dp, titleBarHeight 56dp and footerButtonHeight 48dp, fillHeight is 744dp,
                // avail 664dp, 18 icons, bottomInset 680dp and scrollExtra 64dp.
                val visibleIcons = (avail / iconSize).toInt()
                // At least one icon is counted even when avail is zero or negative, so bottomInset
                // can exceed fillHeight, and scrollExtra then clamps to 0dp.
                val ic = if (visibleIcons >= 1) visibleIcons else 1
                val bottomInset = iconSize * ic + spacerHeight
                val scrollExtra = (fillHeight - bottomInset).coerceAtLeast(0.dp)
                // Arguments are positional: padding fills the first two slots and rowHeight is
                // passed twice, so reordering them changes which size each field receives.
                val layout = GridDimensions(
                    padding,
                    padding,
                    cellWidth,
                    footerHeight,
                    rowHeight,
                    valueHeight,
                    labelTopPadding,
                    rowHeight,
                    labelBottomPadding,
                    bodyHeight,
                    titleBarHeight,
                    scrollExtra,
                    bottomInset,
                    ic,
                )
                composer.endReplaceableGroup()
                CompositionLocalProvider(
                    LocalColorScheme provides layout,
                    composableLambda(composer, 145211573, true, ProvidedContentLambda(block, 2)),
                    composer,
                    48,
                )
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skips only when the flags under 0x51 equal 16 and the composer is skipping;
                // otherwise block runs with a fixed flag value of 6.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                block.invoke(composer, 6)
            }
        }
    }
}
