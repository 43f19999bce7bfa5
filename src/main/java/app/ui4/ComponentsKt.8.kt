/*
 * Renders a ladder of competing listings as Compose rows, each with a direction marker, a position
 * label and an amount compared against the user's bid. LadderResults shows a loading row while the
 * result is null. Otherwise it shows a header with the total count, then either an empty-results
 * message or one row per listing. It first builds row models, then a running maximum of decimal
 * counts, and hands both to showScoreRow, which colours each amount from the first digit where it
 * differs from the bid. signedDeltaText turns a signed amount into a coloured AnnotatedString, and
 * anchorOnBoundary builds a selection anchor from one end of a packed range.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui4

import E.g_2
import E.l_2
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import currency.decimalsNeeded
import currency.formatAmount
import kotlin.math.abs
import kotlin.math.max
import app.market.CompetingListingsResponse
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppTypography

private var s_sharedPinIcon: ImageVector? = null

/**
 * Emits several siblings (header row, spacer, then rows) into the caller's layout, so a
 * surrounding column is what stacks them. selected holds the accounts counted as included, and bid
 * is the reference amount every row is compared with.
 */
@Composable
fun LadderResults(
        selected: Set<String>,
        bid: Long,
        result: CompetingListingsResponse?,
        ownedListingAccount: String?
) {
    // A null result means the data has not arrived yet, so only a small spinner and loading text
    // are composed.
    if (result == null) {
        Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(
                    modifier = Modifier.size(10.dp),
                    color = AppColors.dividerHighlight,
                    strokeWidth = 1.5.dp
            )
            Text(
                    text = stringResource(R.string.ladder_loading),
                    color = AppColors.subtleText,
                    fontSize = AppTypography.small
            )
        }
        return
    }

    Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
                text = stringResource(R.string.ladder_results_header),
                color = AppColors.subtleText,
                fontSize = AppTypography.body
        )
        // The weighted spacer pushes the count to the right edge of the full-width row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
                text = result.totalCount.toString(),
                color = AppColors.dialogTitle,
                fontSize = AppTypography.title.sp,
                fontWeight = FontWeight.Bold
        )
    }
    Spacer(modifier = Modifier.height(6.dp))

    // The header count comes from totalCount rather than the list size, so it is still shown above
    // the empty message.
    if (result.listings.isEmpty()) {
        Text(
                text = stringResource(R.string.ladder_empty_results),
                color = AppColors.subtleText,
                fontSize = AppTypography.message.sp
        )
        return
    }

    val total = result.listings.size
    // Only true when the user's own listing ranks below the top count and its data is present, for
    // example ownPosition 12 with topCount 10. In that case the final list slot is filled with the
    // own listing instead of the listing at that index.
    val hasOwnNotInTop = result.ownPosition != null &&
            result.ownPosition!! > result.topCount && result.ownListing != null

    // Included rows and the user's own listing get the position label;
    // every other row is shown as "#N".
    data class RenderRow(
            val label: String,
            val weiToPay: Long,
            val included: Boolean,
            val isOwn: Boolean
    )

    // One RenderRow per listing, in list order, so index i maps to the 1-based position i + 1 for
    // every row except a replaced last slot.
    val rows = buildList {
        result.listings.forEachIndexed { i, lr ->
            val included = lr.account in selected
            if (hasOwnNotInTop && i == total - 1) {
                // The last slot is taken by the user's own listing, which ranks below the shown ones.
                val own = result.ownListing
                if (own != null) {
                    // The label uses the real rank rather than the slot index: ownPosition 12 in
                    // slot 5 shows position 12. The own row is always marked included, but isOwn
                    // is set only when its account matches ownedListingAccount.
                    val positionOfOwn = result.ownPosition ?: (i + 1)
                    add(
                            RenderRow(
                                    label = stringResource(R.string.ladder_position_label, formatPosition(positionOfOwn)),
                                    weiToPay = own.lamports,
                                    included = true,
                                    isOwn = own.account == ownedListingAccount
                            )
                    )
                }
            } else {
                // A row is included only when its account is in selected, and that flag later
                // picks the label colour.
                add(
                        RenderRow(
                                label = if (included) {
                                    stringResource(R.string.ladder_position_label, formatPosition(i + 1))
                                } else {
                                    "#${i + 1}"
                                },
                                weiToPay = lr.lamports,
                                included = included,
                                isOwn = lr.account == ownedListingAccount
                        )
                )
            }
        }
    }

    // cumulativeDigits[i] is the largest number of decimals needed by row i or any row above it.
    val cumulativeDigits =
            buildList {
                    // For example, decimal needs of 2, 4 and 1 give 2, 4, 4, so each row is
                    // formatted with at least as many decimals as any row above it.
                    var runningMax = 0
                    rows.forEach { row ->
                        runningMax = max(runningMax, decimalsNeeded(row.weiToPay))
                        add(runningMax)
                    }
                }

    // Every row receives the bid as maxWeiToPay, so its marker and digit colours are judged
    // against the bid.
    rows.forEachIndexed { i, row ->
        showScoreRow(
                label = row.label,
                weiToPay = row.weiToPay,
                maxWeiToPay = bid,
                included = row.included,
                isOwn = row.isOwn,
                alignDecimalWidth = cumulativeDigits[i],
        )
    }
}

/**
 * Takes one end of the range returned by boundary.a, passing info.b when working from the start
 * handle and info.c otherwise. The xor picks the end: isStart true with fromStartHandle true gives
 * false, so the low 32 bits are used. The chosen value is truncated to Int before info.a.
 */
