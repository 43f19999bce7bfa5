package profile

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.wallet.WalletViewModel
import app.ui2.MainViewModel
import app.ui2.SettingsScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppGraph

/** J3: the dev tools, opened from the settings screen, page through the active wallets and runs an admin operation, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DevToolsScreenTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Test fun pagesActiveWalletsAndRunsAnOperation() {
        val others = (1..11).map { app.signInOther() }
        app.signIn()
        val vm = AppGraph.viewModel<WalletViewModel>()
        val settings = AppGraph.viewModel<MainViewModel>()
        // The settings screen's debug section opens the dev tools.
        compose.setContent { SettingsScreen(settings, tools = vm) }
        compose.onNodeWithText("DEV - TOOLS").performScrollTo().performClick()

        // The first page holds ten of the twelve wallets; LOAD MORE appends the rest after them.
        compose.waitForIdle()
        app.await { vm.state.value.wallets.size == 10 }
        compose.onNodeWithText("LOAD MORE").performScrollTo().performClick()
        app.await { vm.state.value.wallets.size == 12 }
        assertEquals((others + app.wallet).toSet(), vm.state.value.wallets.map { it.wallet }.toSet())
        assertTrue(compose.onAllNodesWithText("LOAD MORE").fetchSemanticsNodes().isEmpty())

        // add 5 ammo to one wallet, the operation picked on its chip (3 at sign-up in the seed): the snapshot text reports the new count.
        // The chip's nearest scroll container is its own row: the page is scrolled up to the row's label first.
        compose.onNodeWithText("operation").performScrollTo()
        compose.onNodeWithText("add").performClick()
        app.await { vm.state.value.op == "add" }
        vm.setWallet(others[0]); vm.setNumber("5")
        compose.onNodeWithText("RUN").performScrollTo().performClick()
        app.await { vm.state.value.message.isNotEmpty() }
        assertTrue(vm.state.value.message, vm.state.value.message.startsWith("OK add") && "ammo   8" in vm.state.value.message)
    }
}
