/*
 * Renders a sniper screen over a TensorSniperViewModel. It collects the view model's flows, hides
 * mints and filters by the search query, then sorts the rest by a saved sort choice and numbers
 * listings that share a name. Row callbacks store a listing in local pending state, and each
 * non-null pending value opens a confirmation dialog. Offer, listing-check, batch floor-match, buy
 * and sell states from the view model each map to an overlay or dialog drawn after the list. The
 * enclosing abstract class also declares node and future update operations that subclasses must
 * implement.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.viewmodel.compose.viewModel
import cache.CacheEntry
import common.approvalDialogSpec
import common.errorMessage
import app.wallet.ButtonRole
import app.wallet.DialogButton
import dialog.DialogSpec
import dialog.DialogStyle
import dialog.ProgressState
import futures.ListenerNode
import futures.PendingFuture
import futures.WaitNode
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import layout.CollapsingHeaderLayout
import layout.LocalCollapsibleHeader
import theme.LocalTopInset
import model.SniperListing
import notice.infoDialogSpec
import notice.successDialogSpec
import overlay.AppDialog
import overlay.LoadingOverlay
import overlay.ShowDialog
import progress.ProgressOverlay
import screen.BuyState
import screen.ListingCheckState
import screen.OfferReviewContent
import screen.OfferState
import screen.SellState
import screen.SniperHeader
import screen.SniperListingList
import screen.SortMode
import screen.TensorSniperViewModel
import screen.TensorSniperViewModel.BatchFloorMatchState
import units.lamportsToSol
import xyz.elmetor.gibmemestrategist.schemes.SchemeColors
import xyz.elmetor.gibmemestrategist.schemes.SchemeTypography
import xyz.elmetor.gibmemestrategist.schemes.SniperPreferences

/**
 * Holds the screen and a date helper in its companion, plus five abstract update operations on
 * WaitNode and PendingFuture that concrete subclasses provide.
 */
abstract class ComponentsKt {

