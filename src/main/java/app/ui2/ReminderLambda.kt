/*
 * Click callback that passes onSetReminder three values, each null unless its flag is true;
 * autoBidDays is turned into seconds (2 gives 172800) and must be non-null whenever autoBidEnabled
 * is true.
 */
package app.ui2

import app.animation.ScreenContentLambda

class ReminderLambda(
    private val onSetReminder: ScreenContentLambda,
    private val enabled: Boolean,
    private val horizonHours: Double?,
    private val priceSats: Boolean,
    private val alertPriceSats: Int?,
    private val autoBidEnabled: Boolean,
    private val autoBidDays: Int?,
) : () -> Unit {
    override fun invoke() {
        onSetReminder.invoke(
            if (enabled) horizonHours else null,
            if (priceSats) alertPriceSats else null,
            if (autoBidEnabled) autoBidDays!! * 86_400L else null,
        )
    }
}
