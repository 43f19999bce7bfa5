package app.chart

import androidx.compose.runtime.Composer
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