    companion object {
        @JvmField
        var cacheEntry: CacheEntry? = null

        @JvmField
        var methodResolved: Boolean = false

        @JvmField
        var resolvedMethod: Method? = null

        /**
         * Selection, pinning and the search query belong to the caller, and this screen only
         * reports toggles back. The default view model comes from the nearest ViewModelStoreOwner,
         * so screens under the same owner share it.
         */
        @JvmStatic
        @Composable
        fun TensorSniperScreen(
            selectedMints: Set<String>,
            onToggleSelected: (String) -> Unit,
            searchQuery: String,
            pinnedMints: Set<String>,
            onTogglePinned: (String) -> Unit,
            viewModel: TensorSniperViewModel = viewModel()
        ) {
            // Each collectAsState subscribes for as long as the screen is composed, and any
            // emission recomposes the whole function.
            val listings by viewModel.listings.collectAsState()
            val isLoading by viewModel.isLoading.collectAsState()
            val summary by viewModel.summary.collectAsState()
            val processingMints by viewModel.processingMints.collectAsState()
            val offerPrices by viewModel.offerPrices.collectAsState()
            val collectionStats by viewModel.collectionStats.collectAsState()
            // Keys are collection names exactly as the stats give them, not uppercased like the
            // bid lookups below. A missing floor maps to null, and for a repeated name associate
            // keeps the last entry. The map is rebuilt only when collectionStats changes.
            val floorPriceByName = remember(collectionStats) {
                collectionStats.associate { stat -> stat.name to stat.floor?.lamports }
            }
            val pendingApproval by viewModel.pendingApproval.collectAsState()
            val buyState by viewModel.buyState.collectAsState()
            val sellState by viewModel.sellState.collectAsState()
            val ownedMints by viewModel.ownedMints.collectAsState()
            val hiddenMints by viewModel.hiddenMints.collectAsState()
            val offerState by viewModel.offerState.collectAsState()
            val listingCheck by viewModel.listingCheck.collectAsState()
            val batchFloorMatchState by viewModel.batchFloorMatchState.collectAsState()
            val collectionBids by viewModel.collectionBids.collectAsState()

            // The Unit key makes the refresh run once each time the screen enters composition, not
            // on every recomposition.
            LaunchedEffect(Unit) {
                viewModel.refresh()
            }

            // These pending values use remember, not rememberSaveable, so an open dialog closes
            // after a configuration change.
            var pendingDestroy by remember { mutableStateOf<SniperListing?>(null) }
            var pendingBidSale by remember { mutableStateOf<SniperListing?>(null) }

            val context = LocalContext.current
            // Restore the saved sort choice, falling back to price order
            val initialSortMode = remember {
                // Wrapping this in remember makes preferences get read once per composition entry;
                // a saved name that no longer matches a SortMode falls back to Price.
                val savedSortMode = SniperPreferences.sortMode(context)
                SortMode.values().firstOrNull { it.name == savedSortMode } ?: SortMode.Price
            }
            val initialDescending = remember { SniperPreferences.sortDescending(context) }
            // rememberSaveable keeps the user's sort across configuration changes, so the
            // preference values only seed the first composition.
            var sortMode by rememberSaveable { mutableStateOf(initialSortMode) }
            var descending by rememberSaveable { mutableStateOf(initialDescending) }
            var pendingAction by remember { mutableStateOf<SniperListing?>(null) }
            var pendingRemoval by remember { mutableStateOf<SniperListing?>(null) }
            var progressState by remember { mutableStateOf<ProgressState>(ProgressState.Idle) }
            val scope = rememberCoroutineScope()
            val listState = rememberLazyListState()

            // This also runs on first composition, writing back the values just read. Every later
            // change saves the new choice and jumps the list to its first item, because the old
            // scroll position no longer matches the new order.
            LaunchedEffect(sortMode, descending) {
                SniperPreferences.saveSort(context, sortMode.name, descending)
                listState.scrollToItem(0)
            }

            Column(modifier = Modifier.fillMaxSize().background(SchemeColors.background())) {
                // The approval dialog sits at the top of the column and appears whenever the view
                // model holds a pending request, whatever the buy or sell state.
                pendingApproval?.let { request ->
                    ShowDialog(approvalDialogSpec(request, { viewModel.dismissApproval() }))
                }

                // The header lambda is shared: it is drawn directly when the list is empty and
                // inside the collapsing layout otherwise.
                val header: @Composable () -> Unit = {
                    SniperHeader(
                        summary = summary,
                        listingCount = listings.size,
                        sortMode = sortMode,
                        descending = descending,
                        onSortModeChange = { sortMode = it },
                        onToggleDescending = { descending = !descending }
                    )
                }

                val bidsForSort by viewModel.collectionBids.collectAsState()
                // Hidden mints are dropped first. A blank query keeps everything; otherwise a
                // case-insensitive name match is required, so a listing with a null name is
                // excluded.
                val visibleListings = listings
                    .filter { !hiddenMints.contains(it.mint) }
                    .filter { searchQuery.isBlank() || it.name?.contains(searchQuery, ignoreCase = true) == true }
                // The branch is picked by ordinal, so it depends on SortMode's declaration order.
                // compareBy ranks null keys first. In mode 3, a listing with no name or no bids
                // for its uppercased name sorts before all priced ones in ascending order and
                // after them once the comparator is reversed.
                val comparator: Comparator<SniperListing> = when (sortMode.ordinal) {
                    0 -> compareBy { it.price }
                    1 -> compareBy { it.name }
                    2 -> compareBy { it.listedAt }
                    3 -> compareBy { listing ->
                        listing.name?.let { bidsForSort[it.uppercase(Locale.ROOT)] }?.bids?.firstOrNull()?.price
                    }
                    4 -> compareBy { listing ->
                        listing.name?.let { bidsForSort[it.uppercase(Locale.ROOT)] }?.bids?.size
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // sortedWith is stable, so listings with equal keys keep their order from the
                // filtered list.
                val sortedListings = if (descending) {
                    visibleListings.sortedWith(comparator.reversed())
                } else {
                    visibleListings.sortedWith(comparator)
                }

                // Listings sharing a name get numbered 1..n in display order
                val mintsByName = LinkedHashMap<String, MutableList<String>>()
                // Names are grouped after uppercasing with Locale.ROOT, so "Ape" and "APE" fall
                // into one group. Listings without a name are never numbered.
                for (listing in sortedListings) {
                    val name = listing.name
                    if (name != null) {
                        mintsByName.getOrPut(name.uppercase(Locale.ROOT)) { ArrayList() }.add(listing.mint)
                    }
                }
                // Only groups of two or more get numbers. Three "Ape" listings in display order
                // map to 1, 2 and 3, and a unique name gets no entry. Because numbering follows
                // the current order, changing the sort renumbers them.
                val duplicateNumbers = buildMap {
                    for ((_, mints) in mintsByName) {
                        if (mints.size > 1) {
                            mints.forEachIndexed { index, mint -> put(mint, index + 1) }
                        }
                    }
                }

                val topInset = LocalTopInset.current
                val collapsibleHeader = LocalCollapsibleHeader.current
                // With no rows, the collapsing layout is skipped, so the header is drawn here and
                // padded by the top inset itself.
                if (sortedListings.isEmpty()) {
                    Column(modifier = Modifier.padding(top = topInset)) {
                        header()
                    }
                }
                // The loading text appears only while nothing is visible; once any listing passes
                // the filters, the list shows even during a refresh.
                if (sortedListings.isEmpty() && isLoading) {
                    showTextBlock(stringResource(2131690311))
                } else if (sortedListings.isEmpty()) {
                    if (searchQuery.isNotBlank()) {
                        // "\u0001" marks where the search query is inserted into the template
                        val template = stringResource(2131690305, "\u0001")
                        // If a translation lacks the marker, indexOf returns -1 and the whole
                        // template is drawn plainly. With the marker at index 13, characters 0 to
                        // 12 use the primary color, the query uses the accent color, and the text
                        // resumes at index 14, so the marker itself is dropped.
                        val queryIndex = template.indexOf("\u0001")
                        val message = buildAnnotatedString {
                            if (queryIndex < 0) {
                                withStyle(SpanStyle(color = SchemeColors.textPrimary())) {
                                    append(template)
                                }
                            } else {
                                withStyle(SpanStyle(color = SchemeColors.textPrimary())) {
                                    append(template.substring(0, queryIndex))
                                }
                                withStyle(SpanStyle(color = SchemeColors.accent())) {
                                    append(searchQuery)
                                }
                                withStyle(SpanStyle(color = SchemeColors.textPrimary())) {
                                    append(template.substring(queryIndex + 1))
                                }
                            }
                        }
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(text = message, fontSize = SchemeTypography.bodySize())
                        }
                    } else {
                        // Reached when nothing is visible and no search is active, either because
                        // the view model has no listings or because all of them are hidden.
                        showTextBlock(stringResource(2131690304))
                    }
                } else {
                    // The watchlist is only collected while rows are shown.
                    val watchlist by viewModel.watchlist.collectAsState()
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Row callbacks only store the chosen listing in pending state. The
                        // dialogs that act on it are drawn after this column, so they are composed
                        // on top of the list.
                        CollapsingHeaderLayout(
                            collapsibleHeader,
                            topInset,
                            header = { header() },
                            content = {
                                SniperListingList(
                                    listState = listState,
                                    listings = sortedListings,
                                    selectedMints = selectedMints,
                                    pinnedMints = pinnedMints,
                                    duplicateNumbers = duplicateNumbers,
                                    onTogglePinned = onTogglePinned,
                                    onToggleSelected = onToggleSelected,
                                    ownedMints = ownedMints,
                                    watchlist = watchlist,
                                    offerPrices = offerPrices,
                                    processingMints = processingMints,
                                    floorPriceByName = floorPriceByName,
                                    viewModel = viewModel,
                                    onDestroy = { pendingDestroy = it },
                                    onSellToBid = { pendingBidSale = it },
                                    onAction = { pendingAction = it },
                                    onRemove = { pendingRemoval = it }
                                )
                            }
                        )
                    }
                }
            }

            // The title falls back to the first six characters of the mint when the listing has no
            // name. Confirming hides the mint, which drops it at the filter step, and then clears
            // the pending state. Cancel and outside dismissal both only clear it.
            pendingRemoval?.let { listing ->
                val title = stringResource(2131690309, listing.name ?: listing.mint.take(6))
                val body = stringResource(2131690308)
                val onConfirm = {
                    viewModel.hide(listing.mint)
                    pendingRemoval = null
                }
                val onCancel = { pendingRemoval = null }
                ShowDialog(
                    DialogSpec(
                        style = DialogStyle.ConfirmNeutral,
                        title = title,
                        body = body,
                        confirmButton = DialogButton("Confirm", onConfirm),
                        dismissButton = DialogButton("Cancel", onCancel),
                        onDismiss = onCancel
                    )
                )
            }

            // Each offer state maps to at most one overlay or dialog, and every dialog closes
            // through dismissOfferState. Idle and any state not listed draw nothing.
            when (val state = offerState) {
                is OfferState.Submitting, is OfferState.Loading, is OfferState.Cancelling -> {
                    LoadingOverlay()
                }
                is OfferState.Review -> {
                    AppDialog(
                        style = DialogStyle.ConfirmNeutral,
                        title = stringResource(2131690319, state.amount),
                        onDismiss = { viewModel.dismissOfferState() },
                        confirmButton = DialogButton(
                            stringResource(2131689968),
                            { viewModel.confirmOffer() },
                            ButtonRole.Affirm
                        ),
                        dismissButton = DialogButton(stringResource(2131689933), { viewModel.dismissOfferState() })
                    ) {
                        OfferReviewContent(state, viewModel)
                    }
                }
                is OfferState.Signing -> {
                    LoadingOverlay(stringResource(2131690278))
                }
                is OfferState.Confirming -> {
                    LoadingOverlay(stringResource(2131690277))
                }
                is OfferState.Placed -> {
                    ShowDialog(
                        successDialogSpec(
                            stringResource(2131690276, state.amount),
                            stringResource(2131690270),
                            { viewModel.dismissOfferState() }
                        )
                    )
                }
                is OfferState.Cancelled -> {
                    ShowDialog(
                        infoDialogSpec(
                            stringResource(2131690272, state.amount),
                            stringResource(2131690271),
                            { viewModel.dismissOfferState() }
                        )
                    )
                }
                is OfferState.Failed -> {
                    ShowDialog(
                        infoDialogSpec(
                            stringResource(2131690275),
                            errorMessage(state.error),
                            { viewModel.dismissOfferState() }
                        )
                    )
                }
                is OfferState.WalletError -> {
                    val dialogContext = LocalContext.current
                    // A blank wallet message is replaced by a resource string built from the error
                    // code.
                    val body = if (state.message.isNotBlank()) {
                        state.message
                    } else {
                        stringResource(2131690994, state.code)
                    }
                    val title = stringResource(2131690997)
                    val confirmLabel = stringResource(2131690996)
                    val cancelLabel = stringResource(2131690995)
                    // The context is captured during composition so the click handler can hand it
                    // to openWallet. Confirming does not clear the offer state itself.
                    val onConfirm = { viewModel.openWallet(dialogContext) }
                    val onCancel = { viewModel.dismissOfferState() }
                    ShowDialog(
                        DialogSpec(
                            style = DialogStyle.ConfirmNeutral,
                            title = title,
                            body = body,
                            confirmButton = DialogButton(confirmLabel, onConfirm),
                            dismissButton = DialogButton(cancelLabel, onCancel),
                            onDismiss = onCancel
                        )
                    )
                }
                OfferState.Idle -> {}
                else -> {}
            }

            // Listing-check results follow the same pattern, with every dialog closing through
            // dismissListingCheck. Closed, Idle and unlisted states draw nothing.
            when (val state = listingCheck) {
                is ListingCheckState.Checking -> {
                    LoadingOverlay(stringResource(2131690290, state.name))
                }
                is ListingCheckState.NotListed -> {
                    ShowDialog(
                        infoDialogSpec(state.title, stringResource(2131690291), { viewModel.dismissListingCheck() })
                    )
                }
                is ListingCheckState.OfferFound -> {
                    // The price is in lamports and goes through lamportsToSol before the formatter
                    // from LocalEthUsd. A negative price is treated as unreadable.
                    val formatter = LocalEthUsd()
                    val message = buildAnnotatedString {
                        append("NFT still listed.\n")
                        if (state.price >= 0L) {
                            append("Offer found: ")
                            append(formatter.format(lamportsToSol(state.price)))
                            append(" - tap Accept below to sell.")
                        } else {
                            append("Offer found - price couldn't be read.")
                        }
                        val bidHash = state.bidHash
                        // The bid hash is appended after a blank line, and only when it is present
                        // and not blank.
                        if (!bidHash.isNullOrBlank()) {
                            append("\n\nBid hash:\n" + bidHash)
                        }
                    }
                    // The plain body is empty because the styled message is passed as the extra
                    // argument.
                    ShowDialog(infoDialogSpec(state.title, "", { viewModel.dismissListingCheck() }, message))
                }
                is ListingCheckState.Sold -> {
                    ShowDialog(
                        infoDialogSpec(state.title, stringResource(2131690289), { viewModel.dismissListingCheck() })
                    )
                }
                is ListingCheckState.Failed -> {
                    ShowDialog(
                        infoDialogSpec(
                            stringResource(2131690288),
                            errorMessage(state.error),
                            { viewModel.dismissListingCheck() }
                        )
                    )
                }
                is ListingCheckState.Closed -> {}
                ListingCheckState.Idle -> {}
                else -> {}
            }

            // A floor-match preview follows the screen's current filter and sort order
            val batchState = if (batchFloorMatchState is BatchFloorMatchState.Preview) {
                // The explicit cast is needed because a delegated state property cannot be
                // smart-cast after the type check.
                val preview = batchFloorMatchState as BatchFloorMatchState.Preview
                // This repeats the filter and comparator from the list above, reading
                // collectionBids, which is the same flow as bidsForSort. Any change to one copy
                // must be mirrored in the other, or the preview order drifts from the screen.
                val previewListings = listings
                    .filter { !hiddenMints.contains(it.mint) }
                    .filter { searchQuery.isBlank() || it.name?.contains(searchQuery, ignoreCase = true) == true }
                val previewComparator: Comparator<SniperListing> = when (sortMode.ordinal) {
                    0 -> compareBy { it.price }
                    1 -> compareBy { it.name }
                    2 -> compareBy { it.listedAt }
                    3 -> compareBy { listing ->
                        listing.name?.let { collectionBids[it.uppercase(Locale.ROOT)] }?.bids?.firstOrNull()?.price
                    }
                    4 -> compareBy { listing ->
                        listing.name?.let { collectionBids[it.uppercase(Locale.ROOT)] }?.bids?.size
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val previewOrder = if (descending) {
                    previewListings.sortedWith(previewComparator.reversed())
                } else {
                    previewListings.sortedWith(previewComparator)
                }
                // The map gives each visible mint its row index. If the screen shows B then A,
                // matches listed as A, B become B, A. A match whose mint is not visible gets a
                // null position, so it sorts first.
                val positionByMint = previewOrder.mapIndexed { index, listing -> listing.mint to index }.toMap()
                preview.copy(matches = preview.matches.sortedWith(compareBy { positionByMint[it.mint] }))
            } else {
                batchFloorMatchState
            }
            // The three callbacks are passed in apply, confirm, dismiss order. States other than
            // Preview are passed through unchanged.
            renderState(
                batchState,
                { viewModel.applyBatchFloorMatch() },
                { viewModel.confirmBatchFloorMatch() },
                { viewModel.dismissBatchFloorMatch() }
            )

            pendingDestroy?.let { listing ->
                DestroyConfirmDialog(
                    listing,
                    {
                        // The view model is asked to destroy the listing before the pending state
                        // is cleared, so the dialog closes in the same click.
                        viewModel.destroy(listing)
                        pendingDestroy = null
                    },
                    { pendingDestroy = null }
                )
            }

            pendingBidSale?.let { listing ->
                val nameKey = listing.name?.uppercase(Locale.ROOT)
                // The bid used is the first one in the collection whose mint differs from this
                // listing's own mint. It is null when the listing has no name, the collection has
                // no bids entry, or every bid is on this same mint.
                val bidPrice = nameKey?.let { collectionBids[it] }?.bids?.firstOrNull { it.mint != listing.mint }?.price
                showTimeDialog(
                    listing,
                    bidPrice,
                    {
                        // The pending value is cleared before launching, so the dialog closes at
                        // once while the sale runs.
                        pendingBidSale = null
                        // This scope comes from rememberCoroutineScope, so leaving the screen
                        // cancels an unfinished sale. The ProgressState returned by sellToBid
                        // replaces progressState, which ProgressOverlay below then draws.
                        scope.launch {
                            progressState = viewModel.sellToBid(listing, bidPrice)
                        }
                    },
                    { pendingBidSale = null }
                )
            }

            // Drawn after the dialogs above, so its output is composed on top of them.
            ProgressOverlay(progressState)

            pendingAction?.let { listing ->
                ShowDialog(
                    DialogSpec(
                        style = DialogStyle.ConfirmNeutral,
                        title = stringResource(2131690287),
                        body = stringResource(2131690286),
                        confirmButton = DialogButton(
                            stringResource(2131689934),
                            {
                                // Confirming delists the listing and then clears the pending
                                // state. Dismiss and outside tap only clear it.
                                viewModel.delist(listing)
                                pendingAction = null
                            },
                            ButtonRole.Affirm
                        ),
                        dismissButton = DialogButton(
                            stringResource(2131689933),
                            { pendingAction = null },
                            ButtonRole.Dismiss
                        ),
                        onDismiss = { pendingAction = null }
                    )
                )
            }

            // Awaiting approval counts only while a request is actually pending. If the view model
            // reports AwaitingApproval with no request, the condition below passes and the result
            // dialog is shown for that state.
            val buyAwaitingApproval = buyState is BuyState.AwaitingApproval && pendingApproval != null
            val buySending = buyState is BuyState.Sending
            val buyInProgress = buySending || buyState is BuyState.Confirming || buyState is BuyState.Preparing
            val sellAwaitingApproval = sellState is SellState.AwaitingApproval && pendingApproval != null
            val sellSending = sellState is SellState.Sending
            val sellInProgress = sellSending || sellState is SellState.Confirming || sellState is SellState.Preparing
            // Only Sending shows a blocking overlay. Preparing and Confirming show nothing, and
            // they also suppress the result dialog.
            if (buySending || sellSending) {
                LoadingOverlay()
            }
            // A result dialog appears for any buy state that is not Idle, not waiting on a live
            // approval and not in progress. Resetting the state to Idle is what removes it. The
            // sell dialog below follows the same rule.
            if (buyState !is BuyState.Idle && !buyAwaitingApproval && !buyInProgress) {
                ResultDialog(buyState, { viewModel.resetBuyState() })
            }
            if (sellState !is SellState.Idle && !sellAwaitingApproval && !sellInProgress) {
                showResultDialog(sellState, { viewModel.resetSellState() })
            }
        }

        @JvmStatic
        fun formatTimestamp(epochSeconds: Long): String {
            // Zero and negative inputs both produce a dash, so an unset time never prints as the
            // epoch.
            if (epochSeconds <= 0) return "-"
            // A new formatter is created on each call, so no instance is shared between threads.
            // Locale.ROOT fixes the digits, while the time zone is the JVM default.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
            // Seconds become milliseconds here; for example, 60 is 60000 ms, which prints as
            // 1970-01-01 00:01 under UTC.
            val date = Date(epochSeconds * 1000)
            return sdf.format(date)
        }
    }

    /**
     * Accepts a null next node as well as a node, and a null thread as well as a thread.
     */
    abstract fun setNext(node: WaitNode, next: WaitNode?)

    abstract fun setThread(node: WaitNode, thread: Thread?)

    /**
     * Takes an expected and a new listener node, either of which may be null, and returns a
     * Boolean result. The value and waiter variants below follow the same shape.
     */
    abstract fun compareAndSetListeners(future: PendingFuture, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun compareAndSetValue(future: PendingFuture, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(future: PendingFuture, expect: WaitNode?, update: WaitNode?): Boolean
}
