/*
 * Renders a rewards claim summary in one Column: a no-rewards message when summary is null, a
 * no-claimable message when no tournament has unclaimed lamports, and otherwise a breakdown
 * followed by payment controls. The first claimable tournament, taken in order of first appearance
 * in summary.rows, is listed row by row with a status and an amount. Every other claimable
 * tournament is reduced to a single subtotal line, sorted by tournament id, and these lines are
 * placed above that detail. After the breakdown come the caller's total, a SOL/SKR currency choice
 * reported through onAction, and price, fee, bonus and processing notes gated by hasPrice,
 * showBonus and showFees.
 */
package app.wallet

import xyz.elmetor.gibmemestrategist.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import api.PayOptions
import api.UnclaimedRewardsSuccess
import app.ui.BidComposables
import app.ui.compose.ComposeHelpers
import app.ui.theme.bodyFontSize
import app.ui.theme.noteFontSize
import app.ui4.StringResources
import java.util.Locale
import money.Currency
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * Apart from the per-tournament subtotals, every figure is used as given. Total is shown as the
 * overall total rather than summed from rows, and label is the payable text. FeeTotal and
 * bonusTotal go through formatSkr, bonus and total go through formatSolSigned, and price is
 * printed only as a plain two-decimal number.
 */
@Composable
fun SummaryScreen(
    summary: UnclaimedRewardsSuccess?,
    maxLines: Int,
    currencyCode: String?,
    onAction: (FilterCombiner) -> Unit,
    isSelected: Boolean,
    product: PayOptions?,
    price: Double?,
    hasPrice: Boolean,
    feeTotal: Long,
    showBonus: Boolean,
    showFees: Boolean,
    bonus: Long?,
    bonusTotal: Long,
    total: Long,
    label: String
) {
    // The explicit 6.dp and 4.dp Spacers below add to this 6.dp item spacing, so they widen the
    // gap before headers and sections.
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // With no summary, only this message is rendered, and neither the currency choice nor any
        // price or warning text appears.
        if (summary == null) {
            Text(
                StringResources.getString(R.string.no_rewards_available),
                color = ThemeColors.textColor(),
                fontSize = AppColors.bodyFontSize()
            )
        } else {
            val rows = summary.rows
            // A tournament qualifies if at least one of its rows has unclaimed lamports above
            // zero, and keys keep first-appearance order. For rows (7, 100), (7, 0), (3, 50), (9,
            // 0) as (id, unclaimed), this gives {7, 3}, and tournament 9 is dropped.
            val tournamentsWithClaimable = rows.groupBy { it.tournamentId }
                .filterValues { group -> group.any { it.unclaimedLamports > 0L } }
                .keys
            // Every row of a qualifying tournament is kept, including rows with nothing left to
            // claim, so claimed rounds still appear beside claimable ones.
            val claimableRows = rows.filter { row -> tournamentsWithClaimable.contains(row.tournamentId) }
            // This is empty when rows is empty or every unclaimed amount is zero or less, which
            // leads to the no-claimable message at the end.
            if (claimableRows.isNotEmpty()) {
                // In the example this is 7, because its rows come first in summary.rows, even
                // though 3 is the smaller id.
                val displayedTournamentId = tournamentsWithClaimable.firstOrNull()
                val claimableRowsForOthers = claimableRows.filter { row ->
                    displayedTournamentId == null || row.tournamentId != displayedTournamentId
                }

                // Other tournaments are ordered by ascending id through toSortedMap, not by
                // appearance, so ids 9 and 3 would render as 3, then 9.
                claimableRowsForOthers
                    .groupBy { it.tournamentId }
                    .toSortedMap()
                    .forEach { (tournamentId, tournamentRowsGroup) ->
                        Spacer(Modifier.height(6.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // GroupBy never produces an empty group, so first() always finds a
                            // row, and the name comes from the earliest row of that tournament.
                            val name = tournamentRowsGroup.first().tournamentName
                            Text(
                                StringResources.getString(
                                    R.string.rewards_tournament_total_line,
                                    name,
                                    tournamentId
                                ),
                                color = ThemeColors.textColor(),
                                fontSize = ComposeHelpers.packIntToSize(maxLines),
                                maxLines = 1
                            )
                            // The subtotal adds every row of the tournament, so rows with 0 do not
                            // change it. Rows (3, 50) and (3, 0) give 50.
                            val subtotalLamports = tournamentRowsGroup.sumOf { it.unclaimedLamports }
                            Text(
                                Currency.formatSolSigned(subtotalLamports),
                                color = ThemeColors.secondaryTextColor(),
                                fontSize = ComposeHelpers.packIntToSize(maxLines),
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1
                            )
                        }
                    }

                // Rows keep their order from summary.rows, and the total line below follows them.
                val displayedTournamentRows = claimableRows.filter { row ->
                    row.tournamentId == displayedTournamentId
                }
                // A header is shown whenever the tournament changes between consecutive rows.
                var lastHeaderTournamentId: Int? = null
                // Every row here shares displayedTournamentId, so the header check passes only for
                // the first row and the header is drawn once.
                displayedTournamentRows.forEach { r ->
                    if (lastHeaderTournamentId == null || r.tournamentId != lastHeaderTournamentId) {
                        lastHeaderTournamentId = r.tournamentId
                        Spacer(Modifier.height(6.dp))
                        Text(
                            StringResources.getString(
                                R.string.rewards_tournament_header,
                                r.tournamentName,
                                r.tournamentId
                            ),
                            color = ThemeColors.headingColor(),
                            fontSize = ComposeHelpers.packIntToSize(maxLines),
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1
                        )
                    }
                    // Refund status takes precedence over champion, and any other row falls back
                    // to a round indicator built from roundNo and totalRounds.
                    val statusLabel = when {
                        r.isRefund -> when {
                            // A refund with refundedRounds 0 and refundedBids 2 matches neither of
                            // these branches, so it falls through to the generic refunded label.
                            r.refundedRounds > 0 && r.refundedBids > 0 ->
                                StringResources.getString(R.string.summary_status_refunded_rounds_and_bids)
                            r.refundedRounds > 0 ->
                                StringResources.getString(R.string.summary_status_refunded_rounds)
                            else -> StringResources.getString(R.string.summary_status_refunded)
                        }
                        // This is reached only when isRefund is false, so a refunded champion row
                        // is labelled as a refund.
                        r.isChampion -> StringResources.getString(R.string.summary_status_champion)
                        else -> BidComposables.pageIndicatorText(r.roundNo, r.totalRounds, false)
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The count is added only above one, so an entryCount of 1 or 0 shows the
                        // bare label.
                        val statusText = if (r.entryCount > 1) {
                            StringResources.getString(R.string.summary_status_with_count, statusLabel, r.entryCount)
                        } else {
                            statusLabel
                        }
                        Text(
                            statusText,
                            color = ThemeColors.textColor(),
                            fontSize = ComposeHelpers.packIntToSize(maxLines),
                            maxLines = 1
                        )
                        // A positive unclaimed amount is shown as the amount to claim, in the
                        // accent colour for refunds. Otherwise the row shows its already-claimed
                        // amount in a muted colour.
                        if (r.unclaimedLamports > 0L) {
                            Text(
                                Currency.formatSolSigned(r.unclaimedLamports),
                                color = if (r.isRefund) ThemeColors.accentColor() else ThemeColors.secondaryTextColor(),
                                fontSize = ComposeHelpers.packIntToSize(maxLines),
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1
                            )
                        } else {
                            Text(
                                StringResources.getString(
                                    R.string.rewards_summary_claimed_invested,
                                    Currency.formatSolSigned(r.claimedLamports)
                                ),
                                color = ThemeColors.mutedTextColor(),
                                fontSize = ComposeHelpers.packIntToSize(maxLines),
                                maxLines = 1
                            )
                        }
                    }
                }

                Spacer(Modifier.height(4.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        StringResources.getString(R.string.summary_total),
                        color = ThemeColors.headingColor(),
                        fontSize = ComposeHelpers.packIntToSize(maxLines),
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                    // This is the total parameter, not a sum of the rows shown above, so keeping
                    // the two consistent is up to the caller.
                    Text(
                        Currency.formatSolSigned(total),
                        color = ThemeColors.secondaryTextColor(),
                        fontSize = ComposeHelpers.packIntToSize(maxLines),
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                }

                Spacer(Modifier.height(6.dp))
                val paymentCurrency = StringResources.getString(R.string.payment_currency)
                // The code is trimmed and searched for SKR case-insensitively, and anything else
                // chooses SOL. A null code becomes an empty string, so " skr " selects SKR, while
                // null or "USD" selects SOL.
                val currencyChoice = if ((currencyCode?.trim() ?: "").contains(
                        "SKR",
                        ignoreCase = true
                    )
                ) {
                    FilterCombiner.SKR
                } else {
                    FilterCombiner.SOL
                }
                // Keyed on onAction, this keeps the same lambda instance across recompositions
                // until the caller passes a different callback.
                val onCurrencySelected = remember(onAction) {
                    { choice: FilterCombiner -> onAction(choice) }
                }
                BidComposables.drawChoiceGroup(
                    paymentCurrency,
                    currencyChoice,
                    onCurrencySelected,
                    isSelected,
                    Modifier
                )

                // This note depends only on product being set without a price. It is independent
                // of hasPrice, so it can appear even when the price section is hidden.
                if (product != null && price == null) {
                    Text(
                        StringResources.getString(R.string.summary_missing_price),
                        color = ThemeColors.textColor(),
                        fontSize = AppColors.noteFontSize()
                    )
                }
                // Everything from the fee row to the processing note is shown only when hasPrice
                // is true. The irreversibility warning after this block is not gated by it.
                if (hasPrice) {
                    // The fee row is skipped when feeTotal is zero or negative, leaving the total
                    // payable row first.
                    if (feeTotal > 0) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                StringResources.getString(R.string.summary_price),
                                color = ThemeColors.textColor(),
                                fontSize = ComposeHelpers.packIntToSize(maxLines),
                                maxLines = 1
                            )
                            Text(
                                BidComposables.formatSkr(feeTotal),
                                color = ThemeColors.accentColor(),
                                fontSize = ComposeHelpers.packIntToSize(maxLines),
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            StringResources.getString(R.string.summary_total_payable),
                            color = ThemeColors.headingColor(),
                            fontSize = ComposeHelpers.packIntToSize(maxLines),
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1
                        )
                        // The payable amount is whatever text the caller built, and it is not
                        // derived from feeTotal or total here.
                        Text(
                            label,
                            color = ThemeColors.secondaryTextColor(),
                            fontSize = ComposeHelpers.packIntToSize(maxLines),
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1
                        )
                    }

                    if (showBonus) {
                        // Locale.US keeps a dot as the decimal separator whatever the device
                        // locale, so 1.5 prints as "1.50" and 12.0 as "12.00". A null price shows
                        // nothing even when showBonus is true.
                        price?.let { priceValue ->
                            Text(
                                StringResources.getString(
                                    R.string.summary_bonus,
                                    String.format(Locale.US, "%.2f", priceValue)
                                ),
                                color = ThemeColors.textColor(),
                                fontSize = AppColors.noteFontSize()
                            )
                        }
                    }

                    if (showFees) {
                        // ShowFees alone is not enough: a null bonus hides both the
                        // probable-reward line and the protocol-fee line.
                        bonus?.let { bonusValue ->
                            Spacer(Modifier.height(4.dp))
                            Text(
                                StringResources.getString(
                                    R.string.summary_probable_reward,
                                    Currency.formatSolSigned(bonusValue)
                                ),
                                color = ThemeColors.accentColor(),
                                fontSize = ComposeHelpers.packIntToSize(maxLines),
                                fontWeight = FontWeight.SemiBold
                            )
                            // The protocol fee line is nested under the bonus, so it needs both a
                            // non-null bonus and a bonusTotal above zero.
                            if (bonusTotal > 0) {
                                Text(
                                    StringResources.getString(
                                        R.string.summary_protocol_fee,
                                        BidComposables.formatSkr(bonusTotal)
                                    ),
                                    color = ThemeColors.textColor(),
                                    fontSize = AppColors.noteFontSize()
                                )
                            }
                        }
                    }

                    // The processing note sits at the end of the hasPrice section and uses the
                    // caption size rather than the row size.
                    Text(
                        StringResources.getString(R.string.summary_processing),
                        color = ThemeColors.textColor(),
                        fontSize = ComposeHelpers.packIntToSize(AppColors.captionSize())
                    )
                }

                Spacer(Modifier.height(6.dp))
                // This warning appears whenever there are claimable rows, with or without a price.
                Text(
                    StringResources.getString(R.string.summary_irreversible),
                    color = ThemeColors.textColor(),
                    fontSize = ComposeHelpers.packIntToSize(AppColors.captionSize())
                )
            } else {
                // The summary exists here, but no tournament has a positive unclaimed amount, so
                // the breakdown, currency choice and warnings are all skipped.
                Text(
                    StringResources.getString(R.string.rewards_no_claimable_summary),
                    color = ThemeColors.textColor(),
                    fontSize = AppColors.bodyFontSize()
                )
            }
        }
    }
}
