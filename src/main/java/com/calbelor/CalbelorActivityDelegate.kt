/*
 * Connects activity lifecycle callbacks to app-wide startup and analytics work. onCreate
 * prefetches gate logos, tells the nearest-locations provider the UI is shown, subscribes to
 * analytics and navigation event streams, and starts account and favorites sync. For the CALBELOR
 * app type it also sets a default currency and initialises the search results notifier. Every Rx
 * subscription made here is collected in one CompositeDisposable that onDestroy clears, so the
 * subscriptions live from onCreate until onDestroy.
 */
package com.calbelor

import android.app.Activity
import android.content.Intent
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.NavigationEvent
import cyvatix.common.navigation.OpenBottomSheetEvent
import cyvatix.common.navigation.SwitchTabEvent
import cyvatix.common.statistics.appsflyer.AppsFlyer
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.api.model.Currency
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.deeplink.DeeplinkResolverInteractor
import com.calbelor.gates.GatesLogosPrefetcher
import com.calbelor.notifier.SearchResultsNotifier
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchPreferences
import com.calbelor.ui.navigation.FavoritesTab
import com.calbelor.ui.navigation.ProfileTab
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Being a singleton, one instance and its disposables container serve every activity that forwards
 * its callbacks here.
 */
@Singleton
class CalbelorActivityDelegate @Inject constructor(
    private val accountDataSynchronizer: AccountDataSynchronizer,
    private val appAnalytics: AppAnalytics,
    private val appAnalyticsData: AppAnalyticsData,
    private val appAnalyticsInteractor: AppAnalyticsInteractor,
    private val appPreferences: AppPreferences,
    private val appRouter: AppRouter,
    private val buildInfo: BuildInfo,
    private val appsFlyer: AppsFlyer,
    private val currencyRepository: CurrencyRepository,
    private val deeplinkResolverInteractor: DeeplinkResolverInteractor,
    private val favoritesSynchronizer: FavoritesSynchronizer,
    private val gatesLogosPrefetcher: GatesLogosPrefetcher,
    private val lastKnownLocationProvider: LastKnownLocationProvider,
    private val nearestLocationsProvider: NearestLocationsProvider,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val searchPreferences: SearchPreferences,
    private val searchResultsNotifier: SearchResultsNotifier
) {

    /**
     * Holds the subscriptions from onCreate and trackLaunchParams; clear() rather than dispose()
     * keeps the container usable, so a later onCreate can add to it again.
     */
    private val disposables = CompositeDisposable()

    fun onCreate(activity: Activity) {
        gatesLogosPrefetcher.prefetchMainGatesLogos()
        nearestLocationsProvider.onAppUiShown()
        trackAnalyticsEvents()
        trackNavigationEvents()
        if (buildInfo.appType == BuildInfo.AppType.CALBELOR) {
            initDefaultCurrency()
            searchResultsNotifier.init(activity)
        }
        // The url source preference is reset only when the router reports no current screen.
        if (appRouter.currentScreen() == null) {
            appPreferences.urlSource.set("")
        }
        accountDataSynchronizer.startSync()
        favoritesSynchronizer.startSync()
    }

    fun onResume() {
        lastKnownLocationProvider.triggerNextLocationRequest()
    }

    fun onDestroy() {
        // Disposes every collected subscription while leaving the container reusable.
        disposables.clear()
    }

    fun onBackPressed() {
        // Records the hardware button as the search referrer button, so a back press is attributed
        // in shared analytics data.
        appAnalyticsData.searchReferrerButton.setData(Constants.SearchReferrerButton.HARDWARE)
    }

    private fun initDefaultCurrency() {
        // Runs on the io scheduler and never overwrites an existing choice: the first currency
        // from the repository is stored only when neither a currency preference nor saved search
        // params are set.
        currencyRepository
            .observeCurrencies()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = Timber::w,
                onSuccess = { currencies: List<Currency> ->
                    if (!profilePreferences.currency.isSet() &&
                        !searchPreferences.searchParams.isSet()
                    ) {
                        profilePreferences.currency.set(currencies.first().code)
                    }
                }
            )
            .addTo(disposables)
    }

    private fun trackAnalyticsEvents() {
        trackApplicationInstallIfNeeded()
        appAnalyticsInteractor
            .observeAnalyticsEvents()
            // Currency and unit system preference events are sent only by the Calbelor app
            .filter { event: AppAnalyticsEvent ->
                event != AppAnalyticsEvent.PreferenceChangedCurrency &&
                    event != AppAnalyticsEvent.PreferenceChangedUnitSystem ||
                    buildInfo.appType == BuildInfo.AppType.CALBELOR
            }
            .subscribeBy(
                onError = Timber::w,
                onNext = appAnalytics::sendEvent
            )
            .addTo(disposables)
    }

    /**
     * Only the CALBELOR build reports installs.
     */
    private fun trackApplicationInstallIfNeeded() {
        if (buildInfo.appType != BuildInfo.AppType.CALBELOR) {
            return
        }
        // When install tracking yields a non-null value from the conversion data, that value goes
        // to the deeplink resolver as new launch params; a null result resolves nothing.
        appsFlyer.getConversionData { data: Map<String, String> ->
            appAnalyticsInteractor
                .trackApplicationInstallIfNeeded(data)
                ?.let(deeplinkResolverInteractor::onNewLaunchParams)
        }
    }

    private fun trackNavigationEvents() {
        appRouter
            .observeNavigationEvents()
            .subscribeBy(
                onError = Timber::w,
                onNext = { event: NavigationEvent ->
                    if (isOpenSearchForm(event)) {
                        // When the search form bottom sheet opens, the simple class name of the
                        // screen the router reports as current at that moment is stored as the
                        // search referrer; with no current screen nothing is stored.
                        appRouter
                            .currentScreen()
                            ?.run {
                                appAnalyticsData.searchReferrer.set(javaClass.simpleName)
                            }
                    } else if (event is SwitchTabEvent) {
                        // Only favorites and profile tab switches map to a search state screen;
                        // any other tab gives null, which leaves the stored value unchanged.
                        when (event.tab) {
                            is FavoritesTab -> Constants.SearchStateScreen.FAVORITES
                            is ProfileTab -> Constants.SearchStateScreen.PROFILE
                            else -> null
                        }?.let { screen ->
                            appAnalyticsData.currentSearchStateScreen.setData(screen)
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Matches only an OpenBottomSheetEvent whose fragment class reference equals
     * SearchFormFragment's class.
     */
    private fun isOpenSearchForm(event: NavigationEvent) =
        event is OpenBottomSheetEvent && event.fragment == SearchFormFragment::class

    /**
     * Runs launch-param tracking first, then dynamic-link tracking, forwarding
     * allowSendDeeplinkOpened (true by default). The success value of the dynamic-link step is
     * handed to the deeplink resolver. An error in either step is logged as a warning, and the
     * resolver is not called.
     */
    fun trackLaunchParams(
        activity: Activity,
        intent: Intent,
        allowSendDeeplinkOpened: Boolean = true
    ) {
        appAnalyticsInteractor
            .trackLaunchParams(activity, intent, allowSendDeeplinkOpened)
            .andThen(appAnalyticsInteractor.trackFirebaseDynamicLink(intent))
            .subscribeBy(
                onError = Timber::w,
                onSuccess = deeplinkResolverInteractor::onNewLaunchParams
            )
            .addTo(disposables)
    }
}