fun anchorOnBoundary(info: l_2, isStart: Boolean, fromStartHandle: Boolean, boundary: g_2): Selection.AnchorInfo {
    val range = boundary.a(info, if (fromStartHandle) info.b else info.c)
    // The range packs its start into the high 32 bits and its end into the low 32 bits.
    val offset = if (isStart xor fromStartHandle) range shr 32 else range and 0xffffffffL
    return info.a(offset.toInt())
}

/**
 * Places one row in a fixed 240dp block, centred by two weighted spacers: marker, then a label
 * taking the remaining width, then the amount. alignDecimalWidth is passed to formatAmount for
 * both the amount and the bid, so both use the same decimal count.
 */
@Composable
fun showScoreRow(
        label: String,
        weiToPay: Long,
        maxWeiToPay: Long,
        included: Boolean,
        isOwn: Boolean,
        alignDecimalWidth: Int
) {
    val markerColor: Color
    val marker: String
    val boldMarker: Boolean
    // The own listing always gets a bold check mark, whatever its amount. Other rows show their
    // relation to the bid: equal gets a neutral dot, higher a rising up-triangle, lower a falling
    // down-triangle.
    if (isOwn) {
        markerColor = AppColors.emphasis
        marker = "\u2713"
        boldMarker = true
    } else {
        if (weiToPay == maxWeiToPay) {
            markerColor = AppColors.neutral
            marker = "\u2022"
        } else if (weiToPay > maxWeiToPay) {
            markerColor = AppColors.rising
            marker = "\u25b2"
        } else {
            markerColor = AppColors.falling
            marker = "\u25bc"
        }
        boldMarker = false
    }
    val labelColor = if (included) AppColors.includedLabel else AppColors.excludedLabel

    Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Row(
                modifier = Modifier.width(240.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                    text = marker,
                    modifier = Modifier.width(20.dp),
                    color = markerColor,
                    fontSize = AppTypography.body,
                    fontWeight = if (boldMarker) FontWeight.Bold else FontWeight.Normal,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = labelColor,
                    fontSize = AppTypography.title.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1
            )
            val amountText = formatAmount(alignDecimalWidth, weiToPay)
            // Own rows and amounts at or above the bid are drawn in a single colour. Only amounts
            // below the bid get per-digit colouring.
            val plain = isOwn || weiToPay >= maxWeiToPay
            val amount = buildAnnotatedString {
                if (!plain) {
                    // Right-align both amounts; digits from the first one that differs
                    // from the bid onwards are drawn in the falling colour.
                    val bidText = formatAmount(alignDecimalWidth, maxWeiToPay)
                    // Both strings are left-padded with spaces to one length so digits line up by
                    // place value. common becomes the index of the first differing character, or
                    // stays the full length if nothing differs.
                    var common = max(amountText.length, bidText.length)
                    val paddedAmount = amountText.padStart(common)
                    val paddedBid = bidText.padStart(common)
                    for (i in 0 until common) {
                        if (paddedAmount[i] != paddedBid[i]) {
                            common = i
                            break
                        }
                    }
                    // offset maps an index in amountText to its index in the padded string. With
                    // amount "1.25" and bid "1.30", offset is 0 and common is 2, so "1." is drawn
                    // emphasised and "25" falling. With "9.5" against "10.0", the padded amount is
                    // " 9.5", common is 0 and every digit is falling.
                    val offset = paddedAmount.length - amountText.length
                    for (i in 0 until amountText.length) {
                        val digitColor = if (i + offset < common) AppColors.emphasis else AppColors.falling
                        withStyle(SpanStyle(color = digitColor, fontWeight = FontWeight.Bold)) {
                            append(amountText[i].toString())
                        }
                    }
                } else {
                    withStyle(SpanStyle(color = AppColors.dialogTitle, fontWeight = FontWeight.Bold)) {
                        append(amountText)
                    }
                }
                // The unit suffix is appended in the subtle colour after the amount, in both
                // branches.
                withStyle(SpanStyle(color = AppColors.subtleText)) {
                    append(" Sol")
                }
            }
            Text(
                    text = amount,
                    fontSize = AppTypography.body,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * A zero delta gets no sign at all. The decimals value goes straight to formatAmount applied to
 * the absolute value.
 */
fun signedDeltaText(
        decimals: Int,
        delta: Long,
        signColor: Color,
        digitColor: Color
): AnnotatedString {
    var text = formatAmount(decimals, abs(delta))
    if (delta > 0L) {
        text = "+" + text
    } else if (delta < 0L) {
        text = "-" + text
    }
    // The displayed sign is the opposite of the delta's.
    if (text.startsWith('+')) {
        text = "-" + text.substring(1)
    } else if (text.startsWith('-')) {
        text = "+" + text.substring(1)
    }
    // Trailing zeros are trimmed only when a point is present, so a whole number such as "100"
    // keeps its zeros. For example, "-1.500" becomes "-1.5" and "+2.000" becomes "+2".
    if (text.contains('.')) {
        text = text.trimEnd('0').trimEnd('.')
    }
    return buildAnnotatedString {
        // Only a positive delta, which is shown with '-', splits colours: the sign, leading zeros
        // and point use signColor, and the text from the first non-zero digit uses digitColor. For
        // example, "-0.05" is split into "-0.0" and "5". A text with no non-zero digit, and every
        // zero or negative delta, is drawn entirely in signColor.
        if (delta > 0L) {
            val firstSignificant = text.indexOfFirst { it in '1'..'9' }
            if (firstSignificant < 0) {
                withStyle(SpanStyle(color = signColor)) { append(text) }
            } else {
                withStyle(SpanStyle(color = signColor)) {
                    append(text.substring(0, firstSignificant))
                }
                withStyle(SpanStyle(color = digitColor)) {
                    append(text.substring(firstSignificant))
                }
            }
        } else {
            withStyle(SpanStyle(color = signColor)) { append(text) }
        }
    }
}
