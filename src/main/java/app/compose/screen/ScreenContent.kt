/*
 * Packs many small two-argument lambdas into one function class: each instance holds a kind number
 * and one captured value, and invoke switches on the kind. Depending on the kind, invoke runs a
 * composable UI body, a drag handler, a snapshot-change observer, a state saver, a modifier fold
 * step or an exit-transition check. Composable kinds go through render, which treats the first
 * argument as the Composer and the second as change flags. The other kinds read both arguments as
 * plain data. Instances share no state; whatever a body needs arrives through the captured
 * renderTarget.
 */
@file:OptIn(InternalComposeApi::class)

package app.compose.screen

import androidx.compose.animation.EnterExitState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.collection.IdentityArraySet
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.materialize
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallet.ActionInvoker
import app.actions.ScreenNavigator
import app.compose.lists.LazyContent
import app.compose.rows.ReportContent
import app.market.MarketEvent
import app.market.Quote
import app.market.QuoteError
import app.state.ScreenState
import app.tournament.TournamentMessage
import app.tournament.TournamentTiming
import app.ui.common.ScreenStatePanel
import app.ui.common.formatDecimal
import app.ui.compose.DialogAction
import app.ui.compose.DialogActionContent
import app.ui.compose.rememberLinkFormatter
import app.ui.format.SignatureList
import app.ui.format.formatAnnotated
import app.ui.format.formatDuration
import app.ui.format.formatTimeWindow
import app.ui.rows.InfoRow
import app.ui.rows.LinkRow
import app.ui.rows.TransactionLink
import app.ui.rows.errorMessage
import app.ui.sections.DeltaSection
import app.ui.sections.resolveColor
import app.ui.text.bodyTextStyle
import app.ui2.ActivityItem
import app.ui2.BackButton
import app.ui2.ClaimFailed
import app.ui2.ClaimPending
import app.ui2.ClaimPreview
import app.ui2.ClaimSubmitted
import app.tournament.Claimed
import app.ui2.ClaimedPartially
import app.ui2.Completed
import app.ui2.Confirmed
import app.ui2.Confirming
import app.ui2.DismissButtonContent
import app.ui2.ErrorState5
import app.ui2.FailedResult2
import app.ui2.FailureReason
import app.ui2.MainViewModel
import app.ui2.Outcome
import app.ui2.PaymentSuccess
import app.ui2.QuoteState
import app.ui2.RegistryReport
import app.ui2.Reverted
import app.ui2.StatusNote
import app.ui2.Submitted
import app.ui2.SubmittedState
import app.ui2.SubmittingState6
import app.ui2.SummaryCard
import app.ui2.SummaryState
import app.wallet.AccountEntry
import app.wallet.TextButtonContent
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.Channel
import dorravia.ScanDelta
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.GameWalletCards
import xyz.elmetor.gibmemestrategist.schemes.TextSizes
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.animation.ExitTransition

/**
 * Lambdas sharing one class: [renderKind] picks the body, [renderTarget] is the value it captured.
 */
