package profile

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.wallet.WalletViewModel
import app.wallet.devToolsScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J3: the dev tools screen pages through the active wallets and runs an admin operation, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DevToolsScreenTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Test fun pagesActiveWalletsAndRunsAnOperation() {
        val others = (1..11).map { app.signInOther() }
        app.signIn()
        val vm = WalletViewModel(app.api)
        compose.setContent { devToolsScreen(onBack = {}, viewModel = vm) }

        // The first page holds ten of the twelve wallets; LOAD MORE appends the rest after them.
        app.await { vm.state.value.wallets.size == 10 }
        compose.onNodeWithText("LOAD MORE").performScrollTo().performClick()
        app.await { vm.state.value.wallets.size == 12 }
        assertEquals((others + app.wallet).toSet(), vm.state.value.wallets.map { it.wallet }.toSet())
        assertTrue(compose.onAllNodesWithText("LOAD MORE").fetchSemanticsNodes().isEmpty())

        // add 5 ammo to one wallet (3 at sign-up in the seed): the snapshot text reports the new count.
        vm.setOp("add"); vm.setWallet(others[0]); vm.setNumber("5")
        compose.onNodeWithText("RUN").performScrollTo().performClick()
        app.await { vm.state.value.message.isNotEmpty() }
        assertTrue(vm.state.value.message, vm.state.value.message.startsWith("OK add") && "ammo   8" in vm.state.value.message)
    }
}
