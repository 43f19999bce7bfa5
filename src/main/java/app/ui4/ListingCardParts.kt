package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.market.CompetingListingRow
import app.market.CompetingListingsResponse
import app.market.ListingCheckResult
import app.market.UserLadderEntry
import app.market.UserListing
import app.tensor.TensorRepository2
import kotlin.math.abs
import money.formatAmount
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.RewardTextSize

// The parts of the listing card (ListingCard, ComponentsKt.10.kt), under the names the card calls.

// A listing's fields as the card reads them (lamport amounts of 0 are unknown).
val UserListing.name: String? get() = ticker
val UserListing.price: Long get() = priceLamports
val UserListing.floorPrice: Long get() = floorLamports
val UserListing.collectionFloor: Long get() = floorLamports
val UserListing.lastSalePrice: Long get() = lastSaleLamports
val UserListing.description: String? get() = collectionLabel
/** The listing's transaction, what the card's listing row points at. */
val UserListing.listingAccount: String? get() = txSignature
/** No sniper price is served for a listing: the card shows "-". */
val UserListing.sniperPrice: Long? get() = null

// The competing listings of a listing's ticker, as the card's rank reads them.
val CompetingListingsResponse.topListings: List<CompetingListingRow> get() = top
val CompetingListingsResponse.ownRank: Int? get() = userPosition
val CompetingListingsResponse.ladder: List<UserLadderEntry> get() = userRows
val CompetingListingsResponse.listingCount: Int get() = totalCount
val CompetingListingRow.mint: String get() = mintPubkey
val CompetingListingRow.price: Long get() = priceLamports
val UserLadderEntry.listing: CompetingListingRow get() = row
val UserLadderEntry.rank: Int get() = position

// The offer check of a listing: an offer stands when the check found one.
val ListingCheckResult.isAvailable: Boolean get() = hasOffer
val ListingCheckResult.updatedAt: Long get() = checkedAt
val ListingCheckResult.minBid: Long? get() = bestBidLamports

/** The offer cache's age as the card shows it: the colour of its min bid and an optional warning. */
data class ListingOfferFreshness(val color: Color, val message: String?)

/** The offer cache's age colour and warning ([offerCacheStatus]). */
@Composable
fun offerFreshness(updatedAtSeconds: Long, nowSeconds: Long): ListingOfferFreshness =
    offerCacheStatus(updatedAtSeconds, nowSeconds).let { ListingOfferFreshness(it.color, it.warning) }

/** My listings (the view model's listing source), collected as the card reads them. */
@Composable
fun TensorRepository2.collectAsState(): State<List<UserListing>> = listingsFlow.collectAsState()

/** The card's place among the competing listings: 1st, 2nd, ... */
fun rankLabel(rank: Int): String = formatPosition(rank)

fun cardFontWeight(): FontWeight = FontWeight.Medium

fun styledPrice(text: String, color: Color): AnnotatedString = buildAnnotatedString {
    withStyle(SpanStyle(color = color)) { append(text) }
}

/**
 * The spread with its sign, padded to [width] digits so it lines up with the price: above the
 * comparison price in [aboveColor], at or below it in [belowColor].
 */
fun formatSigned(width: Int, value: Long, aboveColor: Color, belowColor: Color): AnnotatedString = buildAnnotatedString {
    withStyle(SpanStyle(color = if (value > 0L) aboveColor else belowColor)) {
        append((if (value > 0L) "+" else if (value < 0L) "\u2212" else " ") + formatAmount(abs(value)).padStart(width, '\u2007'))
    }
}

/** A listing's about text, on one line. */
fun formatDescription(description: String?): String = description.orEmpty().replace('\n', ' ').trim()

/** When a listing was listed (milliseconds, as formatDateTime takes them), as day, month and time ([app.ui.BidComposables.formatDateTime]). */
fun formatListedAt(listedAt: Long): String = app.ui.BidComposables.formatDateTime(listedAt)

/** The card's detail row: a label and its value in [valueColor] ([PreviewCard]). */
@Composable
fun LabeledValueRow(label: String, value: String, valueColor: Color = AppColors.secondaryLight) = PreviewCard(label, value, valueColor)

/** A row whose value (a mint, an address, a link) is copied on a tap; [displayText] replaces it on screen. */
@Composable
fun ExternalValueRow(label: String, value: String?, displayText: String? = null) = StatusMessage(label, value.orEmpty(), displayText)

/** The competing listings of the listing's ticker against its price ([LadderResults]). */
@Composable
fun showAllBidsDialog(selected: Set<String>, price: Long, details: CompetingListingsResponse?, mint: String) =
    LadderResults(selected, price, details, mint)

/** The card's option image where the listing may have no collection and the card passes no size. */
@Composable
fun SelectableOption(title: String, subtitle: String, image: String?, modifier: Modifier?, isSelected: Boolean, onClick: (() -> Unit)?, indicator: Int, count: Int?, countColor: Color?) =
    SelectableOption(title, subtitle, image ?: title, modifier ?: Modifier.size(30.dp), isSelected, onClick, indicator, count, countColor)

/** A small outlined action in [color]; a spinner replaces the label while [loading]. */
@Composable
fun CompactActionChip(label: String, color: Color, onClick: () -> Unit, loading: Boolean, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = modifier.height(28.dp).border(1.dp, color, shape).background(color.copy(alpha = 0.08f), shape)
            .clickable(enabled = !loading, onClick = onClick).padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(12.dp), color = color, strokeWidth = 1.5.dp)
        } else {
            Text(label, color = color, fontSize = RewardTextSize.small.sp, fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Clip, softWrap = false, maxLines = 1)
        }
    }
}
