/*
 * Draws bid-related labels, chip buttons and two segmented horizontal tracks, one of zero-based
 * bars scored against a target and one of one-based rounds colored from marks. Both tracks use the
 * same geometry: a 13dp left inset, a track length of densityFrac dp split into equal segments,
 * 6dp-thick rounded bars and a circle on one chosen segment. A tap or horizontal drag has its x
 * position turned into an index by valueToBarIndex or valueToBarIndexOneBased and passed to a
 * callback. That callback is read through rememberUpdatedState, so the gesture coroutines reach
 * the newest listener without restarting.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.HashCombiner
import app.callbacks.BarIndexListener
import app.gmst.model.RoundMark
import app.layout.ContainerMeasurePolicy
import app.theme.LocalAppTheme
import app.theme.enabledLabelColor
import app.theme.disabledLabelColor
import app.ui2.StateCallbackAdapter
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.AppShapes

/**
 * Exposed to Java as a plain static field with no accessors because of JvmField; it starts null.
 */
@JvmField
var firstCachedIcon: ImageVector? = null

@JvmField
var secondCachedIcon: ImageVector? = null

@JvmField
var thirdCachedIcon: ImageVector? = null

@Composable
fun ChartContainer(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // All measuring and placing of the children is left to ContainerMeasurePolicy.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = ContainerMeasurePolicy
    )
}

@Composable
fun ClickableLabel(
    text: String,
    hex: String,
    newScoreExists: Boolean,
    onClick: () -> Unit,
    width: Float
) {
    val baseContentColor = if (newScoreExists) {
        enabledLabelColor(AppColors)
    } else {
        disabledLabelColor(AppColors)
    }

    // Clip comes before clickable, so the click ripple follows the cell shape. When newScoreExists
    // is false no clickable is added at all, and the box then ignores clicks.
    val boxModifier = Modifier
        .width(width.dp)
        .height(32.dp)
        .clip(AppShapes.cell())
        .semantics { contentDescription = hex }
        .then(
            if (newScoreExists) Modifier.clickable(onClick = onClick) else Modifier
        )

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = baseContentColor,
            fontSize = AppDimens.labelTextSize().sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}


