/*
 * Draws the user profile as one scrolling column from the UserViewModel's state flows, each
 * collected so that a new value recomposes the screen. Two effects keyed on the view model start
 * the loading jobs when the screen enters composition. Taps either hand work to the view model,
 * navigate to another route or set local state. The two text fields and the pending external link
 * live only in remembered state here. Each external link goes through a confirm dialog driven by
 * `link`, and every action is drawn by ProfileButton.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.R
import app.dialog.AppDialog
import app.wallet.DialogType
import app.wallet.GmsDialogAction
import app.wallet.SideEffectAction
import xyz.elmetor.gibmemestrategist.schemes.IdentityStatus
import xyz.elmetor.gibmemestrategist.schemes.InviteProject
import xyz.elmetor.gibmemestrategist.schemes.ReferralError
import xyz.elmetor.gibmemestrategist.schemes.ReferralStatus
import xyz.elmetor.gibmemestrategist.schemes.ShopBalances
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The user route's body: the signed-in wallet (or the shell's connect action without one), its
 * tier and balances, card and badge counts, the app version and the transaction history; the
 * badges and settings routes open from here; the identity (names scanned per registry, the one
 * shown, the username) is chosen here.
 */
@Composable
fun ProfileScreen(viewModel: UserViewModel, onConnect: () -> Unit, navController: NavHostController) {
    // The flows' names differ from their roles on this screen: `code` feeds the address text,
    // `scanResult` the history rows, `error` the totals line, `success` the scan button's busy
    // flag, and `detail` the scan outcome.
    val wallet by viewModel.code.collectAsState()
    val account by viewModel.tierName.collectAsState()
    val balances by viewModel.tierPrice.collectAsState()
    val cards by viewModel.cardCount.collectAsState()
    val badges by viewModel.badgeCount.collectAsState()
    val version by viewModel.version.collectAsState()
    val history by viewModel.scanResult.collectAsState()
    val totals by viewModel.error.collectAsState()
    val scanning by viewModel.success.collectAsState()
    val scan by viewModel.detail.collectAsState()
    val identity by viewModel.identityState.collectAsState()
    val nameError by viewModel.errorBanner.collectAsState()
    // The text fields' contents stay in remembered local state and reach the view model only when
    // the matching button is tapped; leaving the screen drops them.
    var name by remember { mutableStateOf("") }
    val referral by viewModel.pending.collectAsState()
    val claimError by viewModel.token.collectAsState()
    var friendCode by remember { mutableStateOf("") }
    val partners by viewModel.result.collectAsState()
    // The Android context starts the ACTION_VIEW intent in the confirm dialog and is handed to
    // ToastLambda and SideEffectAction.
    val context = LocalContext.current
    // The partner directory is checked each time the profile shows (a full fetch only when its version changed).
    LaunchedEffect(viewModel) { LaunchJob(viewModel)() }
    // The Discord link and the companion app and wiki link, from the update check.
    LaunchedEffect(viewModel) { LoadTitleCoroutine(viewModel)(); LoadHistoryJob(viewModel)() }
    val discordUrl by viewModel.discordUrl.collectAsState()
    val wikiUrl by viewModel.wikiUrlMut.collectAsState()
    val wikiPackage by viewModel.packageIdMut.collectAsState()
    // A non-null value opens the confirm dialog at the bottom of the column. The Discord tap sets
    // it, SideEffectAction case 3 receives it, and the dialog's close clears it.
    val link = remember { mutableStateOf<ExternalLink?>(null) }
    // The theme colours are read once per composition and reused by the rows below.
    val body = ThemeColors.text()
    val muted = ThemeColors.textMuted()
    // The padding comes after verticalScroll, so it sits inside the scrolled content and scrolls
    // with it.
    Column(
        Modifier.fillMaxSize().background(ThemeColors.background()).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(stringResource(R.string.profile_title), color = body, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        // Copying the delegated `wallet` into a local val lets the null check smart-cast it for
        // Text.
        val address = wallet
        if (address == null) {
            // With no address, only the connect action shows here; the scan and game-wallet
            // buttons further down also test for an address.
            ProfileButton(stringResource(R.string.profile_connect), onConnect)
        } else {
            Text(address, color = body)
        }
        (account as? tier.TierInfo)?.let { Text(stringResource(R.string.shop_tier, it.source.name), color = muted) }
        (balances as? ShopBalances)?.let {
            // ShopBalances fills the string's three arguments in the order ammo, wallet scans,
            // oracle minutes left; any other value shows no line.
            Text(stringResource(R.string.shop_balances, it.ammo, it.walletScans, it.oracleMinutesRemaining), color = muted)
        }
        // A badge count that is not an Int shows as 0.
        Text(stringResource(R.string.profile_counts, cards, (badges as? Int) ?: 0), color = muted)
        // The wallet scan: uses a scan charge; the holdings' change shows as "+2 ABC".
        if (address != null && !scanning) ProfileButton(stringResource(R.string.profile_scan_wallet)) { viewModel.viewModelScope.launch { ScanLoaderCoroutine(viewModel).run() } }
        // A SuccessResult shows its card and ticker counts plus its delta, added entries first:
        // added 2 ABC and removed 1 XYZ gives " +2 ABC -1 XYZ", and a null delta adds nothing. Any
        // value that is neither result type shows nothing.
        when (val outcome = scan) {
            is SuccessResult -> Text(stringResource(R.string.profile_scanned, outcome.cards, outcome.tickers) +
                (outcome.delta?.let { d -> (d.added.map { " +${it.count} ${it.ticker}" } + d.removed.map { " -${it.count} ${it.ticker}" }).joinToString("") } ?: ""), color = muted)
            is ErrorMessage -> Text(outcome.message, color = muted)
        }
        // The game wallet check: the paired wallet's cards and the scan charges left (walletCheck).
        val gameWallet by viewModel.history.collectAsState()
        val checkMessage by viewModel.message.collectAsState()
        // While `busy` is true the check button is absent, so the button cannot start a second
        // check meanwhile.
        val checking by viewModel.busy.collectAsState()
        // walletCheck runs in viewModelScope, so it keeps running if the profile leaves
        // composition.
        if (address != null && !checking) ProfileButton(stringResource(R.string.profile_check_game_wallet)) { viewModel.viewModelScope.launch { viewModel.walletCheck() } }
        // A paired wallet shows cards, tickers and charges left; an unpaired one shows a fixed
        // message; null shows nothing.
        gameWallet?.let { g ->
            Text(if (g.paired) stringResource(R.string.profile_game_wallet, g.totalCards, g.totalTickers, g.chargesLeft) else stringResource(R.string.profile_game_wallet_unpaired), color = muted)
        }
        checkMessage?.let { Text(it, color = ThemeColors.negative()) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The routes "badges" and "settings" are plain strings and must match the names
            // registered in the navigation graph.
            ProfileButton(stringResource(R.string.profile_badges)) { navController.navigate("badges") }
            ProfileButton(stringResource(R.string.profile_settings)) { navController.navigate("settings") }
        }
        // The on-chain names (scanned per registry), the identity shown and the username.
        (identity as? IdentityStatus)?.let { id ->
            Text(stringResource(R.string.profile_identity, id.username ?: "-", id.skrName ?: "-", id.solName ?: "-", id.displayIdentity), color = muted)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each registry adds a scan button and a show button, giving scan skr, show skr, scan
            // sol, show sol in one row.
            listOf("skr", "sol").forEach { registry ->
                ProfileButton(stringResource(R.string.profile_scan, registry)) { viewModel.submitFeedback(registry) }
                ProfileButton(stringResource(R.string.profile_show, registry)) { ViewModelActionLambda(viewModel, 1)(registry) }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The field is single-line and edits only `name`; it saves nothing until the button
            // beside it is tapped.
            BasicTextField(name, { name = it }, Modifier.weight(1f).border(1.dp, muted, RoundedCornerShape(8.dp)).padding(8.dp),
                textStyle = TextStyle(color = body), cursorBrush = SolidColor(body), singleLine = true)
            // Callback id 26 receives the field's current text as typed, with no trimming here.
            ProfileButton(stringResource(R.string.profile_save_name)) { Callback(26, viewModel)(name) }
        }
        nameError?.let { Text(it, color = ThemeColors.negative()) }
        // The user's referral code, points and next tier; a friend's code is claimed here.
        (referral as? ReferralStatus)?.let { r ->
            Text(stringResource(R.string.profile_referral, r.code, r.points), color = body)
            // The next-tier line needs both nextTier and pointsToNext to be non-null; if either is
            // missing, only the code and points show.
            if (r.nextTier != null && r.pointsToNext != null) Text(stringResource(R.string.profile_referral_next, r.nextTier, r.pointsToNext), color = muted)
            r.claimedCode?.let { Text(stringResource(R.string.profile_referral_claimed, it), color = muted) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            BasicTextField(friendCode, { friendCode = it }, Modifier.weight(1f).border(1.dp, muted, RoundedCornerShape(8.dp)).padding(8.dp),
                textStyle = TextStyle(color = body), cursorBrush = SolidColor(body), singleLine = true)
            // The view model's claim action: a claim while the profile loads is dropped.
            ProfileButton(stringResource(R.string.profile_referral_claim)) { ViewModelActionLambda(viewModel, 2)(friendCode) }
        }
        // The when is used as a value and so must be exhaustive; a new ReferralError constant
        // needs its own string branch here.
        claimError?.let { Text(stringResource(when (it) {
            ReferralError.INVALID_FORMAT -> R.string.profile_referral_error_format
            ReferralError.NOT_FOUND -> R.string.profile_referral_error_not_found
            ReferralError.SELF_REFERRAL -> R.string.profile_referral_error_own_code
            ReferralError.ALREADY_CLAIMED -> R.string.profile_referral_error_claimed
            ReferralError.UNKNOWN -> R.string.profile_referral_error_unknown
        }), color = ThemeColors.negative()) }
        // The partner directory.
        Text(stringResource(R.string.profile_partners), color = body, fontWeight = FontWeight.SemiBold)
        (partners as? List<*>)?.filterIsInstance<InviteProject>()?.forEach { project ->
            Text(project.name, color = body)
            Text(project.description, color = muted, fontSize = 13.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The same project goes to ToastLambda with mode 0 for the code button and mode 1
                // for the link button.
                ProfileButton(stringResource(R.string.profile_partner_code, project.code), ToastLambda(context, project, 0))
                ProfileButton(stringResource(R.string.profile_partner_link), ToastLambda(context, project, 1))
                // Opening a project records the visit (it may grant a badge): SideEffectAction's case 5.
                ProfileButton(project.linkLabel, SideEffectAction(context, project, ViewModelActionLambda(viewModel, 0), {}, 5))
            }
        }
        Text(stringResource(R.string.profile_history), color = body, fontWeight = FontWeight.SemiBold)
        // The label joins category, type and ticker, skipping nulls. The amount takes amountSol,
        // else amountLamports divided by 1e9, else amountSkr, else blank; for example, 2500000000
        // lamports shows as 2.5.
        history.forEach { row ->
            Text("${listOfNotNull(row.txCategory, row.txType, row.ticker).joinToString(" ")} \u00b7 ${row.amountSol ?: row.amountLamports?.div(1e9) ?: row.amountSkr ?: ""} ${row.currency ?: ""} \u00b7 ${row.status}", color = muted, fontSize = 13.sp)
        }
        // The first count adds the shopSol and shopSkr counts. Lamports are summed over all six
        // groups and divided by 1e9, so 1e9 plus 5e8 shows 1.5, while skr amounts are summed as
        // they are.
        totals?.let { val sums = listOf(it.shopSol, it.shopSkr, it.buy, it.sale, it.entry, it.reward)
            Text(stringResource(R.string.profile_history_totals, it.shopSol.count + it.shopSkr.count, it.buy.count, it.sale.count, it.entry.count, it.reward.count,
                sums.sumOf { s -> s.lamports } / 1e9, sums.sumOf { s -> s.skr }), color = muted, fontSize = 13.sp) }
        Text(stringResource(R.string.profile_version, version), color = muted, fontSize = 12.sp)
        // Discord asks before its link opens; the wiki opens the companion app, else asks before its link (SideEffectAction case 3).
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Tapping the Discord icon only sets `link`, so the link opens after the dialog is
            // confirmed, with discordUrl passed unchanged.
            Image(painterResource(R.drawable.ic_discord), "Discord", Modifier.size(41.dp).clickable { link.value = ExternalLink("Discord", discordUrl) })
            val url = wikiUrl
            val pkg = wikiPackage
            // The wiki icon shows only when both the URL and the package are known; its tap is
            // SideEffectAction case 3.
            if (url != null && pkg != null) Image(painterResource(R.drawable.ic_wiki), "Wik", Modifier.size(34.dp).clickable(onClick = SideEffectAction(context, pkg, url, link, 3)))
        }
        // Confirm parses the stored URL, starts an ACTION_VIEW intent and then clears `link`;
        // cancel and dismiss only clear it.
        link.value?.let { shown ->
            val close = { link.value = null }
            AppDialog(DialogType.Info, stringResource(R.string.wiki_prompt_title, shown.name), close,
                GmsDialogAction(stringResource(R.string.dialog_confirm), { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shown.url))); close() }),
                GmsDialogAction(stringResource(R.string.dialog_cancel), close)) { Text(stringResource(R.string.wiki_prompt_message, shown.name)) }
        }
    }
}

/**
 * The clickable comes before the padding, so the whole padded, bordered area takes the tap.
 */
@Composable
private fun ProfileButton(label: String, onClick: () -> Unit) =
    Text(label, Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(12.dp, 6.dp),
        color = ThemeColors.accent())
