package app.ui

import androidx.compose.runtime.Composer
import app.animation.composeIn
import app.ui2.ComposeRetainer
import xyz.elmetor.gibmemestrategist.schemes.OracleTierProjection

/*
 * BidComposables' composables in their compiled form, as the first commit's restart lambdas call
 * them: the arguments, then the composer and the changed flags. Each runs the composable in a
 * restart group whose scope replays the call through that lambda.
 */

/** [BidComposables.ResultRow] (the granted and next oracle tier); [ComposeRetainer] replays it. */
fun BidComposables.ResultRow(projection: OracleTierProjection, highlight: Boolean, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0302)
    composeIn(scope) { ResultRow(projection, highlight) }
    scope.endRestartGroup()?.updateScope(ComposeRetainer(projection, highlight, changed, 0))
}
