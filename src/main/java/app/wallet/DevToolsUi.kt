/*
 * Renders a developer tools screen from the state held by WalletViewModel. The top half picks an
 * operation, an optional category or tier, a wallet and an amount, then hands them to
 * runOperation. The bottom half lists the active wallets as cards, with a Refresh button and a
 * Load more button for paging. Every tap goes to a view-model setter or action, and the screen
 * redraws from the collected state, so the composables keep no state of their own. At most one
 * card shows a transaction log at a time, because the state holds a single expanded address and a
 * single txLog.
 */
package app.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.LocalAppTheme
import theme.LocalApplyTopInset
import theme.LocalTopInset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppTextSizes

/**
 * Chip labels for optionChips. The screen compares ui.op against the literal strings "add",
 * "remove" and "set-tier", so renaming an entry here also means changing those checks in
 * devToolsScreen.
 */
val actions = listOf("show", "add", "remove", "ban", "unban", "set-tier")
val categories = listOf("ammo", "tensor", "owned", "oracle", "sol")
val tiers = listOf("free", "premium", "golden", "platinum", "diamond")
/**
 * One formatter shared by every formatTimestamp call. It uses Locale.ROOT, so digits and
 * separators do not depend on the device language, and SimpleDateFormat's default time zone, so
 * the wall-clock time follows the device zone.
 */
val dateFmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)

/**
 * Single-card row for each active wallet: identity, tier, client version,
 * credits and activity, plus an expandable list of the wallet's recent
 * transactions.
 */
