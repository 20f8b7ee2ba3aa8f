/*
 * Posts a system notification when a hotel search finishes while the app is in the background, and
 * removes it when a newer search state arrives. init must be called with an activity first. It
 * stores the activity class the notification opens, creates the channel on Android O and later,
 * and subscribes three times to the repository's searchStream. A shared AtomicBoolean links two of
 * the subscriptions: one sets it on each Progress value, and the other notifies only while it is
 * set, then clears it.
 */
package com.calbelor.notifier

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.calbelor.analytics.Constants
import com.calbelor.analytics.search.SearchAnalytics
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.analytics.search.SearchAnalyticsEvent
import com.calbelor.core.R
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.utils.AppForegroundStateProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Помощник в показе уведомления о результатах завершенного поиска.
 */
@Singleton
class SearchResultsNotifier @Inject constructor(
    private val application: Application,
    private val searchRepository: SearchRepository,
    private val appForegroundStateProvider: AppForegroundStateProvider,
    private val strings: StringProvider,
    private val rxSchedulers: RxSchedulers,
    private val searchAnalytics: SearchAnalytics,
    private val searchAnalyticsData: SearchAnalyticsData
) {

    /**
     * init clears this first, so a repeated init replaces the old subscriptions instead of adding
     * to them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Written on the io scheduler and read and cleared from another subscription, hence atomic. It
     * allows at most one notification per run of Progress values: a second final Results with no
     * Progress between them is filtered out.
     */
    private var canNotify = AtomicBoolean(false)
    /**
     * Assigned in init; showNotification reads it only from subscriptions that init creates.
     */
    private lateinit var contentIntentClass: Class<*>

    fun init(activity: Activity) {
        disposables.clear()
        contentIntentClass = activity::class.java
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotificationChannels()
        }

        initSearchListening()
    }

    /**
     * Channels exist only from API 26. Creating one with an existing id keeps that channel, so
     * repeated init calls do not add channels.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun initNotificationChannels() {
        val notificationManager = ContextCompat.getSystemService(application, NotificationManager::class.java) ?: return
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            strings.getString(R.string.hl_notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
    }

    private fun showNotification() {
        val contentIntent = Intent(application, contentIntentClass).apply {
            action = ACTION_LAUNCH_HOTELS
        }
        // NOTIFICATION_ID doubles as the request code, and FLAG_UPDATE_CURRENT updates a matching
        // pending intent. FLAG_IMMUTABLE is defined only from API 23, hence the version check.
        val contentPendingIntent = PendingIntent.getActivity(
            application,
            NOTIFICATION_ID,
            contentIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        // Auto-cancel removes the notification once the user taps it.
        val notification =
            NotificationCompat.Builder(application, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.hl_ic_notification)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle(strings.getString(R.string.hl_hotels_search_finished))
                .setContentText(strings.getString(R.string.hl_search_finished_notif_body))
                .setContentIntent(contentPendingIntent)
                .build()
        // With no service the method returns before posting, so no analytics are sent either.
        val notificationManager = ContextCompat.getSystemService(application, NotificationManager::class.java) ?: return
        notificationManager.notify(NOTIFICATION_ID, notification)
        searchAnalyticsData.notificationReferrerValue.setData(Constants.NotificationReferrer.SEARCH)
        searchAnalyticsData.notificationTypeValue.setData(Constants.NotificationType.SEARCH_FINISHED)
        searchAnalytics.sendEvent(SearchAnalyticsEvent.NotificationSend)
    }

    private fun initSearchListening() {
        searchRepository.searchStream
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = ::logError,
                onNext = { search ->
                    if (search is Search.Progress) {
                        // Any Progress value arms the next notification.
                        canNotify.set(true)
                    }
                }
            ).addTo(disposables)

        // Example: Progress followed by a final Results while the app is in the background posts
        // the notification. If the app is in the foreground, nothing is shown, but the flag is
        // still cleared, so that search never notifies later.
        searchRepository.searchStream
            .filter { (it as? Search.Results)?.isFinal == true }
            .filter { canNotify.get() }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = ::logError,
                onNext = {
                    if (!appForegroundStateProvider.isInForeground()) {
                        showNotification()
                    }
                    canNotify.set(false)
                }
            ).addTo(disposables)

        // Every value except a final Results, such as Progress or Canceled, removes a notification
        // posted earlier under the same id.
        searchRepository.searchStream
            .filter { (it as? Search.Results)?.isFinal != true }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = ::logError,
                onNext = {
                    val notificationManager = ContextCompat.getSystemService(application, NotificationManager::class.java) ?: return@subscribeBy
                    notificationManager.cancel(NOTIFICATION_ID)
                }
            ).addTo(disposables)
    }

    /**
     * In RxJava an error also ends that subscription, so it stays stopped until init runs again.
     */
    private fun logError(throwable: Throwable) {
        Timber.w(throwable)
    }

    companion object {
        /**
         * Action of the notification's launch intent; public, unlike the other constants.
         */
        const val ACTION_LAUNCH_HOTELS = "com.calbelor.action.LAUNCH_HOTELS_SCREEN"
        private val NOTIFICATION_CHANNEL_ID = "com.calbelor.channel"
        /**
         * String.hashCode is deterministic, so this id stays the same across runs; the pending
         * intent, notify and cancel all share it.
         */
        private val NOTIFICATION_ID = NOTIFICATION_CHANNEL_ID.hashCode()
    }
}
