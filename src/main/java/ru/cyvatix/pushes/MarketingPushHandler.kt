/*
 * Turns a marketing push payload into a posted notification: "header" becomes the title and
 * "message" the expandable text. Tapping it opens MainActivity aimed at the payload's link.
 * Receipt is then reported to ExploreStatistics under the push's own id. One locally generated id
 * serves as both the PendingIntent request code and the notification id.
 */
package ru.cyvatix.pushes

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.statistics.ExploreStatistics
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.NotificationUtils
import timber.log.Timber

class MarketingPushHandler @Inject constructor(private val exploreStatistics: ExploreStatistics) {

    fun handle(
        notificationId: String,
        data: Map<String, String>,
        context: Context
    ) {
        Timber.d("Handle: notificationId: $notificationId, data: $data")
        val message = data["message"]
        val header = data["header"]
        val builder = NotificationCompat.Builder(context, "ru.cyvatix.channel.general")
            .setSmallIcon(R.drawable.ic_notification)
            .setGroup("discovery_group")
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setContentTitle(header)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        builder.color = ResourcesCompat.getColor(context.resources, R.color.brand_primary_500, null)

        // Sharing this id as the request code keeps PendingIntents apart whenever ids differ, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras.
        val nextNotificationId = NotificationUtils.retrieveNextNotificationId()
        builder.setContentIntent(createPendingIntentForDirection(nextNotificationId, data, context))
        NotificationUtils.notify(nextNotificationId, builder.build())
        // Statistics receive the push-side id, not the local notification id.
        exploreStatistics.sendNotificationReceived(notificationId)
    }

    private fun createPendingIntentForDirection(
        notificationId: Int,
        data: Map<String, Any>,
        context: Context
    ): PendingIntent {
        // "app_url" takes precedence over "url". With neither present, the intent has no data or
        // launch type and simply opens MainActivity; the "id" extra may then be null too.
        val url = data["url"] as String?
        val appUrl = data["app_url"] as String?
        val intent = Intent(context, MainActivity::class.java)
        // Launch types: 6 opens an in-app link, 16 opens a web link
        if (appUrl != null) {
            intent.putExtra("KEY_LAUNCH_TYPE", 6)
            intent.data = Uri.parse(appUrl)
        } else if (url != null) {
            intent.putExtra("KEY_LAUNCH_TYPE", 16)
            intent.data = Uri.parse(url)
        }
        intent.putExtra("id", data["id"] as String?)
        // CLEAR_TOP reuses a MainActivity already in the task by finishing the activities above
        // it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        return PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