@Composable
fun ChipButton(text: String, newScoreExists: Boolean, onClick: () -> Unit, size: Float) {
    val contentColor = if (newScoreExists) {
        enabledLabelColor(AppColors)
    } else {
        disabledLabelColor(AppColors)
    }

    // Unlike ClickableLabel, clickable stays in the chain but is turned off by enabled, and
    // without clip the ripple fills the whole rectangle.
    Box(
        modifier = Modifier
            .width(size.dp)
            .height(32.dp)
            .clickable(enabled = newScoreExists, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = contentColor,
            fontSize = AppDimens.labelTextSize().sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

@Composable
fun DrawBarSeries(
    denom: Int,
    targetIndex: Int,
    index: Int,
    targetBarIndex: Int,
    scoreTotal: Int,
    showCurrentBar: Boolean,
    densityFrac: Int,
    log: BarIndexListener
) {
    val density = LocalDensity.current
    // The track length in pixels comes from densityFrac dp, and the 13dp inset on each side makes
    // up the box width of densityFrac + 26.
    val totalOpacityPx = with(density) { densityFrac.dp.toPx() }
    // The 6dp value is both the bar thickness and the marker circle radius.
    val scaleX = with(density) { 6.dp.toPx() }
    // The 2dp value is the gap between segments and also the corner radius.
    val scaleY = with(density) { 2.dp.toPx() }
    val opacitySteps = with(density) { 13f.dp.toPx() }

    // The pointerInput blocks are keyed only on geometry, so they read the listener through this
    // holder rather than capturing a stale one.
    val trigger = rememberUpdatedState(log)
    // A targetIndex of -1 gives zero bars, so nothing is drawn and the circle check fails.
    val numBars = targetIndex + 1
    val primary = AppColors.primary()
    val emptySegmentColor = AppColors.muted()
    val success = AppColors.success()
    val obj = if (showCurrentBar) AppColors.primary() else AppColors.disabled()

    // Blends 40% of the way from the theme background to primary, which gives a faded primary for
    // overbid bars.
    val adColor = lerp(
        LocalAppTheme.current.colors().background(),
        primary,
        0.4f
    )

    val onTimeSegmentColor = lerp(
        LocalAppTheme.current.colors().background(),
        success,
        0.4f
    )

    // Example with targetBarIndex 3, scoreTotal 5 and seven bars: bars 0–3 are primary, 4 is faded
    // primary, 5 is faded success and 6 is empty. With scoreTotal 2, bars 0–1 are primary, 2 is
    // success and 3–6 are empty.
    val barColors = (0 until numBars).map { i ->
        val isUnbidOrDown = !(scoreTotal >= 0 && i <= scoreTotal)
        val isOverbid = i > targetBarIndex

        // The empty check comes first, so bars past scoreTotal, or every bar when scoreTotal is
        // negative, never take overbid colors.
        when {
            isUnbidOrDown -> emptySegmentColor
            isOverbid && i == scoreTotal -> onTimeSegmentColor
            isOverbid -> adColor
            i == scoreTotal -> success
            else -> primary
        }
    }

    val trackModifier = Modifier
        .width((densityFrac + 26).dp)
        .height(32.dp)

    var inputModifier: Modifier = Modifier
    // Without showCurrentBar the track gets no pointer handling and stays inert.
    if (showCurrentBar) {
        inputModifier = Modifier
            .pointerInput(numBars, index, totalOpacityPx, opacitySteps) {
                // Tap and drag sit in separate pointerInput blocks, so each detector runs its own
                // gesture loop.
                detectTapGestures { offset ->
                    trigger.value.onIndexChanged(
                        valueToBarIndex(opacitySteps, totalOpacityPx, numBars, index, offset.x)
                    )
                }
            }
            .pointerInput(numBars, index, totalOpacityPx, opacitySteps) {
                detectHorizontalDragGestures { change, _ ->
                    trigger.value.onIndexChanged(
                        valueToBarIndex(opacitySteps, totalOpacityPx, numBars, index, change.position.x)
                    )
                }
            }
    }

    Box(
        modifier = trackModifier
            .then(inputModifier)
            .drawBehind {
                // Each rect is inset by scaleY/2 on both sides, leaving a scaleY gap between
                // neighbors. Example: a length of 200px over four bars gives 50px segments, and
                // bar 1 starts at inset + 51 with a width of 48.
                val segmentWidth = totalOpacityPx / numBars
                val top = (size.height - scaleX) / 2f
                barColors.forEachIndexed { i, color ->
                    drawRoundRect(
                        color = color,
                        topLeft = Offset(opacitySteps + i * segmentWidth + scaleY / 2f, top),
                        size = Size(segmentWidth - scaleY, scaleX),
                        cornerRadius = CornerRadius(scaleY, scaleY)
                    )
                }
                // The circle is centered on segment denom and is drawn only when that index names
                // an existing bar.
                if (denom in 0..targetIndex) {
                    drawCircle(
                        color = obj,
                        radius = scaleX,
                        center = Offset(opacitySteps + (denom + 0.5f) * segmentWidth, size.height / 2f)
                    )
                }
            }
    )
}

// Maps a horizontal pointer position on the track to a 0-based bar index, capped at maxIndex.
fun valueToBarIndex(
    start: Float,
    length: Float,
    count: Int,
    maxIndex: Int,
    pos: Float
): Int {
    // Example: start 13, length 200, count 4, pos 120 gives 107 / 200 × 4 = 2.14, which becomes 2.
    // A position at or past the end clamps to length and yields count, so the next step caps it.
    val rawIndex = ((pos - start).coerceIn(0f, length) / length * count).toInt()
    // A negative maxIndex is raised to 0 because coerceIn throws when its maximum is below its
    // minimum.
    return rawIndex.coerceIn(0, if (maxIndex < 0) 0 else maxIndex)
}

@Composable
fun DrawItemSeries(
    keyRound: Int,
    highlightRound: Int,
    rounds: Int,
    marks: List<RoundMark>,
    densityFrac: Int,
    onRoundSelected: StateCallbackAdapter
) {
    val density = LocalDensity.current
    val totalOpacityPx = with(density) { densityFrac.dp.toPx() }
    val scaleX = with(density) { 6.dp.toPx() }
    val scaleY = with(density) { 2.dp.toPx() }
    val opacitySteps = with(density) { 13f.dp.toPx() }

    val trigger = rememberUpdatedState(onRoundSelected)
    val pending = AppColors.muted()
    val success = AppColors.success()
    val primary = AppColors.primary()

    // A round's color comes from the first mark with that round number. Rounds after
    // highlightRound are pending, and any earlier round without a finished mark counts as success.
    val barColors = (1..rounds).map { round ->
        val dManager = marks.firstOrNull { it.round == round }

        when {
            round > highlightRound -> pending
            dManager != null && dManager.hasResult -> colorForResult(dManager.result)
            else -> success
        }
    }

    Box(
        modifier = Modifier
            .width((densityFrac + 26).dp)
            .height(32.dp)
            .pointerInput(rounds, highlightRound, totalOpacityPx, opacitySteps) {
                detectTapGestures { offset ->
                    trigger.value.onChanged(
                        valueToBarIndexOneBased(opacitySteps, totalOpacityPx, rounds, highlightRound, offset.x)
                    )
                }
            }
            .pointerInput(rounds, highlightRound, totalOpacityPx, opacitySteps) {
                detectHorizontalDragGestures { change, _ ->
                    trigger.value.onChanged(
                        valueToBarIndexOneBased(opacitySteps, totalOpacityPx, rounds, highlightRound, change.position.x)
                    )
                }
            }
            .drawBehind {
                // Zero rounds gives an empty color list, so no segments are drawn.
                val segmentWidth = totalOpacityPx / rounds
                val top = (size.height - scaleX) / 2f
                barColors.forEachIndexed { i, color ->
                    drawRoundRect(
                        color = color,
                        topLeft = Offset(opacitySteps + i * segmentWidth + scaleY / 2f, top),
                        size = Size(segmentWidth - scaleY, scaleX),
                        cornerRadius = CornerRadius(scaleY, scaleY)
                    )
                }
                // Rounds are one-based, so keyRound - 0.5 puts round 1 in the middle of the first
                // segment.
                if (keyRound in 1..rounds) {
                    drawCircle(
                        color = primary,
                        radius = scaleX,
                        center = Offset(opacitySteps + (keyRound - 0.5f) * segmentWidth, size.height / 2f)
                    )
                }
            }
    )
}

// Maps a horizontal pointer position on the track to a 1-based round, capped at maxRound.
fun valueToBarIndexOneBased(
    start: Float,
    length: Float,
    count: Int,
    maxRound: Int,
    pos: Float
): Int {
    // Example: start 13, length 200, count 5, pos 13 gives raw 0 and round 1. Pos 213 gives raw 5,
    // which becomes 6 before capping at maxRound.
    val rawIndex = ((pos - start).coerceIn(0f, length) / length * count).toInt()
    // A maxRound below 1 is raised to 1 to keep the coerceIn range valid, so the result is always
    // at least 1.
    return (rawIndex + 1).coerceIn(1, if (maxRound < 1) 1 else maxRound)
}
