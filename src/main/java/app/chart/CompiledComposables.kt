package app.chart

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.animation.composeIn
import app.ui2.ChartComposableForwarder

/*
 * Composables in their compiled form under the package the first commit's restart lambdas name:
 * the arguments, then the composer and the changed flags. Each runs the composable in a restart
 * group whose scope replays the call through that lambda.
 */

/** [app.ui4.showScoreRow] (one bid row of the score table); [ChartComposableForwarder] replays it. */
fun showScoreRow(label: String, weiToPay: Long, maxWeiToPay: Long, included: Boolean, isOwn: Boolean, alignDecimalWidth: Int, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0301)
    composeIn(scope) { app.ui4.showScoreRow(label, weiToPay, maxWeiToPay, included, isOwn, alignDecimalWidth) }
    scope.endRestartGroup()?.updateScope(ChartComposableForwarder(label, weiToPay, maxWeiToPay, included, isOwn, alignDecimalWidth, changed))
}

/**
 * The hour controls' position track: [value] of [maxValue] as a filled bar across [modifier]
 * (ControlActionLambda kind 2 replays it).
 */
fun ChartContainer(value: Int, maxValue: Int, modifier: Modifier, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0308)
    composeIn(scope) {
        LinearProgressIndicator(progress = { if (maxValue > 0) value.coerceIn(0, maxValue) / maxValue.toFloat() else 0f }, modifier = modifier)
    }
    scope.endRestartGroup()?.updateScope(app.cardimage.ControlActionLambda(value, maxValue, changed, modifier))
}
