/*
 * Renders one row of a lazy ticker list. It picks the bid at index, then works out a lead amount
 * and a badge colour from the cached scope entry for that bid's state PDA. It passes these, along
 * with the current value of each MutableState, into TickerRow. Because each .value is read inside
 * the composable, the row recomposes when those states change. Row callbacks either call the view
 * model directly or are wrapped in SetValueAction, SwitchLambda and BidActionLambda, all bound to
 * this bid.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.actions.SwitchLambda
import app.market.UserBid
import app.rows.TickerRow
import app.watcher.WatcherConfig

class TickerRowContentLambda(
    private val tickers: List<UserBid>,
    private val showBids: Boolean,
    private val showAsks: Boolean,
    private val compact: Boolean,
    private val enabled: Boolean,
    private val selectedTickers: Set<String>,
    private val viewModel: TensorSniperViewModel,
    private val bidsByTicker: MutableState<Map<String, ScopeCacheEntry>>,
    private val statusesByTicker: MutableState<Map<String, Any?>>,
    private val pendingTickers: MutableState<Set<String>>,
    private val filterText: MutableState<String>,
    private val checkedTickers: MutableState<Set<String>>,
    private val priceMap: MutableState<Map<String, Any?>>,
    private val onTickerClick: (UserBid) -> Unit,
    private val onSelect: MutableState<Any?>,
    private val onDeselect: MutableState<Any?>,
    private val onAction: MutableState<Any?>,
    private val badgeMap: MutableState<Map<String, WatcherConfig>>,
    private val onDetails: MutableState<Any?>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val bid = tickers[index]
        val multi = bid.tickers.size > 1
        // Both flags are chosen per row by ticker count: a bid with two or more tickers uses
        // showBids and compact, otherwise showAsks and enabled.
        val bidsShown = if (multi) showBids else showAsks
        val asksShown = if (multi) compact else enabled
        // Editing is offered only for trait mode bids that list at least one ticker, and only when
        // bidsShown is true (see canEdit below).
        val isTrait = bid.mode == "trait" && bid.tickers.isNotEmpty()
        val cache = bidsByTicker.value
        val entry = cache[bid.bidStatePda]
        val floorLamports = entry?.floorCollectionExt
        val priceLamports = bid.priceLamports

        val leadLamports: Long?
        val tone: BadgeColor
        // Without a cache entry the row shows no lead amount and the default badge.
        if (entry != null) {
            val collectionLamports = entry.floorCollectionExt
            // Collection mode compares only the collection floor: with a price of 100, a floor of
            // 120 is red and a floor of 90 or null is default; the floor is shown as the lead
            // either way.
            if (entry.isCollectionMode) {
                leadLamports = collectionLamports
                tone = if (collectionLamports != null && collectionLamports > priceLamports)
                    BadgeColor.RED
                else
                    BadgeColor.DEFAULT
            } else {
                val rankList =
                    if (collectionLamports != null) listOf(collectionLamports) else emptyList()
                // Trait mode pools the competing trait amounts with the floor, if one exists,
                // before keeping only amounts strictly above the price.
                val merged = entry.competingTraitAmountsExt + rankList
                val beating = merged.filter { it > priceLamports }
                // The lead is taken from the amounts above the price when that yields a non-null
                // value, otherwise from the competing trait amounts alone.
                leadLamports = beating.t1() ?: entry.competingTraitAmountsExt.q1()

                val byName = entry.perTickerSummary.associateBy { it.ticker }
                // A ticker counts as beating the price only if its summary has a highest bid
                // strictly above it; tickers missing from the summary count as not beating.
                val beats = bid.tickers.map { name ->
                    val highest = byName[name]?.highestBidLamports
                    highest != null && highest > priceLamports
                }
                val anyBeats = beats.any { it }
                // The isNotEmpty check is needed because all() on an empty list is true, which
                // would turn a row with no tickers red.
                val allBeats = bid.tickers.isNotEmpty() && beats.all { it }
                // floorBeats alone forces red even when no ticker beats the price. Example: price
                // 100, ticker A at 120 and ticker B at 80, no floor gives orange; adding a floor
                // of 110 makes it red.
                val floorBeats = collectionLamports != null && collectionLamports > priceLamports

                // Red when the floor or every ticker outbids this price, orange when only some do
                tone = if (floorBeats || allBeats) {
                    BadgeColor.RED
                } else if (anyBeats) {
                    BadgeColor.ORANGE
                } else {
                    BadgeColor.DEFAULT
                }
            }
        } else {
            leadLamports = null
            tone = BadgeColor.DEFAULT
        }

        // When there is no cache entry, the summary and competitor lists fall back to empty and
        // the watched tickers fall back to the bid's own tickers.
        val cachedEntry = cache[bid.bidStatePda]
        val hasResponse = cachedEntry?.hasReceivedResponse == true
        val checkedNow = checkedTickers.value
        // A row shows as running while its bid state PDA is in pendingTickers.
        val pending = pendingTickers.value.contains(bid.bidStatePda)
        val perTicker = cachedEntry?.perTickerSummary ?: emptyList()
        val competing = cachedEntry?.competingBids ?: emptyList()
        val bidTickers = cachedEntry?.bidTickers ?: bid.tickers
        val statuses = statusesByTicker.value
        val filter = filterText.value
        val prices = priceMap.value
        val watcher = badgeMap.value[bid.bidStatePda]
        // True only when a watcher config exists for this PDA and reports itself enabled.
        val watcherEnabled = watcher != null && watcher.isEnabled()
        val selected = selectedTickers.contains(bid.bidStatePda)

        // showStartButton follows checkedTickers, while selectedForBadge uses the separate
        // selectedTickers set given to the constructor.
        TickerRow(
            row = bid,
            selectedForBadge = selected,
            statuses = statuses,
            floorCollectionExt = floorLamports,
            highestExt = leadLamports,
            badgeColor = tone,
            hasReceivedResponse = hasResponse,
            isTaskRunning = pending,
            isBidsTab = bidsShown,
            summary = perTicker,
            competitors = competing,
            watchedTickers = bidTickers,
            filterText = filter,
            selectedTickers = checkedNow,
            currentPrices = prices,
            onCheckToggle = { viewModel.toggleSelection(it) },
            onDeselect = { viewModel.clearSelection() },
            onSelectAll = { viewModel.selectAllTickers(it) },
            onClickBadge = SwitchLambda(25, onTickerClick, bid),
            onSelect = SetValueAction(bid, onSelect, 1),
            onDeselectTicker = SetValueAction(bid, onDeselect, 2),
            onAction = SetValueAction(bid, onAction, 3),
            onSubmit = BidActionLambda(viewModel, bid, checkedTickers, 1),
            showStartButton = checkedNow.isNotEmpty(),
            canEdit = isTrait && bidsShown,
            canDelete = asksShown,
            isWatcherEnabled = watcherEnabled,
            onClickRow = SetValueAction(bid, onDetails, 0),
        )
    }
}
