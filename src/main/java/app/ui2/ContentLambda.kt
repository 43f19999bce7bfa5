/*
 * Composable content chosen by mode: modes 0 and 1 show a BadgeReward card through
 * AchievementsUi.showRewardCard, and any other mode shows TimestampContent with a Modifier. The
 * single payload field holds either the badge or the modifier. invoke casts it according to mode,
 * so mode and payload type must match.
 */
package app.ui2

import app.compose.screen.TimestampContent
import xyz.elmetor.gibmemestrategist.schemes.BadgeReward
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ContentLambda: Function2<Composer, Int, Unit> {
    private val mode: Int
    private val payload: Any
    private val timestamp: Long
    private val flags: Int

    private constructor(mode: Int, payload: Any, timestamp: Long, flags: Int) {
        this.mode = mode
        this.payload = payload
        this.timestamp = timestamp
        this.flags = flags
    }

    /**
     * Fixes mode to 2 so invoke takes the timestamp branch.
     */
    constructor(timestamp: Long, modifier: Modifier, flags: Int) : this(
        2,
        modifier,
        timestamp,
        flags
    ) {
    }

    override fun invoke(composer: Composer, p2: Int) {
        when (mode){
            0, 1 -> {
                val i = K.q_2.N(flags or 1)
                AchievementsUi.showRewardCard(payload as BadgeReward, timestamp, composer, i)
            }
            else -> {
                val i = K.q_2.N(flags or 1)
                val modifier = payload as Modifier
                TimestampContent.show(timestamp, modifier, composer, i)
            }
        }
        return Unit
    }

    constructor(badge: BadgeReward, timestamp: Long, flags: Int, mode: Int) : this(
        mode,
        badge,
        timestamp,
        flags
    ) {}
}
