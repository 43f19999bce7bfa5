/*
 * Draws one listing row in a lazy list by gathering everything ListingCard needs for the listing
 * at the given index. Details, selection, expansion and ranking are looked up by mint. Validity,
 * horizon rank and price are looked up by the ticker in upper case. The states are read during
 * composition, so a change to any of them recomposes the row. Callbacks are built around the card;
 * most are remembered per card so they stay stable across recompositions.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.wallet.ActionLambda
import app.ui4.ListingCard
import app.market.UserListing
import app.market.ListingCheckResult
import java.util.Locale

internal class CardRowContent(
    private val items: List<UserListing>,
    private val selectedKeys: Set<String>,
    private val expandedKeys: Set<String>,
    private val rankings: Map<String, Int>,
    private val onAddClick: (UserListing) -> Unit,
    private val onRemoveClick: (UserListing) -> Unit,
    private val detailsMap: androidx.compose.runtime.State<*>,
    private val validSymbols: androidx.compose.runtime.State<*>,
    private val horizonPowers: androidx.compose.runtime.State<*>,
    private val horizonRanks: androidx.compose.runtime.State<*>,
    private val prices: Map<String, Long>,
    private val viewModel: TensorSniperViewModel,
    private val onEdit: androidx.compose.runtime.State<*>,
    private val onDelete: androidx.compose.runtime.State<*>,
    private val onMove: androidx.compose.runtime.State<*>,
    private val onLongPress: androidx.compose.runtime.State<*>
) {
    @Composable
    public operator fun invoke(itemScope: LazyItemScope, itemIndex: Int) {
        val card = items.get(itemIndex);
        // Details are keyed by mint; a listing not yet checked gives null.
        val detail = (detailsMap.value as Map<*, *>).get(card.mint) as ListingCheckResult?;
        val ticker = card.ticker;
        // Locale.ROOT keeps the case mapping independent of the device language, so "bonk" always
        // becomes "BONK".
        val final = if (ticker != null) { ticker.uppercase(Locale.ROOT); } else { null; };
        // A listing without a ticker is never valid.
        val isValid = final != null && (validSymbols.value as Set<*>).contains(final);
        val horizonPowers = this.horizonPowers.value as Map<String, *>;
        val isSelected = selectedKeys.contains(card.mint);
        val isExpanded = expandedKeys.contains(card.mint);
        val horizonRanks = this.horizonRanks.value as Map<*, *>;
        val ticker2 = card.ticker;
        val final2 = if (ticker2 != null) { ticker2.uppercase(Locale.ROOT); } else { null; };
        val rank = horizonRanks.get(final2) as Int?;
        // A ticker with no rank entry, or no ticker at all, shows rank 0.
        val rank2 = if (rank != null) { rank; } else { 0; };
        val ticker3 = card.ticker;
        val final3 = if (ticker3 != null) { ticker3.uppercase(Locale.ROOT); } else { null; };
        // Price stays null when the ticker is missing or absent from the map.
        val price = if (final3 != null) { prices.get(final3); } else { null; };
        // The offer action exists only when the check found an offer with both a best bid and a
        // bid account; otherwise ListingCard gets null.
        val panelLoadState = if (detail != null && detail.hasOffer && detail.bestBidLamports != null && detail.bidAccount != null) {
            PageActionLambda(viewModel, card, 0);
        } else {
            null;
        }
        // The remembered callbacks are keyed on the card, so a new listing at this index gets
        // fresh ones. PageActionLambda and ActionLambda are created anew on every composition.
        ListingCard(
            card,
            horizonPowers,
            isSelected,
            isValid,
            isExpanded,
            remember(onAddClick, card) { StringActionLambda(onAddClick, card, 0) },
            remember(onRemoveClick, card) { StringActionLambda(onRemoveClick, card, 1) },
            remember(card) { StateSetter(card, onEdit, 1) },
            remember(card) { StateSetter(card, onDelete, 2) },
            remember(card) { StateSetter(card, onMove, 3) },
            PageActionLambda(viewModel, card, 1),
            price,
            ActionLambda(card, viewModel, prices, 5),
            rank2,
            remember(card) { StateSetter(card, onLongPress, 0) },
            detail,
            panelLoadState,
            rankings.get(card.mint),
            null
        );
    }
}
