package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.animation.composeIn
import app.gmst.model.PrizeRow
import xyz.elmetor.gibmemestrategist.schemes.BadgeReward

/*
 * Composables of this package in their compiled form, as the first commit's restart lambdas call
 * them: the arguments, then the composer and the changed flags (a Color as its packed Long). Each
 * runs the composable in a restart group whose scope replays the call through that lambda.
 */

/** The file class of AchievementsUi.kt under the name DateRecomposeLambda gives it. */
object AchievementsUi {
    /** [ProgressBar] (current of target, in the accent colour); [DateRecomposeLambda] replays it. */
    fun showProgressBar(current: Int, target: Int, accent: Long, composer: Composer, changed: Int) {
        val scope = composer.startRestartGroup(0x5A3C_0101)
        composeIn(scope) { ProgressBar(current, target, Color(accent.toULong())) }
        scope.endRestartGroup()?.updateScope(DateRecomposeLambda(current, target, changed, accent))
    }

    /** [PrestigeGoal] (the next prestige reward, in the accent colour); [ContentLambda] replays it. */
    fun showRewardCard(goal: BadgeReward, accent: Long, composer: Composer, changed: Int) {
        val scope = composer.startRestartGroup(0x5A3C_0103)
        composeIn(scope) { PrestigeGoal(goal, Color(accent.toULong())) }
        scope.endRestartGroup()?.updateScope(ContentLambda(goal, accent, changed, 0))
    }
}

/** [RoundSummaryContent] (EntryCountdownKt.5.kt); [RenderLambda2] replays it. */
fun RoundSummaryContent(row: PrizeRow, currentRound: Int, onClick: () -> Unit, totalRounds: Int, composer: Composer?, changed: Int) {
    val scope = composer!!.startRestartGroup(0x5A3C_0102)
    composeIn(scope) { RoundSummaryContent(row, currentRound, onClick, totalRounds) }
    scope.endRestartGroup()?.updateScope(RenderLambda2(row, currentRound, onClick, totalRounds, changed))
}