@Composable
fun walletCard(
    wallet: ActiveWalletRow,
    copyRef: CopyWalletRef,
    expanded: Boolean,
    txLog: List<TxLogEntry>,
    txLogBusy: Boolean,
    txLogError: String?,
    onToggleTxLog: (String) -> Unit,
) {
    // Tapping anywhere on the card passes the full address to copyRef.copy. The transaction toggle
    // further down has its own clickable handler.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.surface)
            .clickable { copyRef.copy(wallet.wallet) }
            .padding(horizontal = 12.dp, vertical = 10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Identity line. Alias resolution order:
            //   1. preferred SKR alias  (displayName == "skr")
            //   2. preferred SOL alias  (displayName == "sol")
            //   3. any present alias    (skr → sol fallback)
            // Label, alias and the first 5 address chars are joined; with
            // neither label nor alias, the truncated address is shown.
            val skr = wallet.skrName?.takeIf { it.isNotBlank() }
            // Blank aliases count as missing, so a whitespace-only skrName falls through to sol,
            // or to no name at all.
            val sol = wallet.solName?.takeIf { it.isNotBlank() }
            // Example: wallet "ABCDEFGHIJKLMN", label "main", displayName "sol", skrName "a",
            // solName "b" shows "main · b · ABCDE".
            val addrHead = wallet.wallet.take(5)
            val label = wallet.label?.takeIf { it.isNotBlank() }
            // A displayName that matches neither branch, or that names an empty alias, still picks
            // the other alias if one is present.
            val name = when {
                wallet.displayName == "skr" && skr != null -> skr
                wallet.displayName == "sol" && sol != null -> sol
                skr != null -> skr
                sol != null -> sol
                else -> null
            }
            // Used only when there is neither a label nor a name. The 14-character
            // "ABCDEFGHIJKLMN" becomes "ABCDEF…KLMN", while an 11-character address is shown
            // whole, because head and tail together would not shorten it much.
            val short = if (wallet.wallet.length >= 12) {
                wallet.wallet.take(6) + "…" + wallet.wallet.takeLast(4)
            } else {
                wallet.wallet
            }
            Text(
                text = if (label == null && name == null) short
                else listOfNotNull(label, name, addrHead).joinToString(" · "),
                color = AppColors.textPrimary,
                fontSize = AppTextSizes.bodySize(),
                fontWeight = FontWeight.SemiBold,
            )

            // Tier
            Spacer(Modifier.width(8.dp))
            // The match ignores case, but the bracketed text below keeps the tier's original
            // casing. "golden" and "premium" share the gold color, and any unknown tier, "free"
            // included, takes the theme's text color.
            val tierColor = when (wallet.tier.lowercase()) {
                "golden" -> AppColors.gold
                "premium" -> AppColors.gold
                "diamond" -> AppColors.diamond
                "platinum" -> AppColors.platinum
                else -> LocalAppTheme.current.colors.text
            }
            Text(
                text = "[${wallet.tier}]",
                color = tierColor,
                fontSize = AppTextSizes.caption.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // Client version
            Spacer(Modifier.width(8.dp))
            // A missing client version shows "v?" in the muted color, so it stands apart from a
            // reported one.
            Text(
                text = wallet.clientVersionName?.let { "v$it" } ?: "v?",
                color = if (wallet.clientVersionName != null) AppColors.textSecondary else AppColors.textMuted,
                fontSize = AppTextSizes.caption.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // Status flags
            if (wallet.banned) {
                Spacer(Modifier.width(8.dp))
                Text(
                    "BANNED",
                    color = AppColors.error,
                    fontSize = AppTextSizes.caption.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }

        // Credits line: cards / ammo / tensor / owned / oracle / sol
        Spacer(Modifier.height(4.dp))
        val cardsStr = wallet.cards?.toString() ?: "?"
        // A failed cards job adds "!" after the count. A null count with a failed job reads "cards
        // ?!".
        val cardsFailed = if (wallet.cardsJobState == "failed") "!" else ""
        // The %.4f formatting uses the default locale, so the decimal separator can differ between
        // devices. For example, 0.5 becomes "0.5000".
        Text(
            "cards $cardsStr$cardsFailed  •  ammo ${wallet.ammo}  •  tensor ${wallet.tensor}" +
                "  •  owned ${wallet.owned}  •  oracle ${wallet.oracleMinutes}min" +
                "  •  sol ${"%.4f".format(wallet.solCredit)}",
            color = AppColors.textSecondary,
            fontSize = AppTextSizes.caption.sp,
        )

        // Activities
        Spacer(Modifier.height(2.dp))
        val activeAt = formatTimestamp(wallet.lastActiveAt)
        // The last-tx part appears only when lastTxAt is positive. A missing category prints "?".
        val solActivity = if (wallet.lastTxAt > 0L) {
            "  •  last tx: ${wallet.lastTxCategory ?: "?"} ${formatTimestamp(wallet.lastTxAt)}"
        } else ""
        Text(
            "active: $activeAt$solActivity",
            color = AppColors.textSecondary,
            fontSize = AppTextSizes.caption.sp,
        )
        Spacer(Modifier.height(2.dp))
        Text(
            "auth: ${formatTimestamp(wallet.lastAuthAt)}",
            color = AppColors.textMuted,
            fontSize = AppTextSizes.caption.sp,
        )

        // Expand toggle + transaction log.
        Spacer(Modifier.height(4.dp))
        // The toggle reports only the address. Which card is open comes back from the view model
        // through the expanded flag.
        Text(
            text = if (expanded) "▾ last transactions" else "▸ last transactions",
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onToggleTxLog(wallet.wallet) }
                .padding(vertical = 4.dp),
            color = AppColors.accent,
            fontSize = AppTextSizes.caption.sp,
            fontWeight = FontWeight.SemiBold,
        )

        if (expanded) {
            // Loading wins over error, and error wins over the empty and list cases. A stale txLog
            // is therefore never drawn while a fetch is running or after it fails.
            if (txLogBusy) {
                Text("loading…", color = AppColors.textMuted, fontSize = AppTextSizes.caption.sp)
            } else if (txLogError != null) {
                Text("ERR $txLogError", color = AppColors.error, fontSize = AppTextSizes.caption.sp)
            } else if (txLog.isEmpty()) {
                Text("(no transactions)", color = AppColors.textMuted, fontSize = AppTextSizes.caption.sp)
            } else {
                Text(
                    "date · type · amount · price · status",
                    modifier = Modifier.padding(start = 8.dp, top = 2.dp),
                    color = AppColors.textMuted,
                    fontSize = AppTextSizes.caption.sp,
                )
                // Entries are drawn in the order given by txLog, with no sorting here.
                txLog.forEach { tx ->
                    val statusText = when {
                        // confirmed is checked first, so an entry flagged both confirmed and
                        // failed shows as credited. An entry that is neither counts as pending.
                        tx.confirmed -> "✓ credited"
                        tx.failed -> "✗ failed"
                        else -> "… pending"
                    }
                    val statusColor = when {
                        tx.confirmed -> AppColors.success
                        tx.failed -> AppColors.error
                        else -> AppColors.warning
                    }
                    // A null amount or price shows as a dash. A price of 0.5 with currency "USDC"
                    // shows "0.5000 USDC". Without a currency, only "0.5000" is shown.
                    val amountStr = tx.amount?.let { "$it×" } ?: "—"
                    val priceStr = tx.priceSol?.let { price ->
                        val sol = "%.4f".format(price)
                        tx.currency?.let { cur -> "$sol $cur" } ?: sol
                    } ?: "—"
                    Spacer(Modifier.height(4.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) lets the description take the leftover width and wrap, so the
                        // status label keeps its full size on the right.
                        Text(
                            "${formatTimestamp(tx.createdAt)}  ·  ${tx.type}  ·  $amountStr  ·  $priceStr",
                            modifier = Modifier.weight(1f),
                            color = AppColors.textSecondary,
                            fontSize = AppTextSizes.smallSize(),
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            statusText,
                            color = statusColor,
                            fontSize = AppTextSizes.caption.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    // The item names sit on a line of their own, indented further, and the line is
                    // left out when the list is empty.
                    if (tx.items.isNotEmpty()) {
                        Text(
                            tx.items.joinToString("  ·  "),
                            modifier = Modifier.padding(start = 16.dp),
                            color = AppColors.textMuted,
                            fontSize = AppTextSizes.caption.sp,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a horizontal, scrollable row of text chips. The chip that equals selected by string
 * equality is highlighted. If selected matches no option, nothing is highlighted. A tap only
 * reports the option and changes nothing here, so the highlight moves only after the caller's
 * state changes.
 */
@Composable
fun optionChips(
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    // LazyRow keys items by position by default, which is enough for the fixed lists declared
    // above.
    LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(options) { opt ->
            val isSelected = opt == selected
            Text(
                text = opt,
                modifier = Modifier
                    .background(if (isSelected) AppColors.surface else AppColors.background)
                    .clickable { onSelect(opt) }
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                color = if (isSelected) AppColors.textPrimary else AppColors.textMuted,
                fontSize = AppTextSizes.caption.sp,
            )
        }
    }
}

/**
 * Screen entry point. The view model defaults to the one scoped to the current
 * ViewModelStoreOwner, so leaving and coming back keeps the form and list as they were.
 */
@Composable
fun devToolsScreen(onBack: () -> Unit, viewModel: WalletViewModel = viewModel()) {
    // Every field below is read from this one snapshot. Any state emission recomposes the whole
    // screen.
    val ui by viewModel.state.collectAsState()
    // Category and amount only apply to add/remove.
    val showsCategory = ui.op == "add" || ui.op == "remove"
    val scrollState = rememberScrollState()
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    // Keyed on Unit, so it runs once each time the screen enters composition. The isEmpty check
    // skips a reload when the view model already holds a list, for example after coming back.
    LaunchedEffect(Unit) {
        if (ui.wallets.isEmpty()) viewModel.refreshActiveWallets()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // The top inset spacer is added only when the surrounding theme asks for it, so the header
        // is not padded twice.
        val topInset = if (LocalApplyTopInset.current) LocalTopInset.current else 0.dp
        if (topInset > 0.dp) {
            Spacer(Modifier.height(topInset))
        }

        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.size(48.dp)) {
                Text("←", color = AppColors.textPrimary)
            }
            Spacer(Modifier.width(4.dp))
            Text(
                "DEV - TOOLS",
                color = AppColors.textPrimary,
                fontSize = AppTextSizes.title.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.height(16.dp))

        Text("operation", color = AppColors.textMuted, fontSize = AppTextSizes.caption.sp)
        Spacer(Modifier.height(4.dp))
        // The setter references pass the chip's string straight into the view model.
        optionChips(actions, ui.op, viewModel::setOp)

        if (showsCategory) {
            Spacer(Modifier.height(12.dp))
            Text("category", color = AppColors.textMuted, fontSize = AppTextSizes.caption.sp)
            Spacer(Modifier.height(4.dp))
            optionChips(categories, ui.category, viewModel::setCategory)
        }

        // The tier chips depend on op alone, independent of showsCategory.
        if (ui.op == "set-tier") {
            Spacer(Modifier.height(12.dp))
            Text("tier", color = AppColors.textMuted, fontSize = AppTextSizes.caption.sp)
            Spacer(Modifier.height(4.dp))
            optionChips(tiers, ui.tier, viewModel::setTier)
        }

        Spacer(Modifier.height(12.dp))
        TextField(
            value = ui.wallet,
            onValueChange = viewModel::setWallet,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("wallet") },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = AppColors.textPrimary,
                unfocusedTextColor = AppColors.textPrimary,
                focusedContainerColor = AppColors.surface,
                unfocusedContainerColor = AppColors.surface,
            ),
        )
        if (showsCategory) {
            Spacer(Modifier.height(8.dp))
            TextField(
                value = ui.number,
                onValueChange = viewModel::setNumber,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("amount") },
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppColors.textPrimary,
                    unfocusedTextColor = AppColors.textPrimary,
                    focusedContainerColor = AppColors.surface,
                    unfocusedContainerColor = AppColors.surface,
                ),
            )
        }

        Spacer(Modifier.height(16.dp))
        // Disabled while ui.busy, so a second tap cannot start another run before the first one
        // clears the flag.
        Button(
            onClick = { viewModel.runOperation() },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = !ui.busy,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.surface,
                contentColor = AppColors.textPrimary,
            ),
        ) {
            Text(if (ui.busy) "RUNNING…" else "RUN")
        }
        // An empty message hides the text and its spacer together, so no blank gap is left.
        if (ui.message.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
            Text(ui.message, color = AppColors.textPrimary, fontSize = AppTextSizes.caption.sp)
        }

        Spacer(Modifier.height(24.dp))
        Divider(color = AppColors.textMuted)
        Spacer(Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Active wallets",
                color = AppColors.textPrimary,
                fontSize = AppTextSizes.heading.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // This Button and Load more share listBusy, so a refresh and a page load cannot start
            // while either one is running.
            Button(
                onClick = { viewModel.refreshActiveWallets() },
                enabled = !ui.listBusy,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.surface,
                    contentColor = AppColors.textPrimary,
                ),
            ) {
                Text(if (ui.listBusy) "…" else "Refresh")
            }
        }
        if (ui.listError != null) {
            Spacer(Modifier.height(6.dp))
            // Unlike the card's transaction error, this list error uses the primary text color.
            Text("ERR ${ui.listError}", color = AppColors.textPrimary, fontSize = AppTextSizes.caption.sp)
        }
        Spacer(Modifier.height(8.dp))
        // Cards are drawn eagerly inside the scrolling Column, so every loaded page is composed at
        // once.
        ui.wallets.forEach { wallet ->
            val isExpanded = ui.expandedWalletAddr == wallet.wallet
            // A new CopyWalletRef is built for each card on every recomposition. It holds the
            // clipboard, the context and the view model.
            walletCard(
                wallet = wallet,
                copyRef = CopyWalletRef(clipboard, context, viewModel),
                expanded = isExpanded,
                txLog = if (isExpanded) ui.txLog else emptyList(),
                txLogBusy = isExpanded && ui.txLogBusy,
                txLogError = if (isExpanded) ui.txLogError else null,
                onToggleTxLog = viewModel::toggleTxLog,
            )
            Spacer(Modifier.height(6.dp))
        }
        // The placeholder appears only when the list is empty, nothing is loading and there is no
        // error. An error line or a busy button therefore never sits next to it.
        if (ui.wallets.isEmpty() && !ui.listBusy && ui.listError == null) {
            Text(
                "(no active wallets yet - tap Refresh)",
                color = AppColors.textMuted,
                fontSize = AppTextSizes.smallSize(),
            )
        }
        // hasMore comes from the view model. The button appends the next page through
        // loadMoreActiveWallets.
        if (ui.hasMore) {
            Spacer(Modifier.height(8.dp))
            Button(
                onClick = viewModel::loadMoreActiveWallets,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                enabled = !ui.listBusy,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.surface,
                    contentColor = AppColors.textPrimary,
                ),
            ) {
                Text(if (ui.listBusy) "LOADING…" else "LOAD MORE")
            }
        }

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Expects epoch milliseconds, since it wraps them in java.util.Date.
 */
fun formatTimestamp(ts: Long): String {
    // Zero or a negative value means never set and prints "-" rather than a date near 1970.
    if (ts <= 0L) return "-"
    return dateFmt.format(Date(ts))
}
