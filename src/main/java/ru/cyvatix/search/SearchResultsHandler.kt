/*
 * Reacts to finished flight and hotel searches: when the app is in the background it posts a
 * notification that opens MainActivity and sends a statistics event, and for flights it also adds
 * the first filtered proposal to the price calendar. Flight results arrive through
 * onTicketResults, which is called from outside, while hotel results come from the SDK search
 * stream subscribed to in init, except in SDK builds. The id of the last posted notification is
 * kept in AppPreferences.
 */
package ru.cyvatix.search

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.Intent

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.ixdelia.utils.BuildInfo

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.base.R
import ru.cyvatix.extensions.isAppOnBackground
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.pricecalendar.PriceChartLoader
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.NotificationUtils

import timber.log.Timber

@Singleton
class SearchResultsHandler @Inject constructor(
    appBuildInfo: AppBuildInfo,
    private val app: Application,
    private val appPreferences: AppPreferences,
    private val asAppStatistics: AsAppStatistics,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val priceChartLoader: PriceChartLoader
) {

    /**
     * The SDK search repository is taken from the SDK's own component rather than injected.
     */
    private val hlSearchRepository: SearchRepository = CalbelorSdkComponent.get().searchRepository()

    init {
        if (appBuildInfo.appType != BuildInfo.AppType.SDK) {
            observeHotelsSearch()
        }
    }

    fun onTicketResults() {
        if (app.isAppOnBackground()) {
            // 20 and 21 are the launch-type extras that set the flights notification apart from
            // the hotels one.
            showNotification(R.string.tickets_search_finished, 20)
            asAppStatistics.sendEvent(
                AsStatisticsEvent.NotificationSend(
                    "Search",
                    "Search Finished",
                    "Flights",
                    searchDataRepository.searchData?.searchId.orEmpty()
                )
            )
        }
        // Runs whether or not the app is in the background.
        updateCalendarBestPrice()
    }

    @SuppressLint("CheckResult")
    private fun observeHotelsSearch() {
        // Only final Results emissions reach onHotelsResult; an error is logged and ends the
        // subscription.
        hlSearchRepository.searchStream
            .ofType(Search.Results::class.java)
            .filter(Search.Results::isFinal)
            .subscribe(
                { results: Search.Results -> onHotelsResult(results) },
                { throwable: Throwable -> Timber.e(throwable) }
            )
    }

    private fun onHotelsResult(results: Search.Results) {
        if (app.isAppOnBackground()) {
            showNotification(R.string.hotels_search_finished, 21)
            asAppStatistics.sendEvent(
                AsStatisticsEvent.NotificationSend(
                    "Search",
                    "Search Finished",
                    "Hotels",
                    results.searchInfo.searchId
                )
            )
        }
    }

    private fun showNotification(@StringRes title: Int, launchType: Int) {
        // Each notification gets a new id, which also serves as the PendingIntent request code, so
        // separate notifications keep separate intents; FLAG_UPDATE_CURRENT refreshes the extras
        // if a code repeats.
        val notificationId = NotificationUtils.retrieveNextNotificationId()
        appPreferences.searchFinishedNotificationId.set(notificationId)

        val intent = Intent(app, MainActivity::class.java)
        intent.putExtra("KEY_LAUNCH_TYPE", launchType)
        val contentIntent = PendingIntent.getActivity(
            app,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val bigText = app.resources.getString(R.string.search_finished_notif_body)
        val notifBuilder = NotificationCompat.Builder(app, "ru.cyvatix.channel.general")
            .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(app.getString(title))
            .setContentText(bigText)
            .setDefaults(-1)
            .setAutoCancel(true)
        notifBuilder.setColor(ContextCompat.getColor(app, R.color.brand_primary_500))
        notifBuilder.setContentIntent(contentIntent)
        val notification = notifBuilder.build()
        NotificationUtils.notify(notificationId, notification)
    }

    private fun updateCalendarBestPrice() {
        // Nothing is added when there is no filter result or it has no proposals, and the first
        // proposal is taken as the best.
        searchDataRepository.getFiltersResult()?.run {
            if (proposals.isNotEmpty()) {
                val bestProposal = proposals[0]
                priceChartLoader.addBestPriceToCalendar(searchParamsRepository.searchParams, bestProposal)
            }
        }
    }
}
