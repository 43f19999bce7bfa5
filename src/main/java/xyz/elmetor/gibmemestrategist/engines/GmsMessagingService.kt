/*
 * Turns Firebase push messages into local notifications, choosing by the data field "type", and
 * hands each new token to registerToken on a background coroutine. The three tournament types post
 * to channel gms_tournaments, each with its own fixed id. Reward messages post to gms_rewards with
 * an id built from tournament and round, then post a group summary. Any other or missing type is
 * only logged.
 */
package xyz.elmetor.gibmemestrategist.engines

import android.util.Log
import api.ApiClient
import api.HiltMessagingServiceBase
import app.forecast.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

@AndroidEntryPoint
class GmsMessagingService : HiltMessagingServiceBase() {

    @Inject lateinit var apiClient: ApiClient
    @Inject lateinit var prefs: EncryptedStateStore

    /**
     * IO-dispatched scope with a SupervisorJob, so one failed token launch does not cancel other
     * launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onMessageReceived(message: RemoteMessage) {
        // A missing type key gives null, which matches no branch and falls through to the logging
        // else.
        val type = message.data["type"]
        when (type) {
            "TOURNAMENT_OPEN" -> {
                // An absent or non-numeric deadline becomes 0, so left is negative and the text is
                // "0m".
                val deadline = message.data["entryDeadlineAt"]?.toLongOrNull() ?: 0L
                val left = deadline - System.currentTimeMillis()
                val leftText = when {
                    left <= 0L -> "0m"
                    else -> {
                        // Whole minutes, truncated: 1,560 minutes gives days 1 and hours 2, so "1d
                        // 2h", while 90 minutes gives "1h 30m". Once days appear, the minutes are
                        // not shown.
                        val minutes = left / 60_000
                        val days = minutes / 1440
                        val hours = (minutes % 1440) / 60
                        val mins = minutes % 60
                        when {
                            days > 0 -> "${days}d ${hours}h"
                            hours > 0 -> "${hours}h ${mins}m"
                            else -> "${mins}m"
                        }
                    }
                }
                // Fixed id 2002 for this type, so a repeated open notice reuses the same id.
                NotificationHelper.show(
                    this,
                    channelId = "gms_tournaments",
                    id = 2002,
                    title = getString(R.string.notif_open_title),
                    body = getString(R.string.notif_open_body, leftText)
                )
            }
            "ENTRY_LAST_DAY" -> {
                // When tournamentName is absent, an empty name is still formatted into the body.
                val name = message.data["tournamentName"] ?: ""
                NotificationHelper.show(
                    this,
                    channelId = "gms_tournaments",
                    id = 2003,
                    title = getString(R.string.notif_last_day_title),
                    body = getString(R.string.notif_last_day_body, name)
                )
            }
            "ENTRY_FINAL_CALL" -> {
                val name = message.data["tournamentName"] ?: ""
                NotificationHelper.show(
                    this,
                    channelId = "gms_tournaments",
                    id = 2004,
                    title = getString(R.string.notif_final_call_title),
                    body = getString(R.string.notif_final_call_body, name)
                )
            }
            "REWARD_READY" -> {
                // Both values must parse as integers. For example, tournament 7 and round 3 give
                // 100,000 + 700 + 3 = 100,703, so a redelivery for that round reuses the id. A
                // missing or non-numeric value falls back to the shared id 2001.
                val tId = message.data["tournamentId"]?.toIntOrNull()
                val rNo = message.data["roundNo"]?.toIntOrNull()
                // Benzersiz notif id — aynı turnuva+round çift teslim → üzerine yaz.
                val notifId = if (tId != null && rNo != null) 100_000 + tId * 100 + rNo else 2001
                NotificationHelper.show(
                    this,
                    channelId = "gms_rewards",
                    id = notifId,
                    title = getString(R.string.notif_reward_title),
                    body = getString(R.string.notif_reward_body),
                    groupKey = "gms_rewards_group"
                )
                // Posted after every reward child, with fixed id 2000, the child's groupKey and no
                // child count.
                NotificationHelper.showGroupSummary(
                    this,
                    channelId = "gms_rewards",
                    summaryId = 2000,
                    title = getString(R.string.notif_reward_title),
                    childCount = null,
                    groupKey = "gms_rewards_group",
                    autoCancel = true
                )
            }
            else -> {
                // Unknown types post no notification.
                Log.w("GmsMessagingService", "unknown push type=$type — ignored")
            }
        }
    }

    /**
     * Called by Firebase when the token changes; the registration runs in scope rather than on the
     * calling thread.
     */
    override fun onNewToken(token: String) {
        scope.launch {
            registerToken(this@GmsMessagingService, token)
        }
    }
}
