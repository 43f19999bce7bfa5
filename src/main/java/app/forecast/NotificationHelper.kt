/*
 * Builds and posts the app's notifications. builder sets the common parts: icon, title, tap intent
 * and auto-cancel. show adds the body as expanding text and an optional group, and
 * showGroupSummary marks a group's summary with its child count. Both hand the builder to post,
 * which logs and drops a notification the platform refuses.
 */
package app.forecast

import android.app.PendingIntent
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/** Posts the push notifications on the app's channels; a tap opens the app. */
object NotificationHelper {

    private fun builder(context: Context, channelId: String, title: String): NotificationCompat.Builder {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Null when the package has no launch intent, so the notification then opens nothing;
        // request code 0 makes every notification share and update one PendingIntent.
        val tap = launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) }
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(title)
            .setContentIntent(tap)
            .setAutoCancel(true)
    }

    private fun post(context: Context, id: Int, builder: NotificationCompat.Builder) {
        try {
            NotificationManagerCompat.from(context).notify(id, builder.build())
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted: nothing is shown.
            Log.w("NotificationHelper", "notification $id not posted", e)
        }
    }

    /**
     * Posting again with an id already shown replaces that notification.
     */
    fun show(context: Context, channelId: String, id: Int, title: String, body: String, groupKey: String? = null) {
        val builder = builder(context, channelId, title).setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        if (groupKey != null) builder.setGroup(groupKey)
        post(context, id, builder)
    }

    /** The summary of [groupKey]'s notifications; [childCount], when known, is its number. */
    fun showGroupSummary(context: Context, channelId: String, summaryId: Int, title: String, childCount: Int?, groupKey: String, autoCancel: Boolean) {
        // This setAutoCancel overrides the true that builder set, so a summary can stay after a
        // tap.
        val builder = builder(context, channelId, title).setGroup(groupKey).setGroupSummary(true).setAutoCancel(autoCancel)
        if (childCount != null) builder.setNumber(childCount)
        post(context, summaryId, builder)
    }
}
