package app.ui2

import testing.awaitThat
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.ConnectionIdentity
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import org.robolectric.Robolectric
import testing.signInWithPhantom
import testing.walletAnswers
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.printToString
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import api.verifyCart
import api.fetchReferralStatus
import xyz.elmetor.gibmemestrategist.schemes.CartItem
import xyz.elmetor.gibmemestrategist.schemes.CartVerifyRequest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ScreensTestApp
import stubs.WalletStandIn
import wallet.auth.SolanaRpcClient
import wallet.auth.WalletAuthController
import wallet.auth.WalletAuthHelper
import testing.AppGraph

/** The shop and profile jobs as a user runs them from their routes, signed in through the deep-link wallet stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopProfileJobsTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private val walletApp = WalletStandIn()
    private lateinit var rpc: SolanaRpcClient
    private lateinit var wallet: WalletAuthController

    @Before fun signIn() {
        shadowOf(app.context.packageManager).installPackage(PackageInfo().apply { packageName = "app.phantom" })
        WalletAuthHelper.resetAuthState()
        rpc = AppGraph.component.solanaRpcClientProvider.get()
        wallet = AppGraph.component.walletAuthControllerProvider.get()
        signInWithPhantom(app.context, wallet, walletApp)
    }

    @After fun tearDown() = WalletStandIn.install(null)


    private fun walletAnswers() = walletAnswers(app.context, wallet, walletApp)

    private fun owner() = AppGraph.owner()

    private fun show(start: String, owner: ViewModelStoreOwner = owner(), routes: (NavHostController) -> Map<String, (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit>) {
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, start) {
                routes(nav).forEach { (route, content) ->
                    composable(route) { entry -> CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { content(this, entry, currentComposer, 0) } }
                }
            }
        }
    }

    private fun await(text: String) {
        val end = System.currentTimeMillis() + 15_000
        while (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "no \"$text\" in " + compose.onRoot().printToString() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** A slider of the shop section (the first commit's ShopSectionContent: 0 ammo, 1 scans, 2 oracle minutes) set to [value]. */
    private fun slide(index: Int, value: Float) = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[index]
        .performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(value) }

    /** The shop route, and a route to leave it for. */
    private fun showShop(owner: ViewModelStoreOwner = owner()): NavHostController {
        lateinit var nav: NavHostController
        show("shop", owner) { n -> nav = n; mapOf("shop" to H0.c_2(2, tier.TierInfo.empty), "away" to { _: AnimatedContentScope, _: NavBackStackEntry, _: Composer, _: Int -> }) }
        await("Clear cart")
        return nav
    }

    /** Leaves the shop and opens it again. */
    private fun reopen(nav: NavHostController) {
        compose.runOnIdle { nav.navigate("away") }
        awaitThat { compose.onAllNodesWithText("Clear cart").fetchSemanticsNodes().isEmpty() }
        compose.runOnIdle { check(nav.popBackStack()) }
        await("Clear cart")
    }

    private fun shopWallet() = AppGraph.component.accountRepositoryProvider.get().also { runBlocking { it.fetchGmsStatus() } }.gmsStatus.value.ownerWallet

    /** G1: Pay & Verify (ActionLambda case 1) sends the quoted SOL to the shop's wallet; unpaid at the backend it stays pending; once paid, the shop reopened verifies it again (ResumePendingVerifyCoroutine) and the result dialog shows it until its OK. */
    @Test fun shopPaysTheQuotedCartFromTheWallet() {
        val nav = showShop()
        slide(0, 1f)
        await("Total: 0.0100 SOL")
        val before = runBlocking { rpc.lamports(shopWallet()) }!!
        compose.onNodeWithText("Pay & verify", substring = true).performScrollTo().performClick()
        // A second tap while the first checkout signs is ignored (ActionLambda case 1): one transfer.
        compose.onNodeWithText("Pay & verify", substring = true).performClick()
        walletAnswers()
        await("Verify failed (network/RPC)")
        assertNull(shadowOf(app.context as android.app.Application).peekNextStartedActivity())
        assertEquals(before + 10_000_000L, runBlocking { rpc.lamports(shopWallet()) })
        val pending = runBlocking { app.prefs.loadPendingTx(app.prefs.fetchPortfolio()) }!!
        app.server.markPaid(pending.signature)
        compose.onNodeWithText("Try again").performClick()
        reopen(nav)
        await("Payment success: ammo 4")
        // The result dialog (BidComposables.showStatusMessage); its OK clears the result (ActionLambda case 2).
        await("Payment verified")
        compose.onNodeWithText("OK").performClick()
        awaitThat { compose.onAllNodesWithText("Payment verified").fetchSemanticsNodes().isEmpty() }
    }

    /** G1 in SKR: the cart quoted in SKR is paid as a token transfer of the SKR total to the shop's wallet (SkrSignContinuation), then verified as SOL is. */
    @Test fun shopPaysTheCartInSkr() {
        wallet.activityResultSender = ActivityResultSender(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        wallet.walletAdapter = MobileWalletAdapter(ConnectionIdentity(Uri.parse("https://gms.example"), Uri.EMPTY, "GibMeme Strategist"))
        showShop()
        compose.onNodeWithText("SKR").performClick()
        slide(0, 1f)
        await("Total: 2.50 SKR")
        compose.onNodeWithText("Pay & verify", substring = true).performScrollTo().performClick()
        walletAnswers()
        await("Verify failed (network/RPC)")
        assertEquals(mapOf("SKRbvo6Gf7GondiT3BbTfuRDPqLWei4j2Qy2NPGZhW3" to 2.5), runBlocking { rpc.tokenBalancesByMint(shopWallet()) })
    }

    /** G: each visit to the shop refreshes the account (StateRefreshTask); once it is diamond, oracle minutes leave the cart. */
    @Test fun shopVisitDropsOracleMinutesForADiamondAccount() {
        val owner = owner()
        val nav = showShop(owner)
        slide(2, 10f)
        val shop = androidx.lifecycle.ViewModelProvider(owner)[ShopViewModel::class.java]
        awaitThat { shop.cart.value.oracleMin == 10 }
        app.server.markPaid("sig-diamond")
        runBlocking { app.api.verifyCart(CartVerifyRequest("sig-diamond", listOf(CartItem("tier", tier = 4)), "sol")) }
        reopen(nav)
        awaitThat { shop.cart.value.oracleMin == 0 }
    }

    /** G: the cart's sliders go through AppViewModel's cart case (ammo up to 10); the quote's oracle-tier projection shows under the oracle slider; the tier chips through Callback's, where Diamond drops the oracle minutes. */
    @Test fun shopCartKeepsAmountsInRange() {
        val owner = owner()
        showShop(owner)
        slide(0, 12f)
        slide(2, 10f)
        val shop = androidx.lifecycle.ViewModelProvider(owner)[ShopViewModel::class.java]
        awaitThat { shop.cart.value.ammo == 10 && shop.cart.value.oracleMin == 10 }
        // The quote's oracle-tier projection under the oracle slider (SchemeActionLambda kind 0): 0.01 SOL of oracle minutes toward Premium.
        await("0.490 Sol to PREMIUM")
        compose.onNodeWithText("Diamond").performScrollTo().performClick()
        awaitThat { shop.cart.value.tierTarget == 4 && shop.cart.value.oracleMin == 0 }
    }

    /** H1: after the wallet sign-in the user route shows the signed-in wallet, not the connect action; H5: and the stand-in's partner directory, whose invite code the user copies. */
    @Test fun profileFollowsTheWalletSignIn() {
        show("user") { nav -> mapOf("user" to B1.B_2(1, {}, nav)) }
        await(walletApp.address())
        await("The companion app")
        compose.onNodeWithText("Copy code GMS").performScrollTo().performClick()
        val clipboard = app.context.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("GMS", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Invite code copied", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(0, compose.onAllNodesWithText("Connect wallet").fetchSemanticsNodes().size)
        // Opening the project shows its link and records the visit, which earns the visit badge.
        compose.onNodeWithText("Open").performScrollTo().performClick()
        assertEquals(Uri.parse("https://companion.example/?ref=GMS"), shadowOf(app.context as android.app.Application).nextStartedActivity.data)
        await("1 badges")
    }

    /** H1, H7: the profile loads the update check's Discord and wiki links (LoadTitleCoroutine, LoadHistoryJob); each opens once confirmed, the wiki's link as its app isn't installed (SideEffectAction case 3). */
    @Test fun profileOpensTheDiscordAndWikiLinks() {
        show("user") { nav -> mapOf("user" to B1.B_2(1, {}, nav)) }
        awaitThat { compose.onAllNodesWithContentDescription("Wik").fetchSemanticsNodes().isNotEmpty() }
        val opened = shadowOf(app.context as android.app.Application)
        compose.onNodeWithContentDescription("Discord").performScrollTo().performClick()
        await("Open the Discord link?")
        compose.onNodeWithText("Confirm").performClick()
        assertEquals(Uri.parse("https://discord.gg/gms-standin"), opened.nextStartedActivity.data)
        compose.onNodeWithContentDescription("Wik").performScrollTo().performClick()
        compose.onNodeWithText("Confirm").performClick()
        assertEquals(Uri.parse("https://companion.example/"), opened.nextStartedActivity.data)
    }

    /** H3: verified shop payments in SOL and in SKR are listed in the profile's transaction history with their amounts, and summed in its totals. */
    @Test fun profileListsTheTransactionHistory() {
        app.server.markPaid("sig-history-1")
        app.server.markPaid("sig-history-2")
        runBlocking { app.api.verifyCart(CartVerifyRequest("sig-history-1", listOf(CartItem("tensor_ammo", quantity = 2)), "sol")) }
        runBlocking { app.api.verifyCart(CartVerifyRequest("sig-history-2", listOf(CartItem("tensor_ammo", quantity = 2)), "skr")) }
        show("user") { nav -> mapOf("user" to B1.B_2(1, {}, nav)) }
        await("shop shop_sol \u00b7 0.02 SOL \u00b7 confirmed")
        await("shop shop_skr \u00b7 5.0 SKR \u00b7 confirmed")
        await("Totals: 2 shop \u00b7 0 buys \u00b7 0 sales \u00b7 0 entries \u00b7 0 rewards \u00b7 0.0200 SOL \u00b7 5.00 SKR")
    }

    /** H2: the user sets a username and chooses which identity is displayed; the stand-in stores both. */
    @Test fun profileSetsTheUsernameAndDisplayedIdentity() {
        show("user") { nav -> mapOf("user" to B1.B_2(1, {}, nav)) }
        await("shown: pubkey")
        compose.onAllNodes(hasSetTextAction())[0].performScrollTo().performTextInput("jobs-tester")
        compose.onNodeWithText("Save name").performScrollTo().performClick()
        await("@jobs-tester")
        compose.onNodeWithText("Show .skr").performScrollTo().performClick()
        await("shown: skr")
    }

    /** H6: the profile shows the user's referral code and points; a code in the wrong form is refused in plain words; claiming a friend's code credits the friend. */
    @Test fun profileClaimsAFriendsReferralCode() {
        val own = runBlocking { app.prefs.syncWithBackend() }!!
        app.signIn()
        val friendToken = runBlocking { app.prefs.syncWithBackend() }!!
        val friend = runBlocking { fetchReferralStatus(app.api) }.code
        runBlocking { app.prefs.saveAuthToken(own) }
        val owner = owner()
        show("user", owner) { nav -> mapOf("user" to B1.B_2(1, {}, nav)) }
        await("0 points")
        val profile = androidx.lifecycle.ViewModelProvider(owner)[UserViewModel::class.java]
        awaitThat { !profile.refreshing.value } // a claim made while the profile's first load runs is dropped
        compose.onAllNodes(hasSetTextAction())[1].performScrollTo().performTextInput("bad")
        compose.onNodeWithText("Claim code").performScrollTo().performClick()
        await("That is not a referral code.")
        awaitThat { !profile.refreshing.value }
        compose.onAllNodes(hasSetTextAction())[1].performScrollTo().performTextReplacement(friend)
        compose.onNodeWithText("Claim code").performScrollTo().performClick()
        await("Claimed: $friend")
        runBlocking { app.prefs.saveAuthToken(friendToken) }
        assertEquals(1, runBlocking { fetchReferralStatus(app.api) }.points)
    }
}
