/*
 * Builds, but does not register, Android notification channels for the subscription, discovery and
 * general categories. Each public builder passes a per-category id and name resource to one
 * private factory that resolves the name through the Context and uses default importance.
 */
package ru.cyvatix.firebase

import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes

/**
 * NotificationChannel exists only from API 26, so callers must check the SDK level first.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
object AsNotificationChannel {

    private fun createNotificationChannel(context: Context, @StringRes channelNameId: Int, channelId: String) =
        NotificationChannel(channelId, context.getString(channelNameId), IMPORTANCE_DEFAULT)

    fun createSubscriptionNotificationChannel(context: Context) =
        createNotificationChannel(context, SubscriptionChannel.CHANNEL_NAME_ID, SubscriptionChannel.CHANNEL_ID)

    fun createDiscoverNotificationChannel(context: Context) =
        createNotificationChannel(context, DiscoveryChannel.CHANNEL_NAME_ID, DiscoveryChannel.CHANNEL_ID)

    fun createGeneralNotificationChannel(context: Context) =
        createNotificationChannel(context, GeneralChannel.CHANNEL_NAME_ID, GeneralChannel.CHANNEL_ID)
}