class ScreenContent(
    val renderKind: Int,
    val renderTarget: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Builds kind 2, which makes the given typography's bodyLarge style the current text style for
     * a text-button body.
     */
    constructor(typography: Typography) : this(2, typography)

    /**
     * Builds kind 25, which wraps the given save function so that its list result is checked item
     * by item before it is returned.
     */
    constructor(save: (SaverScope, Any?) -> Any?) : this(25, save)

    /** Runs [content] with the composer and change flags this lambda was called with. */
    private fun render(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? {
        // A @Composable () -> Unit is called here as a plain function of the composer and an Int
        // of change flags, so the flags, which may arrive as any Number, are narrowed with toInt
        // before the call.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer as Composer, (changed as Number).toInt())
        // Every composable kind returns Unit through this helper.
        return Unit
    }

    /**
     * invoke casts its arguments according to the stored kind: composable kinds read p1 as the
     * Composer and p2 as the change flags, while other kinds read them as a change set, a pointer
     * change and offset, a saver scope with a value, an accumulated modifier with an element, or
     * two enter/exit states. Arguments of the wrong shape for the stored kind fail with a
     * ClassCastException at the first cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (renderKind) {
            0 -> return render(p1, p2) {
                ScreenFrame(renderTarget as Modifier)
            }
            1 -> {
                (renderTarget as DragHandler).onDrag(p2 as Offset)
                return Unit
            }
            2 -> return render(p1, p2) {
                ProvideTextStyle((renderTarget as Typography).bodyLarge, TextButtonContent.content)
            }
            3 -> { // applied snapshot changes: queue invalidations while the recomposer is at least idle
                val changed = p1 as Set<Any>
                val recomposer = renderTarget as Recomposer
                // stateLock guards both the recomposer's state and snapshotInvalidations, and
                // deriveStateLocked must run while the lock is held. The block yields the
                // continuation that deriveStateLocked returns, or null when the state is below
                // Idle; in that case nothing is queued.
                val continuation = synchronized(recomposer.stateLock) {
                    if (recomposer._state.value >= Recomposer.State.Idle) {
                        // Both branches apply the same filter: a value is queued unless it is a
                        // StateObjectImpl that no composition has read, so states observed only
                        // elsewhere trigger no recomposition. The IdentityArraySet branch walks
                        // the set with fastForEach, and any other Set uses its iterator.
                        if (changed is IdentityArraySet<*>) {
                            (changed as IdentityArraySet<Any>).fastForEach { value ->
                                if (value !is StateObjectImpl || value.isReadIn(ReaderKind.Composition)) {
                                    recomposer.snapshotInvalidations.add(value)
                                }
                            }
                        } else {
                            for (value in changed) {
                                if (value is StateObjectImpl && !value.isReadIn(ReaderKind.Composition)) {
                                    continue
                                }
                                recomposer.snapshotInvalidations.add(value)
                            }
                        }
                        recomposer.deriveStateLocked()
                    } else {
                        null
                    }
                }
                // The continuation is resumed only after the synchronized block has ended, so the
                // resumption does not run while stateLock is held. A null continuation means there
                // is no waiter to wake.
                continuation?.resume(Unit)
                return Unit
            }
            4 -> { // forwards applied changes that a snapshot flow may have read
                val changed = p1 as Set<Any>
                // Kind 4 looks for the first value that could matter to a snapshot flow: any value
                // that is not a StateObjectImpl, or one that a snapshot flow has read. On the
                // first match the whole change set, not just that value, is offered to the
                // captured channel once, and the loop stops. If nothing matches, nothing is sent.
                // For example, a set of three states in which only the third was read by a flow
                // still sends all three.
                for (value in changed) {
                    if (value is StateObjectImpl && !value.isReadIn(ReaderKind.SnapshotFlow)) {
                        continue
                    }
                    (renderTarget as Channel<Set<Any>>).trySend(changed)
                    break
                }
                return Unit
            }
            5 -> return render(p1, p2) {
                val corner = 12.dp
                // The panel is 92 percent of the available width, and its height stays between 120
                // and 480 dp. The same 12 dp value rounds the corners and pads the top and bottom.
                Column(
                    Modifier
                        .fillMaxWidth(0.92f)
                        .heightIn(120.dp, 480.dp)
                        .clip(RoundedCornerShape(corner))
                        .background(ThemeColors.surface)
                        .padding(horizontal = 16.dp, vertical = corner),
                ) {
                    Text(
                        stringResource(2131690411),
                        color = ThemeColors.textPrimary,
                        fontSize = TextSizes.title.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(Modifier.height(8.dp))
                    Divider(color = ThemeColors.accent.copy(alpha = 0.25f))
                    Spacer(Modifier.height(8.dp))
                    // Only events whose status is exactly "sold" or "bid_accepted" count as sales;
                    // any other status, including a different letter case, is left out.
                    val sales = (renderTarget as Iterable<MarketEvent>).filter {
                        it.status == "sold" || it.status == "bid_accepted"
                    }
                    if (sales.isEmpty()) {
                        Text(
                            stringResource(2131690409),
                            Modifier.fillMaxWidth().padding(vertical = 24.dp),
                            color = ThemeColors.textSecondary,
                            fontSize = TextSizes.body.sp,
                        )
                    } else {
                        // The expanded flag is keyed on the sales count, so when the number of
                        // sales changes a fresh flag starting at false is created and the list
                        // collapses again.
                        val expanded = remember(sales.size) { mutableStateOf(false) }
                        val collapsible = sales.size > 10
                        // With more than ten sales the list starts collapsed to the first ten: 14
                        // sales show 10 until expanded becomes true, while 10 or fewer are always
                        // shown in full. LazyContent receives the visible slice, the full list and
                        // the flag.
                        val shown = if (collapsible && !expanded.value) sales.take(10) else sales
                        LazyColumn(
                            Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                            content = LazyContent(shown, collapsible, expanded, sales, 1),
                        )
                    }
                }
            }
            6 -> return render(p1, p2) {
                val action = renderTarget as DialogAction
                val resolved = resolveColor(action.color)
                // When resolveColor yields null, textSecondary is used. A disabled action always
                // gets muted, whatever its own color.
                var color = resolved ?: ThemeColors.textSecondary
                if (!action.enabled) {
                    color = ThemeColors.muted
                }
                TextButton(onClick = action.onClick, enabled = action.enabled) {
                    DialogActionContent(action, color)
                }
            }
            7 -> return render(p1, p2) {
                Column {
                    val delta = renderTarget as ScanDelta
                    // On the first scan a single summary line replaces the sections. With added
                    // rows whose counts are 3 and 2, total is 5 and the row count passed alongside
                    // it is 2.
                    if (delta.firstScan) {
                        var total = 0
                        for (row in delta.added) {
                            total += row.count
                        }
                        Text(
                            stringResource(2131690037, total, delta.added.size),
                            color = ThemeColors.textSecondary,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                    } else {
                        // Later scans show only the non-empty sections, and the 8 dp gap appears
                        // only when there are both added and removed rows.
                        if (delta.added.isNotEmpty()) {
                            DeltaSection("Added to Owned", delta.added, ThemeColors.success)
                        }
                        if (delta.added.isNotEmpty() && delta.removed.isNotEmpty()) {
                            Spacer(Modifier.height(8.dp))
                        }
                        if (delta.removed.isNotEmpty()) {
                            DeltaSection("Removed from wallet", delta.removed, ThemeColors.error)
                        }
                    }
                }
            }
            8 -> return render(p1, p2) {
                Text(
                    (renderTarget as TournamentMessage).text,
                    color = ThemeColors.textSecondary,
                    fontSize = TextSizes.caption.sp,
                )
            }
            9 -> return render(p1, p2) {
                val timing = renderTarget as TournamentTiming
                // formatTimeWindow builds the window text from start, length and end, and that
                // text fills the string resource.
                Text(
                    stringResource(2131690108, formatTimeWindow(timing.start, timing.length, timing.end)),
                    color = ThemeColors.info,
                    fontSize = TextSizes.caption.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            10 -> return render(p1, p2) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    val entries = renderTarget as List<AccountEntry>
                    val names = entries.map { it.name }
                    // A single account gets its own header form. Otherwise the names are joined
                    // with a comma and a space, so names A and B give "A, B". An empty list also
                    // takes the joined form, with an empty name list.
                    val header = if (names.size == 1) {
                        stringResource(2131690720, names.first())
                    } else {
                        stringResource(2131690719, names.joinToString(", "))
                    }
                    Text(header, color = ThemeColors.textPrimary, fontSize = TextSizes.body.sp)
                    // Each entry then gets its own line built from its name, detail and value, and
                    // one closing note follows the entries.
                    for (entry in entries) {
                        Text(
                            stringResource(2131690722, entry.name, entry.detail, entry.value),
                            color = ThemeColors.highlight,
                            fontSize = TextSizes.body.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    Text(stringResource(2131690718), color = ThemeColors.textSecondary, fontSize = TextSizes.label.sp)
                }
            }
            11 -> return render(p1, p2) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    val report = renderTarget as RegistryReport
                    // The tournament line is left out when the name is blank, meaning empty or
                    // whitespace only.
                    if (!report.tournamentName.isBlank()) {
                        Text(
                            stringResource(2131690767, report.tournamentName),
                            color = ThemeColors.textSecondary,
                            fontSize = TextSizes.label.sp,
                        )
                    }
                    val decoded = report.decodedCount
                    Text(
                        stringResource(2131690764, decoded, report.scannedCount, report.selectedCount),
                        color = ThemeColors.textSecondary,
                        fontSize = TextSizes.label.sp,
                    )
                    // A present signature is shortened to its first 8 and last 4 characters for
                    // display. A blank one switches to an error-colored line instead.
                    val signature = report.registerSignature
                    if (!signature.isBlank()) {
                        Text(
                            stringResource(2131690766, signature.take(8), signature.takeLast(4)),
                            color = ThemeColors.muted,
                            fontSize = TextSizes.small.sp,
                        )
                    } else {
                        Text(stringResource(2131690765), color = ThemeColors.error, fontSize = TextSizes.small.sp)
                    }
                    // The message for an empty list is chosen in order. A blank signature wins
                    // first, then a decoded count of zero, and only then the message about
                    // selected decks. For example, a present signature with decodedCount 0 gives
                    // "Registry found but no entries decoded in window."
                    if (report.entries.isEmpty()) {
                        Text(
                            if (signature.isBlank()) {
                                "No RegisterToTournament tx found in window (gib program scan didn't see one)."
                            } else if (decoded == 0) {
                                "Registry found but no entries decoded in window."
                            } else {
                                "No entries found for any selected deck."
                            },
                            color = ThemeColors.muted,
                            fontSize = TextSizes.caption.sp,
                        )
                    } else {
                        // When entries exist, ReportContent lists them lazily from the whole
                        // report in a column capped at 360 dp.
                        LazyColumn(
                            Modifier.fillMaxWidth().heightIn(max = 360.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            content = ReportContent(18, report),
                        )
                    }
                }
            }
            12 -> return render(p1, p2) {
                Text(
                    (renderTarget as StatusNote).message,
                    color = ThemeColors.textSecondary,
                    fontSize = TextSizes.caption.sp,
                )
            }
            13 -> {
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Offset
                // Kind 13 consumes the pointer change before it reports the vertical drag delta,
                // so pointer handlers that check consumption treat this drag as handled. The
                // horizontal part of the offset is discarded.
                change.consume()
                (renderTarget as (Float) -> Unit)(dragAmount.y)
                return Unit
            }
            14 -> return render(p1, p2) {
                ScreenStatePanel(renderTarget as ScreenState)
            }
            15 -> return render(p1, p2) {
                // The back button receives an ActionInvoker that wraps the captured navigator.
                BackButton(ActionInvoker(renderTarget as ScreenNavigator, 4))
            }
            16 -> return render(p1, p2) {
                TextButton(
                    onClick = (renderTarget as MainViewModel)::dismissError,
                    content = DismissButtonContent.content,
                )
            }
            17 -> return render(p1, p2) {
                SummaryCard(renderTarget as SummaryState)
            }
            18 -> return render(p1, p2) {
                Column {
                    val success = renderTarget as PaymentSuccess
                    for (reward in success.items) {
                        // Known reward types get a fixed label with the amount, and a missing
                        // amount counts as 0. Type "oracle" with amount 15 shows "Oracle 15 min",
                        // and with no amount it shows "Oracle 0 min". Unknown types show the raw
                        // type string.
                        val display: String = when (reward.type) {
                            "owned_cards_scans" -> "Scans \u00d7 " + (reward.amount ?: 0)
                            "oracle" -> "Oracle " + (reward.amount ?: 0) + " min"
                            "tensor_ammo" -> "Tensor Sniper Ammo \u00d7 " + (reward.amount ?: 0)
                            "tier" -> "Tier upgrade"
                            "tensor_scans" -> "Tensor Scan Charges \u00d7 " + (reward.amount ?: 0)
                            else -> reward.type
                        }
                        Text(
                            display,
                            color = ThemeColors.textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                    }
                    val paidAmount: Double? = success.paidAmount
                    // The paid line appears only when both the amount and the currency are
                    // present; if either is null, the line and its spacer are hidden.
                    if (paidAmount != null) {
                        val paidCurrency: String? = success.paidCurrency
                        if (paidCurrency != null) {
                            Spacer(Modifier.height(8.dp))
                            val amountText: String
                            // Currency matching ignores case through a root-locale lowercase, so
                            // "SOL" and "sol" both take the first branch.
                            val currencyLower: String = paidCurrency.lowercase(Locale.ROOT)
                            if (currencyLower == "sol") {
                                // SOL amounts always show four decimals, so 0.5 becomes "0.5000
                                // SOL". String.format here uses the default locale, so the decimal
                                // separator follows the device. Other currencies fall through to
                                // the raw double and the currency exactly as given, such as "12.5
                                // ABC".
                                amountText = String.format("%.4f SOL", paidAmount)
                            } else if (currencyLower == "skr") {
                                amountText = formatDecimal(paidAmount) + " SKR"
                            } else {
                                amountText = "$paidAmount $paidCurrency"
                            }
                            Text(
                                stringResource(R.string.cartSuccessPaid, amountText),
                                color = ThemeColors.textSecondary,
                                style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                            )
                        }
                    }
                }
            }
            19 -> return render(p1, p2) {
                Column {
                    Text(
                        stringResource(R.string.cartPurchaseRecorded),
                        color = ThemeColors.textPrimary,
                        fontSize = TextSizes.body.sp,
                    )
                    Spacer(Modifier.height(8.dp))
                    val sig: String = (renderTarget as Reverted).signature
                    // The signature is cut to its first 16 characters, and an ellipsis is appended
                    // even when the signature is shorter than that.
                    Text(
                        sig.take(16) + "\u2026",
                        color = ThemeColors.accent,
                        fontSize = TextSizes.caption.sp,
                    )
                }
            }
            20 -> return render(p1, p2) {
                Column {
                    Text(
                        stringResource(R.string.cartPurchaseNote),
                        color = ThemeColors.textPrimary,
                        fontSize = TextSizes.body.sp,
                    )
                    val sig2: String? = (renderTarget as SubmittedState).signature
                    // Unlike kind 19, the signature here is optional, and its line and spacer are
                    // skipped when it is null.
                    if (sig2 != null) {
                        Spacer(Modifier.height(8.dp))
                        Text(
                            sig2.take(16) + "\u2026",
                            color = ThemeColors.accent,
                            fontSize = TextSizes.caption.sp,
                        )
                    }
                }
            }
            21 -> return render(p1, p2) {
                Column {
                    val failed: FailedResult2 = renderTarget as FailedResult2
                    val detail = failed.detail
                    // The summary is picked by the reason's ordinal, so the order of the
                    // FailureReason constants decides which text each reason gets. Ordinal 5
                    // inserts the detail into its string, ordinal 11 shows the detail alone, and
                    // an ordinal above 13 throws NoWhenBranchMatchedException.
                    val summary: String = when (failed.reason.ordinal) {
                        0 -> stringResource(2131690599)
                        1 -> stringResource(2131690600)
                        2 -> stringResource(2131690604)
                        3 -> stringResource(2131690608)
                        4 -> stringResource(2131690606)
                        5 -> stringResource(2131690610, detail)
                        6 -> stringResource(2131690598)
                        7 -> stringResource(2131690602)
                        8 -> stringResource(2131690603)
                        9 -> stringResource(2131690605)
                        10 -> stringResource(2131690956)
                        11 -> detail
                        12 -> stringResource(2131690607)
                        13 -> stringResource(2131690601)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    Text(summary, color = ThemeColors.textPrimary, fontSize = TextSizes.body.sp)
                    // The detail is repeated underneath only when it is not blank and the reason
                    // is neither WALLET_ERROR nor QUOTE_FAILED. The closing note in accent color
                    // follows in every case.
                    if (!detail.isBlank()) {
                        val reason = failed.reason
                        if (reason != FailureReason.WALLET_ERROR && reason != FailureReason.QUOTE_FAILED) {
                            Spacer(Modifier.height(4.dp))
                            Text(detail, color = ThemeColors.textSecondary, fontSize = TextSizes.caption.sp)
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    Text(stringResource(2131690594), color = ThemeColors.accent, fontSize = TextSizes.caption.sp)
                }
            }
            22 -> return render(p1, p2) {
                val item: ActivityItem = renderTarget as ActivityItem
                // One branch runs, chosen by the item's type. An ActivityItem of any other type
                // renders nothing, and so does a QuoteState whose quote is neither a Quote nor a
                // QuoteError.
                if (item is SubmittingState6) {
                    Text(
                        stringResource(2131690542),
                        color = ThemeColors.textSecondary,
                        style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                    )
                } else if (item is QuoteState) {
                    val quote = item.quote
                    if (quote is Quote) {
                        Column {
                            // A quote that is not final gets a leading note and a 4 dp gap before
                            // its rows.
                            if (!quote.isFinal) {
                                Text(
                                    stringResource(2131690552),
                                    color = ThemeColors.textSecondary,
                                    style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                                )
                                Spacer(Modifier.height(4.dp))
                            }
                            val links = rememberLinkFormatter()
                            LinkRow(stringResource(2131690555), links.link(quote.route))
                            InfoRow(
                                stringResource(2131690556),
                                if (quote.fee > 0) stringResource(2131689983) else stringResource(2131689965),
                            )
                            // Price impact is formatted to one decimal with a percent sign, so
                            // 1.24 displays as "1.2%".
                            InfoRow(stringResource(2131690557), String.format("%.1f%%", quote.priceImpact))
                            InfoRow(
                                stringResource(2131690553),
                                stringResource(2131690554, quote.inAmount, quote.outAmount),
                                ThemeColors.highlight,
                            )
                        }
                    } else if (quote is QuoteError) {
                        Text(
                            stringResource(2131690568, errorMessage(quote.error)),
                            color = ThemeColors.textSecondary,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                    }
                } else if (item is Confirming) {
                    Text(
                        stringResource(2131690547),
                        color = ThemeColors.textSecondary,
                        style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                    )
                } else if (item is Confirmed) {
                    Column {
                        Text(
                            stringResource(2131690567),
                            color = ThemeColors.success,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                        Spacer(Modifier.height(4.dp))
                        TransactionLink(item.signature)
                    }
                } else if (item is Submitted) {
                    Column {
                        Text(
                            stringResource(2131690566),
                            color = ThemeColors.textSecondary,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                        Spacer(Modifier.height(4.dp))
                        TransactionLink(item.signature)
                    }
                } else if (item is Completed) {
                    Column {
                        val duration = item.durationMillis
                        // The duration suffix starts with a space and is built only when
                        // durationMillis is present. Without it, an empty string fills the
                        // placeholder, so the title shows with nothing after it.
                        val suffix: String? = if (duration == null) {
                            null
                        } else {
                            " " + stringResource(2131690089, formatDuration(duration.toLong()))
                        }
                        Text(
                            stringResource(2131690085, item.title, suffix ?: ""),
                            color = ThemeColors.success,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                        Spacer(Modifier.height(4.dp))
                        TransactionLink(item.signature)
                    }
                } else if (item is ErrorState5) {
                    Text(
                        errorMessage(item.message),
                        color = ThemeColors.textSecondary,
                        style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                    )
                }
            }
            23 -> return render(p1, p2) {
                val outcome: Outcome = renderTarget as Outcome
                // Outcomes are matched by type in order, and a type not listed renders nothing.
                // Claimed, ClaimSubmitted and ClaimedPartially share one layout: a status line, a
                // 4 dp gap and the signature list. They differ in text, in color and, for the
                // partial case, in the count passed in.
                if (outcome is ClaimPending) {
                    Text(
                        stringResource(2131689840, outcome.value),
                        color = ThemeColors.textSecondary,
                        style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                    )
                } else if (outcome is Claimed) {
                    Column {
                        Text(
                            stringResource(2131689842),
                            color = ThemeColors.success,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                        Spacer(Modifier.height(4.dp))
                        SignatureList(outcome.signatures)
                    }
                } else if (outcome is ClaimSubmitted) {
                    Column {
                        Text(
                            stringResource(2131689834),
                            color = ThemeColors.textSecondary,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                        Spacer(Modifier.height(4.dp))
                        SignatureList(outcome.signatures)
                    }
                } else if (outcome is ClaimedPartially) {
                    Column {
                        Text(
                            stringResource(2131689837, outcome.count),
                            color = ThemeColors.success,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                        Spacer(Modifier.height(4.dp))
                        SignatureList(outcome.signatures)
                    }
                } else if (outcome is ClaimFailed) {
                    Text(
                        errorMessage(outcome.error),
                        color = ThemeColors.textSecondary,
                        style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                    )
                } else if (outcome is ClaimPreview) {
                    Column {
                        val links = rememberLinkFormatter()
                        // The ownership wording depends only on isOwnWallet, and it goes, together
                        // with the recipient link, into the second sentence.
                        val ownership = if (outcome.isOwnWallet) {
                            stringResource(2131689843)
                        } else {
                            stringResource(2131689844)
                        }
                        // formatAnnotated fills the template with annotated pieces: the amount
                        // stays plain, while the remembered formatter turns from and to into
                        // links.
                        Text(
                            formatAnnotated(
                                stringResource(2131689846),
                                listOf(AnnotatedString(outcome.amount), links.link(outcome.from), links.link(outcome.to)),
                            ),
                            color = ThemeColors.textSecondary,
                            style = bodyTextStyle(),
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            formatAnnotated(
                                stringResource(2131689845),
                                listOf(AnnotatedString(ownership), links.link(outcome.recipient)),
                            ),
                            color = ThemeColors.textPrimary,
                            style = bodyTextStyle(),
                        )
                    }
                }
            }
            24 -> return render(p1, p2) {
                Column {
                    val gw: GameWalletCards = renderTarget as GameWalletCards
                    // Three states are checked in order: not charged, charged with no tickers, and
                    // charged with tickers. Because charged is checked first, an uncharged result
                    // never shows its tickers.
                    if (!gw.charged) {
                        Text(
                            stringResource(R.string.gibLensScanMillis),
                            color = ThemeColors.textSecondary,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                    } else if (gw.tickers.isEmpty()) {
                        Text(
                            stringResource(R.string.gibNoCollection),
                            color = ThemeColors.textSecondary,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                    } else {
                        Text(
                            stringResource(R.string.gibCallTotal, gw.totalCards, gw.totalTickers),
                            color = ThemeColors.textSecondary,
                            style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                        )
                        Spacer(Modifier.height(8.dp))
                        // The ticker list scrolls on its own once it grows past 320 dp, with one
                        // line per ticker and its count.
                        Column(modifier = Modifier.heightIn(max = 320.dp).verticalScroll(rememberScrollState())) {
                            for (row in gw.tickers) {
                                Text(
                                    stringResource(R.string.gibCallTickerLine, row.ticker, row.count),
                                    color = ThemeColors.textPrimary,
                                    style = TextStyle(fontSize = TextSizes.body.sp, lineHeight = 22.sp),
                                )
                            }
                        }
                    }
                }
            }
            25 -> { // saves a list, rejecting items the registry cannot store
                val scope = p1 as SaverScope
                // The wrapped save runs first, and its result must be a List. Null items are
                // allowed, but each non-null item must pass canBeSaved. The first item that fails
                // makes require throw IllegalArgumentException with "item can't be saved".
                val list = (renderTarget as (SaverScope, Any?) -> Any?)(scope, p2) as List<Any?>
                for (index in list.indices) {
                    val item = list[index]
                    if (item != null) {
                        require(scope.canBeSaved(item)) { "item can't be saved" }
                    }
                }
                // An empty list saves as null. Otherwise the items are copied into a new
                // ArrayList, so [a, b] saves as a two-item ArrayList.
                return if (list.isNotEmpty()) ArrayList(list) else null
            }
            26 -> {
                val scope = p1 as SaverScope
                val state = p2 as MutableState<Any?>
                // Only snapshot-backed states pass. Any other MutableState implementation makes
                // require throw IllegalArgumentException with the message below.
                require(state is SnapshotMutableState<Any?>) {
                    "If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()"
                }
                val saver = renderTarget as Saver<Any?, Any>
                // The captured saver turns the state's current value into its saved form. A null
                // result means nothing is saved; otherwise the saved form is wrapped in a new
                // state that keeps the original state's mutation policy.
                val saved = with(saver) { scope.save(state.value) }
                return if (saved != null) mutableStateOf(saved, state.policy) else null
            }
            27 -> { // records applied changes, then schedules notifications if any are pending
                val applied = p1 as Set<Any>
                val observer = renderTarget as SnapshotStateObserver
                while (true) {
                    // pendingChanges is updated without a lock. A null value becomes the applied
                    // set itself, a single pending set becomes a two-item list, and a list gets
                    // the new set appended. For example, with one set already pending, two more
                    // calls leave a list of three sets.
                    val old = observer.pendingChanges.get()
                    val new: Any = when (old) {
                        null -> applied
                        is Set<*> -> listOf(old, applied)
                        is List<*> -> old + listOf(applied)
                        else -> composeRuntimeError("Unexpected notification")
                    }
                    // compareAndSet fails if another thread changed pendingChanges after the read.
                    // The loop then retries with the fresh value, so no applied set is lost.
                    if (observer.pendingChanges.compareAndSet(old, new)) {
                        // drainChanges reports whether notifications are due, and only then is
                        // sendNotifications scheduled through onChangedExecutor. Once the update
                        // succeeds, the method returns Unit either way.
                        if (observer.drainChanges()) {
                            observer.onChangedExecutor { observer.sendNotifications() }
                        }
                        return Unit
                    }
                }
            }
            28 -> { // folds a modifier chain, materializing composed elements
                val acc = p1 as Modifier
                var element: Modifier = p2 as Modifier.Element
                // A ComposedModifier's factory is called with the empty Modifier as receiver, the
                // captured composer and change flags of 0. Its result is then materialized, since
                // it may itself contain composed elements. Plain elements are appended unchanged,
                // so folding [a, composed b] yields a followed by b's materialized chain.
                if (element is ComposedModifier) {
                    val factory = element.factory as Modifier.(Composer, Int) -> Modifier
                    val composer = renderTarget as Composer
                    element = composer.materialize(factory(Modifier, composer, 0))
                }
                return acc.then(element)
            }
            else -> {
                // The check returns true only when both the current and the target state are
                // PostExit and a.a on the captured ExitTransition is false. Every other pair of
                // states gives false.
                val current = p1 as EnterExitState
                val target = p2 as EnterExitState
                return current == EnterExitState.PostExit &&
                    target == EnterExitState.PostExit &&
                    !(renderTarget as ExitTransition).a.a
            }
        }
    }
}
