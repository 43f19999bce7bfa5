/*
 * Restart callback that runs AchievementsUi.showProgressBar again with the captured year, month
 * and time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DateRecomposeLambda(val year: Int, val month: Int, val changedFlags: Int, val timeMillis: Long) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // timeMillis is the last constructor field but the third argument here.
        AchievementsUi.showProgressBar(year, month, timeMillis, composer, updateChangedFlags(changedFlags or 1))
    }
}
