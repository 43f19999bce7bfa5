package xyz.elmetor.gibmemestrategist

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.animation.BidMode
import app.animation.UpdateViewModel
import app.animation.VoidAction
import com.google.firebase.messaging.RemoteMessage
import network.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.GmsBackendStandIn
import xyz.elmetor.gibmemestrategist.engines.GmsMessagingService
import testing.AppGraph

/** The app's background and start-up jobs, each built as its SwitchingProvider binding builds it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    private lateinit var server: GmsBackendStandIn
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before fun setUp() { server = StandIn.start() }

    @After fun tearDown() = StandIn.stop(server)

    /** Runs the main looper until [done] holds (view-model scopes run there), for at most ten seconds. */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(20)
        }
    }

    /** A6: a newer published build turns the update state from nothing to show into the version and its link. */
    @Test fun updateCheckReportsNewerBuild() {
        val current = AppGraph.viewModel<UpdateViewModel>()
        assertEquals(BidMode, current.stateFlow.value)
        server.publishVersion(21, "2.7")
        val vm = AppGraph.viewModel<UpdateViewModel>()
        assertEquals(VoidAction(21, "2.7", "https://gms.example/download"), awaitMain({ vm.stateFlow.value }) { it is VoidAction })
    }

    /** E9: a tournament-open push posts its notification, with the time left, on the tournaments channel. */
    @Test fun tournamentPushPostsOnItsChannel() {
        val service = Robolectric.buildService(GmsMessagingService::class.java).get()
        val deadline = System.currentTimeMillis() + 90_061_000L
        service.onMessageReceived(RemoteMessage.Builder("gms@fcm").addData("type", "TOURNAMENT_OPEN").addData("entryDeadlineAt", deadline.toString()).build())

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(2002)
        assertEquals("gms_tournaments", posted.channelId)
        assertEquals(context.getString(R.string.notif_open_body, "1d 1h"), posted.extras.getString("android.text"))
    }
}
