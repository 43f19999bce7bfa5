/*
 * Draws a full-size box that holds an optional decorative background band with the reorderable
 * list on top of it. The band appears only when the first entry is EmptyItem and live pairings are
 * not showing. Live pairings need the pairings tab, the CURRENT phase and at least one round, all
 * at once. The selected tab sets the band's image, height and alignment, and theme-driven overlays
 * tint it using the dim and band-alpha locals. All captured states pass unchanged into
 * DraggableLayoutContent, which becomes the row content given to reorderList.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.animation.EmptyItem
import app.animation.LocalBackdropDim
import app.animation.LocalBandAlpha
import app.theme.LocalThemeConfig
import app.animation.reorderList
import app.theme.ThemeMode
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.ui.layout.ContentScale

/**
 * The MutableState fields are the same objects the caller holds, so reading their values during
 * composition makes this content recompose when the caller changes them.
 */
internal class StrategyContentLambda(
    private val `$entries`: List<ScreenEntry>,
    private val `$dimens`: GridDimensions,
    private val `$compact`: Boolean,
    private val `$content`: (@Composable () -> Unit),
    private val `$overlay`: (@Composable (List<ScreenEntry>) -> Unit),
    private val `$modeState`: MutableState<PairingsTab>,
    private val `$phaseState`: MutableState<CurrentOrUpcoming>,
    private val `$pairingsState`: MutableState<List<GroupRound>>,
    private val `$labels`: PairingsViewModel,
    private val `$accentColor`: Long,
    private val `$count`: Int,
    private val `$rowItems`: List<GridCell>,
    private val `$scrollState`: MutableState<Int>,
    private val `$selected`: MutableState<Int>,
    private val `$hovered`: MutableState<Int>,
    private val `$focused`: MutableState<Int>,
    private val `$pressed`: MutableState<Int>,
    private val `$expanded`: MutableState<Int>,
    private val `$visible`: MutableState<Int>,
    private val `$loading`: MutableState<Int>,
    private val `$errored`: MutableState<Int>,
    private val `$animating`: MutableState<Int>,
    private val `$checked`: MutableState<Int>,
    private val `$extra`: MutableState<Int>,
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            val mode = `$modeState`.value
            // Any other tab, any phase other than CURRENT or an empty round list leaves live
            // pairings off. An empty entry list gives a null first entry, so it never shows the
            // band.
            val isLivePairings = mode === PairingsTab.PAIRINGS &&
                `$phaseState`.value === CurrentOrUpcoming.CURRENT &&
                `$pairingsState`.value.isNotEmpty()
            // Background band behind an empty list, unless live pairings are shown.
            if (`$entries`.firstOrNull() == EmptyItem && !isLivePairings) {
                // Example: controlsBlockHeight 100.dp and listSlotHeight 56.dp give 156.dp here.
                val headerBandHeight = `$dimens`.controlsBlockHeight.plus(`$dimens`.listSlotHeight)
                // Every tab except CHAMPIONSHIP adds 32.dp, so the example band is 188.dp tall, or
                // 156.dp on the championship tab.
                val bandHeight = headerBandHeight + if (mode === PairingsTab.CHAMPIONSHIP) 0.dp else 32.dp
                // Each of the four tabs picks its own drawable; because the when yields a value,
                // any new PairingsTab value needs a branch here.
                val bgRes = when (mode) {
                    PairingsTab.MY_STATS -> {
                        R.drawable.bq_stats_background
                    }
                    PairingsTab.BEST_LISTS -> {
                        R.drawable.bq_lists_background
                    }
                    PairingsTab.PAIRINGS -> {
                        R.drawable.bq_pairings_background
                    }
                    PairingsTab.CHAMPIONSHIP -> {
                        R.drawable.bq_champ_background
                    }
                }
                val bg = painterResource(bgRes)
                Box(
                    modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(1f).height(bandHeight),
                ) {
                    // Crop fills the band without distortion and trims the overflow; championship
                    // keeps the top of the image and the other tabs keep its centre.
                    Image(
                        painter = bg,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        alignment = if (mode === PairingsTab.CHAMPIONSHIP) Alignment.TopCenter else Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )
                    val themeConfig = LocalThemeConfig.current
                    // Light themes scale the dim down to 0.4 of its value, so the veil is weaker
                    // there than in dark mode.
                    val themeFactor = if (themeConfig.mode == ThemeMode.DARK) 1f else 0.4f
                    // Example: a dim of 0.5 gives a veil of 0.5 and background alpha 0.5 in dark
                    // mode, but a veil of 0.2 and alpha 0.8 in light mode; a dim of 1.5 is clamped
                    // to 1 first.
                    val veil = LocalBackdropDim.current.coerceIn(0f, 1f) * themeFactor
                    // Veil over the image; more of the image shows through as the dim grows.
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .background(themeConfig.colors.background.copy(alpha = 1f - veil), RectangleShape),
                    )
                    // Unlike the band this height leaves out listSlotHeight, so with the example
                    // numbers the strip is 132.dp and the top 56.dp of the 188.dp band stays
                    // unshaded.
                    val bandHeightEx = `$dimens`.controlsBlockHeight + if (mode === PairingsTab.CHAMPIONSHIP) 0.dp else 32.dp
                    // Declared last inside the band, the shade sits above both the image and the
                    // veil; its alpha is LocalBandAlpha clamped to 0..1.
                    Box(
                        modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(1f).height(bandHeightEx)
                            .background(
                                ThemeColors.shadeColor().copy(alpha = LocalBandAlpha.current.coerceIn(0f, 1f)),
                                RectangleShape,
                            ),
                    )
                }
            }
            val listModifier = Modifier.fillMaxSize()
            // The row content is wrapped as a tracked composable lambda under a fixed key, and
            // every captured state goes into DraggableLayoutContent unchanged.
            val listContent = composableLambda(
                composer,
                -586091548,
                true,
                DraggableLayoutContent(`$labels`, `$accentColor`, `$count`, `$rowItems`, `$scrollState`, `$modeState`, `$pairingsState`, `$selected`, `$hovered`, `$focused`, `$phaseState`, `$pressed`, `$expanded`, `$visible`, `$loading`, `$errored`, `$animating`, `$checked`, `$extra`),
            )
            // Declared after the band in the same Box, the list draws over it; entries, the
            // compact flag, content and overlay are passed through as captured.
            reorderList(`$entries`, `$compact`, `$content`, `$overlay`, listModifier, listContent)
        }
    }
}
