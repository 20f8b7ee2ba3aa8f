/*
 * Turns the activity's launch intent into the right first screen and logs how the app was opened.
 * onNewIntent wraps the intent in a LaunchIntentHolder and calls launchApp, which runs
 * showRightScreen. showRightScreen dispatches on the holder's numeric launch type to the routers,
 * records a launch-method label, sends the AppLaunch statistics event and then resets the launch
 * type. A BadLaunchException thrown during dispatch resets the type and falls back to the search
 * tab. All Rx subscriptions share one CompositeDisposable, which onDestroy disposes.
 */
package ru.cyvatix.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsIntent

import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.shortener.UrlShortener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.api.notifications.NotificationsService
import ru.cyvatix.base.R
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.di.AppComponent
import ru.cyvatix.launch_features.BadLaunchException
import ru.cyvatix.launch_features.LaunchIntentHolder
import ru.cyvatix.navigation.MainTabsProvider
import ru.cyvatix.navigation.ProfileTab
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.screen.auth.LoginStatsInteractor
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.screen.initial.LaunchStatsInteractor
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.launch.FlightsLaunchRouter
import ru.cyvatix.ui.launch.HotelsLaunchRouter
import ru.cyvatix.ui.launch.RouterRegistry
import ru.cyvatix.ui.launch.SubscriptionsLaunchRouter
import ru.cyvatix.utils.AppBuildInfo

import timber.log.Timber

