/*
 * Holds one row's label, subtitle, amount and optional fee and rate, and on invoke hands them to
 * showLoading.
 */
package app.wallet

import androidx.compose.runtime.Composable
import common.showLoading

private class DetailRowLambda(
    private val label: String,
    private val subtitle: String,
    private val amount: Long,
    private val fee: Long?,
    private val rate: Long?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) {
    @Composable
    operator fun invoke() {
        // Fee and rate may be null and are forwarded unchanged.
        showLoading(
            label = label,
            subtitle = subtitle,
            amount = amount,
            fee = fee,
            rate = rate,
        )
    }
}
