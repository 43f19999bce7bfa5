/*
 * Draws one listing as a card row: collapsed, it shows the collection tag with rank counts, a
 * signed spread against a comparison price, and the listing's own price; expanded, it adds detail
 * rows, a timed minimum-bid line and action chips. Collection data comes from two shared
 * view-model flows, collectionDetails (keyed by the uppercased collection) and listings (the
 * user's own listings), which are collected several times within the card. Expanding the card asks
 * the view model to load any missing details for this collection. Every action is a
 * caller-supplied callback, so the card only routes taps and holds no listing state of its own.
 */
package app.ui4

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.market.ListingCheckResult
import app.market.UserListing
import app.ui2.TensorSniperViewModel
import kotlin.math.abs
import kotlinx.coroutines.delay
import money.formatAmount
import money.formatPrice
import money.normalizePrice
import money.priceDigits
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.RewardRadius
import xyz.elmetor.gibmemestrategist.schemes.RewardTextSize

/**
 * Stateless apart from the pulse animation and the one-second clock; isExpanded, isLoading and the
 * selection flag all come from the caller, which must recompose with new values for the card to
 * change.
 */
@Composable
fun ListingCard(
  listing: UserListing,
  itemNames: Map<String, String>,
  isExpanded: Boolean,
  isLoading: Boolean,
  isSelectedForCopy: Boolean,
  onClick: () -> Unit,
  onLongPress: () -> Unit,
  onToggleCopySelection: () -> Unit,
  onEdit: () -> Unit,
  onRemove: () -> Unit,
  onRefreshStatus: () -> Unit,
  sellPrice: Long?,
  onSell: () -> Unit,
  reserveTopClearance: Int = 0,
  onDetails: () -> Unit,
  checkResult: ListingCheckResult?,
  onForceCancel: (() -> Unit)?,
  duplicateCopyNumber: Int? = null,
  tensorSniperViewModel: TensorSniperViewModel = viewModel(),
) {
  val cardShape = RewardRadius.sm
  // The transition runs whether or not isLoading is set; its value is only read in the loading
  // branch below.
  val infiniteTransition = rememberInfiniteTransition(label = "listingLoadingPulse")
  // Alpha sweeps from 0.04 to 0.14 over 1100 ms and then back, so one full pulse takes 2.2 s.
  val loadingAlpha by infiniteTransition.animateFloat(
    initialValue = 0.04f,
    targetValue = 0.14f,
    animationSpec = infiniteRepeatable(
      animation = tween(durationMillis = 1100, easing = LinearEasing),
      repeatMode = RepeatMode.Reverse
    ),
    label = "listingLoadingPulseAlpha"
  )
  // Expanded takes precedence, so an expanded card never pulses even while loading.
  val containerColor = when {
    isExpanded -> AppColors.background
    isLoading -> AppColors.surface.copy(alpha = loadingAlpha)
    else -> Color.Transparent
  }

  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(containerColor, if (isExpanded) cardShape else RectangleShape)
      .padding(horizontal = 8.dp, vertical = 4.dp)
  ) {
    val cachedDetails by tensorSniperViewModel.collectionDetails.collectAsState()
    // Null when the listing has no collection or the details map has no entry for its uppercased
    // key, which disables rank and cached comparison prices below.
    val cachedCollection = listing.collection?.uppercase()?.let { cachedDetails[it] }

    Row(
      modifier = Modifier.heightIn(min = 36.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Row(
        modifier = Modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Prefers a non-blank name from itemNames keyed by collection (an empty key when there is
        // none), then listing.name, then an empty string.
        val subtitle = itemNames[listing.collection ?: ""]?.takeIf { !it.isBlank() } ?: listing.name ?: ""
        // Without a collection the title is the first six characters of the mint; a duplicate
        // number is appended, e.g. "ABC" with copy 2 becomes "ABC #2".
        var title = listing.collection ?: listing.mint.take(6)
        if (duplicateCopyNumber != null) {
          title = "$title #$duplicateCopyNumber"
        }
        val spreadDetails by tensorSniperViewModel.collectionDetails.collectAsState()
        val spreadCollection = listing.collection?.uppercase()?.let { spreadDetails[it] }
        val userListings by tensorSniperViewModel.listings.collectAsState()

        val topSaleValue = spreadCollection?.topListings?.firstOrNull()?.price
        // Positive when this listing is priced above the cheapest cached listing, e.g. price 120
        // against a top price of 100 gives a spread of 20.
        val spreadValue = topSaleValue?.let { listing.price - it }
        val hasSpread = spreadValue != null && spreadValue > 0L
        val vmCollectionKey = listing.collection?.uppercase()
        val collectionListings = vmCollectionKey?.let { key ->
          userListings.filter { l -> l.collection?.uppercase() == key }
        } ?: emptyList()
        // Counts the user's own listings in this collection priced exactly at the cheapest cached
        // price; 0 when no top price is known.
        val sameTopSaleCount = topSaleValue?.let { top ->
          collectionListings.count { l -> l.price == top }
        } ?: 0
        // A badge appears only when the listing is above the cheapest price and the user has
        // listings in the collection: the count at the top price in dangerBright if any exist,
        // else the user's total count in that collection in warningBright, e.g. 3 listings, none
        // at the top, gives 3 in warningBright.
        val (badgeValue, badgeColor) = if (hasSpread && collectionListings.isNotEmpty()) {
          if (sameTopSaleCount > 0) {
            sameTopSaleCount to AppColors.dangerBright
          } else {
            collectionListings.size to AppColors.warningBright
          }
        } else {
          null to null
        }

        SelectableOption(
          title,
          subtitle,
          listing.collection,
          null,
          isSelectedForCopy,
          onClick,
          reserveTopClearance,
          badgeValue,
          badgeColor,
        )
        Spacer(Modifier.width(3.dp))

        // Rank of this listing: its place among the top listings, else the collection's own entry, else the ladder.
        val rank: Int? = if (cachedCollection != null) {
          // indexOfFirst yields -1 when the mint is absent, which takeIf turns into null; the
          // 0-based index becomes a 1-based rank, so index 0 is rank 1.
          val position = cachedCollection.topListings.indexOfFirst { it.mint == listing.mint }.takeIf { it >= 0 }
          if (position != null) {
            position + 1
          } else {
            // ownRank is used only when ownListing is this mint; otherwise the ladder entry's
            // rank, and null if neither matches.
            cachedCollection.ownListing?.takeIf { it.mint == listing.mint }?.let { cachedCollection.ownRank }
              ?: cachedCollection.ladder.firstOrNull { it.listing.mint == listing.mint }?.rank
          }
        } else {
          null
        }
        // A zero or negative listingCount becomes null, which suppresses the whole rank suffix.
        val total = cachedCollection?.listingCount?.takeIf { it > 0 }

        val allListings by tensorSniperViewModel.listings.collectAsState()
        val collectionKey = listing.collection?.uppercase()
        // Same count as collectionListings.size above, recomputed from a separate collection of
        // the listings flow.
        val collectionListingCount = collectionKey?.let { key ->
          allListings.count { it.collection?.uppercase() == key }
        } ?: 0

        // With a rank and total the label reads tag, " - ", rankLabel(rank), "/", the user's own
        // count in the collection, then "/" and the total listing count.
        val nameLabel: AnnotatedString = buildAnnotatedString {
          val tag = listing.collection
          if (tag != null && !tag.isBlank()) {
            // Accent colouring of the tag is tied to a positive reserveTopClearance.
            withStyle(SpanStyle(color = if (reserveTopClearance > 0) AppColors.accent else AppColors.textSecondary)) {
              append(tag)
            }
          } else {
            append(listing.mint.take(6) + "…")
          }
          if (rank != null && total != null) {
            append(" - ")
            // Rank 1 uses dangerBright, rank 2 positionSecond, and every lower rank warningBright.
            val positionColor = when (rank) {
              1 -> AppColors.dangerBright
              2 -> AppColors.positionSecond
              else -> AppColors.warningBright
            }
            withStyle(SpanStyle(color = positionColor)) {
              append(rankLabel(rank))
            }
            withStyle(SpanStyle(color = AppColors.textSecondary)) {
              append("/")
            }
            withStyle(SpanStyle(color = AppColors.accent)) {
              append(collectionListingCount.toString())
            }
            withStyle(SpanStyle(color = AppColors.textSecondary)) {
              append("/$total")
            }
          }
        }
        Text(
          text = nameLabel,
          color = AppColors.textSecondary,
          fontSize = RewardTextSize.body.sp,
          fontWeight = cardFontWeight(),
          overflow = TextOverflow.Clip,
          softWrap = false,
          maxLines = 1,
        )
      }
      // weight(1f) gives this row all remaining width so prices sit flush right; a plain click
      // here invokes onLongPress, not onClick.
      Row(
        modifier = Modifier.weight(1f).clickable(onClick = onLongPress),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // When this listing is already the cheapest, compare against the next one instead.
        val comparePrice = if (cachedCollection != null && cachedCollection.topListings.isNotEmpty()) {
          // Example: cached prices [100, 110]; if this listing is at index 0 the spread uses 110,
          // otherwise 100, including when the listing is not in the list at all.
          val listingRank = cachedCollection.topListings.indexOfFirst { it.mint == listing.mint }
          if (listingRank == 0) {
            cachedCollection.topListings.getOrNull(1)?.price
          } else {
            cachedCollection.topListings.firstOrNull()?.price
          }
        } else if (listing.floorPrice > 0L) {
          // Without cached details, a positive floorPrice is normalized before use; a zero floor
          // leaves no comparison and hides the spread.
          normalizePrice(listing.floorPrice)
        } else {
          null
        }
        // The larger digit count of the two prices is passed to formatSigned so the spread lines
        // up with the price text.
        val maxPriceWidth = maxOf(
          priceDigits(listing.price),
          comparePrice?.let { priceDigits(it) } ?: 0
        )
        // Negative when this listing is cheaper than the comparison price; formatSigned receives
        // both colours and chooses between them.
        val floorSpread = comparePrice?.let { listing.price - it }
        if (floorSpread != null) {
          Text(
            text = formatSigned(maxPriceWidth, floorSpread, AppColors.dangerBright, AppColors.positionSecond),
            fontSize = RewardTextSize.body.sp,
            fontWeight = cardFontWeight(),
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
          )
          Text(
            text = " • ",
            color = AppColors.textTertiary,
            fontSize = RewardTextSize.small.sp,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
          )
        }
        Text(
          text = styledPrice(formatSol(listing.price), AppColors.secondaryLight),
          fontSize = RewardTextSize.body.sp,
          fontWeight = cardFontWeight(),
          overflow = TextOverflow.Clip,
          softWrap = false,
          maxLines = 1,
        )
      }
    }

    if (isExpanded) {
      Spacer(Modifier.height(6.dp))
      val explorerId = listing.collection?.uppercase()
      val collectionDetails by tensorSniperViewModel.collectionDetails.collectAsState()
      val details = explorerId?.let { collectionDetails[it] }
      // Keyed on explorerId, so the request runs once per expansion and again only if the
      // collection changes; a null key requests nothing.
      LaunchedEffect(explorerId) {
        explorerId?.let { tensorSniperViewModel.loadMissingCollectionDetails(setOf(it)) }
      }
      val userListingsState = tensorSniperViewModel.listings.collectAsState()
      val listingsForCollection = userListingsState.value
      // Recomputed only when the listings list or collection key changes; holds the mints of all
      // the user's listings in this collection, or an empty set without a collection.
      val collectionMints = remember(listingsForCollection, explorerId) {
        if (explorerId == null) {
          emptySet<String>()
        } else {
          userListingsState.value
            .filter { it.collection?.uppercase() == explorerId }
            .map { it.mint }
            .toSet()
        }
      }
      showAllBidsDialog(collectionMints, listing.price, details, listing.mint)
      Spacer(Modifier.height(8.dp))
      if (!listing.description.isNullOrBlank()) {
        LabeledValueRow(stringResource(R.string.tag_0059_listing_details_about), formatDescription(listing.description))
      }
      // A listedAt of zero or less is shown as "-".
      LabeledValueRow(
        stringResource(R.string.tag_0115_row_enclave_type),
        if (listing.listedAt > 0L) formatListedAt(listing.listedAt) else "-"
      )
      LabeledValueRow(
        stringResource(R.string.tag_0057_listing_details_listing_price),
        formatSol(listing.price),
        valueColor = AppColors.secondaryLight
      )
      // A zero or negative last sale shows "-" in the dim surface colour instead of a price.
      LabeledValueRow(
        stringResource(R.string.tag_0060_listing_details_this_listing),
        if (listing.lastSalePrice > 0L) formatSol(listing.lastSalePrice) else "-",
        valueColor = if (listing.lastSalePrice > 0L) AppColors.secondaryLight else AppColors.surface,
      )
      LabeledValueRow(
        stringResource(R.string.tag_0058_listing_details_collection_floor),
        if (listing.collectionFloor > 0L) formatSol(listing.collectionFloor) else "-",
        valueColor = if (listing.collectionFloor > 0L) AppColors.secondaryLight else AppColors.surface,
      )
      val snipePrice = listing.sniperPrice
      val snipeValue = snipePrice?.let { formatSol(it) } ?: "-"
      // The sniper value turns to warning colour when the listing price is below it; a null sniper
      // price shows "-".
      val hasSniperActive = snipePrice != null && listing.price < snipePrice
      LabeledValueRow(
        stringResource(R.string.tag_0061_listing_details_sniper_wallshot),
        snipeValue,
        valueColor = when {
          snipePrice == null -> AppColors.surface
          hasSniperActive -> AppColors.warning
          else -> AppColors.secondaryLight
        }
      )
      // Difference is listing price minus sniper price, e.g. 90 against 100 gives −10, rendered
      // with a Unicode minus, the absolute amount and warning colour; zero or more gets a "+"
      // prefix.
      val snipeDiff = snipePrice?.let { listing.price - it }
      val snipeDiffValue = snipeDiff?.let { (if (it >= 0L) "+" else "\u2212") + formatAmount(abs(it)) } ?: "-"
      LabeledValueRow(
        stringResource(R.string.tag_0062_listing_details_to_sniper_wallshot),
        snipeDiffValue,
        valueColor = when {
          snipeDiff == null -> AppColors.surface
          snipeDiff >= 0L -> AppColors.secondaryLight
          else -> AppColors.warning
        }
      )
      ExternalValueRow(stringResource(R.string.tag_0055_listing_details_explorer), listing.mint)
      if (!listing.listingAccount.isNullOrBlank()) {
        ExternalValueRow(stringResource(R.string.tag_0040_common_listing), listing.listingAccount)
      }
      val tensorUrl = "https://www.tensor.trade/item/${listing.mint}"
      ExternalValueRow("Tensor", tensorUrl, stringResource(R.string.tag_0152_row_open_external_url))

      // The minimum-bid block needs an available check result and a non-null onForceCancel;
      // without either it is skipped entirely.
      if (checkResult != null && checkResult.isAvailable && onForceCancel != null) {
        // Epoch seconds, reset whenever a new check result timestamp arrives.
        var nowSeconds by remember(checkResult.updatedAt) { mutableStateOf(System.currentTimeMillis() / 1000L) }
        // Keeps the current time ticking so the freshness of the check result updates.
        LaunchedEffect(checkResult.updatedAt) {
          // The loop ends only when the effect is cancelled, i.e. when this block leaves
          // composition or updatedAt changes and the effect restarts.
          while (true) {
            delay(1000L)
            nowSeconds = System.currentTimeMillis() / 1000L
          }
        }
        // Recomputed each second as nowSeconds changes, so the colour and message age without a
        // new check result.
        val freshness = offerFreshness(checkResult.updatedAt, nowSeconds)
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
          Text(
            text = stringResource(R.string.tag_0017_common_min_bid),
            modifier = Modifier.width(120.dp),
            color = AppColors.textTertiary,
            fontSize = RewardTextSize.label.sp,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
          )
          // minBid is normalized before formatting and tinted with the freshness colour; a null
          // minBid shows "-".
          val minBidText = checkResult.minBid?.let {
            styledPrice(formatPrice(normalizePrice(it), true), freshness.color)
          }
          Text(
            text = minBidText ?: AnnotatedString("-"),
            modifier = Modifier.weight(1f),
            fontSize = RewardTextSize.small.sp,
            fontWeight = cardFontWeight(),
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
          )
          // This chip invokes onForceCancel and shares the freshness colour with the bid text.
          CompactActionChip(
            stringResource(R.string.tag_0329_action_all_bids),
            freshness.color,
            onForceCancel,
            false,
            modifier = Modifier.width(96.dp)
          )
        }
        if (freshness.message != null) {
          Spacer(Modifier.height(4.dp))
          Text(
            text = freshness.message,
            modifier = Modifier.padding(start = 120.dp),
            color = freshness.color,
            fontSize = RewardTextSize.tiny.sp,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
          )
        }
      }

      Spacer(Modifier.height(8.dp))
      Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // A positive sellPrice is shown with three decimals in the label; null or zero leaves just
        // "Sell".
        val sellLabel = if (sellPrice != null && sellPrice > 0L) {
          "Sell " + formatPrice(sellPrice, true, decimals = 3)
        } else {
          "Sell"
        }
        CompactActionChip(
          sellLabel,
          AppColors.secondaryLight,
          onSell,
          false,
          modifier = Modifier.weight(1f)
        )
        // This chip invokes onRefreshStatus.
        CompactActionChip(
          stringResource(R.string.tag_0012_action_place_bid),
          AppColors.positionSecond,
          onRefreshStatus,
          false,
          modifier = Modifier.weight(1f)
        )
        CompactActionChip(
          stringResource(R.string.tag_0280_action_edit),
          AppColors.accent,
          onEdit,
          false,
          modifier = Modifier.weight(1f)
        )
        CompactActionChip(
          stringResource(R.string.tag_0233_delete_item),
          AppColors.warning,
          onRemove,
          false,
          modifier = Modifier.weight(1f)
        )
        // The fixed 32 dp close chip invokes onDetails, while the four chips before it split the
        // rest of the width equally.
        CompactActionChip(
          "✕",
          AppColors.warning,
          onDetails,
          false,
          modifier = Modifier.width(32.dp)
        )
      }
    }
  }
}
