/*
 * Starts MainActivity with WalletStandIn installed as the Mobile Wallet Adapter wallet, then taps
 * "Connect wallet" and "Seed Vault". It waits until the controller's prefs hold the wallet's
 * public key and the "FREE" tier, and until the connect button has left the screen.
 */
package xyz.elmetor.gibmemestrategist

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import network.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.GmsBackendStandIn
import stubs.WalletStandIn
import testing.awaitThat

/** B1 with Seed Vault: the wallet picker signs in over Mobile Wallet Adapter (SIWS) and the top bar shows the tier. */
@RunWith(RobolectricTestRunner::class)
class SeedVaultSignInTest {
    /**
     * Has no activity of its own; it finds the one Robolectric starts in the test.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private lateinit var server: GmsBackendStandIn
    private val wallet = WalletStandIn()

    /**
     * The wallet is installed before the activity starts, so the picker's Seed Vault choice
     * reaches it.
     */
    @Before fun start() { server = StandIn.start(); WalletStandIn.install(wallet) }

    @After fun stop() { WalletStandIn.install(null); StandIn.stop(server) }

    @Test fun seedVaultSignsInFromTheWalletPicker() {
        val prefs = Robolectric.buildActivity(MainActivity::class.java).setup().get().walletAuthController.prefs
        compose.onNodeWithText("Connect wallet").performClick()
        compose.onNodeWithText("Seed Vault").performClick()
        // Reads are polled inside runBlocking while awaitThat advances the main looper, for up to
        // 20 seconds.
        awaitThat { runBlocking { prefs.getWalletPublicKey() } != null }
        assertEquals(wallet.address(), runBlocking { prefs.getWalletPublicKey() })
        awaitThat { runBlocking { prefs.refreshState() } == "FREE" }
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Connect wallet").fetchSemanticsNodes().isEmpty() }
    }
}