class LaunchTypeHandlerDelegate(
    private val activity: MainActivity
) {
    @Inject lateinit var featureFlagRepository: FeatureFlagsRepository
    @Inject lateinit var statisticsTracker: StatisticsTracker
    @Inject lateinit var userIdentificationPrefs: UserIdentificationPrefs
    @Inject lateinit var notificationsService: NotificationsService
    @Inject lateinit var filtersRepository: FiltersRepository
    @Inject lateinit var router: AppRouter
    @Inject lateinit var routerFlights: FlightsLaunchRouter
    @Inject lateinit var routerHotels: HotelsLaunchRouter
    @Inject lateinit var routerSubscriptions: SubscriptionsLaunchRouter
    @Inject lateinit var urlShortener: UrlShortener
    @Inject lateinit var loginStatsInteractor: LoginStatsInteractor
    @Inject lateinit var launchStatsInteractor: LaunchStatsInteractor
    @Inject lateinit var routerRegistry: RouterRegistry
    @Inject lateinit var appBuildInfo: AppBuildInfo
    @Inject lateinit var mainTabsProvider: MainTabsProvider
    /**
     * Set only in onNewIntent, so every method that reads it depends on onNewIntent having run
     * first.
     */
    private lateinit var launchIntentHolder: LaunchIntentHolder

    init {
        // Injection runs at construction, so all injected fields are ready before the activity
        // first calls onNewIntent.
        AppComponent.get().inject(this)
    }

    /**
     * Holds the short-link lookup, push-opened reports and router deeplink work, so onDestroy can
     * cancel all of them together.
     */
    private val compositeDisposable = CompositeDisposable()

    fun onNewIntent(intent: Intent) {
        // Each intent gets a fresh holder, which replaces the state of the previous launch.
        launchIntentHolder = LaunchIntentHolder(intent, appBuildInfo)
        launchApp()
    }

    fun onDestroy() {
        compositeDisposable.dispose()
    }

    private fun showRightScreen() {
        val launchType = launchIntentHolder.launchType

        // Predefined filters are saved from the intent data before dispatch, whatever the launch
        // type is.
        launchIntentHolder.data?.let(filtersRepository::savePredefinedFilters)

        // Stays "organic" for types 0, 1, 2, 4, 11, 14, 18, 19, 24 and any unknown type, because
        // those branches never reassign it.
        var from = "organic"

        when (launchType) {
            0 -> {
                // When the flag is on, the first tab from the provider is opened instead of the
                // default flights screen.
                if (featureFlagRepository.isEnabled(FeatureFlag.INDEPENDENT_SEARCH)) {
                    router.launch(mainTabsProvider.tabs.first())
                } else {
                    routerFlights.openFlightsDefault()
                }
            }

            1 -> showSettings()

            2 -> manageSearchLaunch(SearchSource.Widget)

            3 -> {
                routerSubscriptions.openSubscriptions(launchIntentHolder.intentExtras)
                // The same subscriptions screen is reached from a push or a link, and only the
                // label tells them apart.
                from = if (launchIntentHolder.isFromNotification) {
                    "push"
                } else {
                    "url schema"
                }
            }

            4 -> {
                showSettingsWidgetCity()
            }

            5 -> {
                routerFlights.openFlights()
                from = "url schema"
            }

            6 -> {
                manageSearchLaunch(SearchSource.URL)
                sendPushOpenedIfFromPush(launchIntentHolder.intentExtras)
                from = "url schema"
            }

            9 -> {
                openPassengerInfoFromPushNotification(launchIntentHolder.intentExtras)
                from = "push"
            }

            11 -> manageShortcutLaunch(launchIntentHolder.action)

            // Short link: resolved to the full URL, then the intent is handled again
            13 -> {
                // The lookup is asynchronous, so this pass only logs the event; onFullUrlLoaded
                // later handles the resolved URL as a new intent.
                loadFullUrl(launchIntentHolder.data.toString())
                from = "url schema"
            }

            14 -> {
                showLoginScreen()
            }

            16 -> {
                router.launch(SearchTab)
                // The search tab is opened first, so it is on screen when the user closes the
                // custom tab.
                openCustomChromeTab(launchIntentHolder.data)
                sendPushOpenedIfFromPush(launchIntentHolder.intentExtras)
                from = "push"
            }

            17 -> {
                // If no explore router is registered, nothing opens, but the launch is still
                // logged with its label.
                routerRegistry.exploreRouter?.openDeeplink(launchIntentHolder.intent)
                    ?.addTo(compositeDisposable)

                if (launchIntentHolder.isFromNotification) {
                    sendPushOpenedIfFromPush(launchIntentHolder.intentExtras)
                    from = "push"
                } else {
                    from = "url schema"
                }
            }

            18 -> {
                activity.trackHotelsLaunch()
                routerHotels.openHotels(launchIntentHolder.data)
            }

            19 -> showFaq()

            20 -> {
                routerFlights.switchToFlights()
                from = "push"
            }

            21 -> {
                routerHotels.switchToHotels()
                from = "push"
            }

            22 -> {
                routerRegistry.exploreRouter?.openVsePoka()
                from = "url schema"
            }

            24 -> router.launch(SearchTab)

            else -> Unit
        }

        // Runs for every type, including unknown ones, but is skipped when dispatch throws,
        // because the exception leaves this method.
        logAppLaunchEvent(from)

        // The reset comes after logging, because logAppLaunchEvent reads the launch type to detect
        // type 13.
        launchIntentHolder.resetLaunchType()
    }

    private fun sendPushOpenedIfFromPush(intentExtras: Bundle?) {
        if (intentExtras == null) return
        // A push-opened report is sent only when the extras carry a string "id".
        intentExtras.getString("id")?.let(::sendPushOpened)
    }

    private fun openCustomChromeTab(uri: Uri?) {
        if (uri == null) return
        val builder = CustomTabsIntent.Builder()
        // The custom tab's toolbar uses the app's brand primary colour.
        builder.setToolbarColor(activity.resources.getColor(R.color.brand_primary_500))
        val intent = builder.build()
        intent.launchUrl(activity, uri)
    }

    private fun launchApp() {
        try {
            showRightScreen()
        } catch (e: BadLaunchException) {
            launchIntentHolder.resetLaunchType()
            handleError(e)
        }
    }

    private fun logAppLaunchEvent(launchMethod: String) {
        val data = launchIntentHolder.data
        val link = data?.toString()
        val marker = userIdentificationPrefs.marker
        // For example, versionName "5.1" and versionCode 510 give "5.1(510)".
        val buildVersion = "${appBuildInfo.versionName}(${appBuildInfo.versionCode})"

        statisticsTracker.trackEvent(
            StatisticsEvent.AppLaunch,
            mapOf(
                StatisticsParam.LaunchMethod to (launchMethod ?: ""),
                StatisticsParam.Link to (link ?: ""),
                StatisticsParam.Marker to (marker ?: ""),
                StatisticsParam.BuildVersion to buildVersion
            )
        )

        // The login statistics count a session start on every launch that is handled.
        loginStatsInteractor.onSessionStarted()

        if (launchMethod == "url schema") {
            // Short-link launches (type 13) skip the referral event here, because the resolved URL
            // is handled again and reports it then.
            if (launchIntentHolder.launchType != 13) {
                launchStatsInteractor.sendReferralLaunchEvent(data)
            }
        }
    }

    private fun loadFullUrl(shortUrl: String?) {
        // A null short URL is passed to the shortener as an empty string.
        urlShortener.unshorten(shortUrl ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onFullUrlLoaded, ::handleError)
            .addTo(compositeDisposable)
    }

    /**
     * This is the fallback both for a failed launch dispatch and for a failed short-link lookup.
     */
    private fun handleError(error: Throwable) {
        Timber.e(error, "Something wrong with app launching")
        router.launch(SearchTab)
    }

    private fun onFullUrlLoaded(url: String?) {
        // The resolved URL is written into the activity's own intent, so re-running onNewIntent
        // works out the launch type from the full link.
        activity.intent.data = Uri.parse(url)
        // The short-link holder's type is cleared before onNewIntent replaces the holder.
        launchIntentHolder.resetLaunchType()
        onNewIntent(activity.intent)
    }

    private fun manageSearchLaunch(source: SearchSource) {
        // openFlights can return null, and only a non-null disposable is tracked.
        routerFlights
            .openFlights(
                launchIntentHolder.intent,
                source,
                activity.dialogDelegate
            )
            ?.addTo(compositeDisposable)
    }

    private fun openPassengerInfoFromPushNotification(bundle: Bundle?) {
        bundle ?: return
        // Here "id" is read as an Int, with -1 meaning absent: the profile tab always opens, but
        // document creation opens only for a real id.
        val passengerId = bundle.getInt("id", -1)
        router.launch(ProfileTab)
        if (passengerId != -1) {
            DocumentCreationActivity.create(activity, passengerId)
        }
    }

    private fun sendPushOpened(notificationId: String) {
        notificationsService.sendOpenPushEvent(notificationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    private fun showSettings() {
        showProfile("show_settings")
    }

    private fun showSettingsWidgetCity() {
        showProfile("show_airport_selector")
    }

    private fun showFaq() {
        showProfile("show_faq")
    }

    private fun showLoginScreen() {
        showProfile("show_login_screen")
    }

    private fun showProfile(data: String) {
        // If the profile screen is already showing, it receives the command directly instead of a
        // new instance being pushed.
        when (val screen = router.currentScreen()) {
            is ProfileFragment -> screen.performManageLaunchType(data)
            else -> router.launch(ProfileTab, ProfileFragment.newInstance(data))
        }
    }

    private fun manageShortcutLaunch(action: String?) {
        // A null action returns early, and an action that matches none of the three shortcut
        // strings does nothing.
        action ?: return
        when (action) {
            "ru.cyvatix.action.LAUNCH_FAVORITES" -> routerSubscriptions.openSubscriptions(null)
            "ru.cyvatix.action.LAST_SEARCH" -> routerFlights.openFlightsWithLastSearch()
            "ru.cyvatix.action.LAUNCH_PRICE_MAP" -> routerRegistry.exploreRouter?.openDeeplink()
        }
    }
}
