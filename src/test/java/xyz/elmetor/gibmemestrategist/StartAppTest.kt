package xyz.elmetor.gibmemestrategist

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import android.util.Base64
import api.ApplicationComponent
import app.ui2.TensorSniperViewModel2
import kotlinx.coroutines.runBlocking
import wallet.auth.Base58
import java.io.File
import network.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.GmsBackendStandIn
import stubs.WalletStandIn

/**
 * The start command: the backend stand-in runs and the app points at it; Robolectric starts the app
 * from its manifest (GibMemeStrategistApp on its component, MainActivity, GMSRoot); the user signs
 * in through a deep-link wallet (the wallet stand-in answers, its redirect comes back to
 * MainActivity) and the main screen is written to target/start.png. Every route is then opened from
 * the shell's bars; -Dstart.route=NAME also writes that route's screen to target/start-NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartAppTest {
    @get:Rule val compose = createEmptyComposeRule()

    private lateinit var server: GmsBackendStandIn
    private val wallet = WalletStandIn()
    private val app get() = ApplicationProvider.getApplicationContext<GibMemeStrategistApp>()

    @Before fun startStandIn() { server = StandIn.start() }

    @After fun stopStandIn() = StandIn.stop(server)

    /** Each route, with how the shell opens it: the bottom bar's label or the top bar's button. */
    private val routes = linkedMapOf(
        "cards" to "List", "predict" to "Predict", "deck" to "Decks", "tools" to "Store", "gmst" to "Rooms",
        "shop" to "Cart", "user" to "Profile", "settings" to "Settings", "badges" to "Badges",
    )

    private fun idle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!until()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The deep link the app opened is answered by the wallet stand-in; its redirect reaches MainActivity as a new intent. */
    private fun walletAnswers(activity: ActivityController<MainActivity>) {
        idle { shadowOf(app).peekNextStartedActivity() != null }
        val request = shadowOf(app).nextStartedActivity.data.toString()
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(wallet.answer(request))))
    }

    /** The activity's window as the native graphics draw it, to target/[name].png. */
    private fun screenshot(activity: ActivityController<MainActivity>, name: String) {
        compose.waitForIdle()
        val view = activity.get().window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A2, B2, A3 and A4, from the launcher's start to every route and back to the foreground. */
    @Test fun startSignInAndOpenEveryRoute() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "app.phantom" })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A2: Android 13+ asks for the notification permission first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity.action)

        server.announce("Spring Cup")
        compose.onNodeWithText("Connect wallet").performClick()
        compose.onNodeWithText("Phantom").performClick()
        walletAnswers(activity) // connect
        walletAnswers(activity) // sign the sign-in message
        compose.waitUntil(20_000) { compose.onAllNodesWithText("List").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("FREE").assertExists()
        // A3: the backend's announcement of the upcoming tournament shows over the shell; Open takes the user to the rooms.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Spring Cup").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Open").performClick()
        compose.waitForIdle()
        compose.onNode(hasText("Rooms") and isSelected()).assertExists()
        compose.onAllNodesWithText("A new tournament has been announced", substring = true).assertCountEquals(0)
        compose.onNodeWithText("List").performClick()
        screenshot(activity, "start")

        val requested = System.getProperty("start.route")
        for ((route, label) in routes) {
            val secondary = route == "settings" || route == "badges"
            if (secondary) compose.onNodeWithContentDescription(label).performClick() else compose.onNodeWithText(label).performClick()
            compose.waitForIdle()
            if (secondary) {
                // Above the tabs: no tab is selected and the top bar leads back.
                compose.onNode(hasText("Profile") and isSelected()).assertDoesNotExist()
                compose.onAllNodesWithContentDescription("Back").onFirst().assertExists(route)
            } else {
                compose.onNode(hasText(label) and isSelected()).assertExists(route)
            }
            if (route == requested) screenshot(activity, "start-$route")
            if (secondary) {
                compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
                compose.waitForIdle()
                compose.onNode(hasText("Profile") and isSelected()).assertExists(route)
            }
        }

        // A4: a resume after 15 minutes reloads the page.
        val viewModel = ViewModelProvider(activity.get())[TensorSniperViewModel2::class.java]
        viewModel.lastRefreshMillis = 0L
        activity.pause().stop().restart().start().resume()
        idle { viewModel.lastRefreshMillis > 0L }
    }

    /** B2 and F6: the activity is gone while the wallet signs; the redirect starts a new one, which shows the signed-in shell and the wallet's cards at once. */
    @Test fun signInRedirectReachingANewActivity() {
        // The wallet's cards were scanned before (its first session).
        val api = (app.generatedComponent() as ApplicationComponent).apiClientProvider1.get()
        val message = "GibMeme Strategist sign-in\nWallet: ${wallet.address()}\nIssued: 1".toByteArray()
        val jwt = runBlocking { api.verifySignature(wallet.address(), Base58.encode(wallet.sign(message)), Base64.encodeToString(message, Base64.NO_WRAP)) }
        api.postJson("https://backend.example/gms/wallet/scan-cnfts/start", "{}", jwt)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "app.phantom" })
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(app).nextStartedActivity // the notification permission request
        compose.onNodeWithText("Connect wallet").performClick()
        compose.onNodeWithText("Phantom").performClick()
        walletAnswers(first) // connect
        idle { shadowOf(app).peekNextStartedActivity() != null }
        val signRequest = shadowOf(app).nextStartedActivity.data.toString()
        first.pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(wallet.answer(signRequest)))).setup()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("List").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Store").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("PEPE \u00b7 2 held").fetchSemanticsNodes().isNotEmpty() }
    }
}
