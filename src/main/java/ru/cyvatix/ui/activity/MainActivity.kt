/*
 * MainActivity is the single activity that hosts the app's tab, overlay, search-form and
 * bottom-sheet navigation containers and routes user input and bus events into AppRouter. onCreate
 * injects dependencies and drops a restored bundle if app initialization has not finished. It then
 * reuses a Navigator parked in NavigatorHolder or builds a new one, hands it to AppRouter, and
 * subscribes to router navigation events to keep the bottom bar, status bar and statistics in
 * sync. On a fresh start a headless InitialFragment runs, and its callback triggers onboarding and
 * intent handling. onSaveInstanceState pushes the navigator and router state so the next onCreate
 * can pop them back.
 */
package ru.cyvatix.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.CloseOverlayEvent
import cyvatix.common.navigation.ModalBottomSheetNavigation
import cyvatix.common.navigation.Navigator
import cyvatix.common.navigation.NavigatorHolder
import cyvatix.common.navigation.OpenOverlayEvent
import cyvatix.common.navigation.OverlayNavigation
import cyvatix.common.navigation.PersistentBottomSheetNavigation
import cyvatix.common.navigation.SearchFormNavigation
import cyvatix.common.navigation.SwitchTabEvent
import cyvatix.common.navigation.Tab
import cyvatix.common.navigation.TabsNavigation
import cyvatix.common.performance.PerformanceMetric
import cyvatix.common.performance.PerformanceTracker
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.ui.util.DoubleClickPreventer
import cyvatix.flights.inappupdates.InAppUpdatesViewDelegate
import cyvatix.flights.inappupdates.di.InAppUpdatesComponent
import com.google.android.gms.security.ProviderInstaller
import com.calbelor.CalbelorActivityDelegate
import com.calbelor.CalbelorActivityDelegateComponent
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.deeplink.DeeplinkResolverComponent
import com.calbelor.deeplink.DeeplinkResolverViewDelegate
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.BuildInfo
import com.squareup.otto.Subscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.snapshot.SnapshotsProvider
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.navigation.MainTabsProvider
import ru.cyvatix.navigation.ProfileTab
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.navigation.StatusBarDecorationNavHandler
import ru.cyvatix.otto_events.browser.AssistedScreenClosedEvent
import ru.cyvatix.otto_events.profile.UnauthorizedEvent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.common.OverlayListener
import ru.cyvatix.screen.initial.InitialFragment
import ru.cyvatix.screen.onboarding.OnboardingActivity
import ru.cyvatix.screen.restriction.AppAccessDelegate
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment
import ru.cyvatix.search.SearchManager
import ru.cyvatix.statistics.NavigationStatisticsInteractor
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.ui.LaunchTypeHandlerDelegate
import ru.cyvatix.ui.SnackbarDelegate
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.AppInitializationTracker
import ru.cyvatix.utils.BackPressable
import ru.cyvatix.utils.NotificationUtils
import timber.log.Timber

class MainActivity : BaseActivity() {
    companion object {

        /**
         * Milliseconds in one minute; onUnauthorizedEvent uses it to show the login snackbar at
         * most once per 60,000 ms.
         */
        const val MINUTE = 60_000
        /**
         * Request code used when displayOnboardingIfNeeded starts OnboardingActivity for a result.
         */
        const val REQUEST_CODE_ONBOARDING = 43
        const val REQUEST_CODE_SPLASH_ANIMATION = 44

        /**
         * Key shared by the push in onSaveInstanceState and the pop in onCreate; both must use the
         * same tag for a recreated activity to get its navigator back.
         */
        private const val NAVIGATOR_TAG = "main_navigator"
    }

    override val snackbarHolderId = R.id.activityRootLayout

    @Inject
    lateinit var appAccessDelegate: AppAccessDelegate

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var appRouter: AppRouter

    @Inject
    lateinit var authRouter: AuthRouter

    @Inject
    lateinit var devSettings: DevSettings

    /**
     * Holds an AssistedScreenClosedEvent received from the bus until onResume, where its hotels
     * search params are used and the field is cleared, so the search only starts once the activity
     * is resumed.
     */
    private var assistantBookingClosedPendingEvent: AssistedScreenClosedEvent? = null

    /**
     * Assigned in onCreate before AppRouter or StatusBarDecorationNavHandler receive it, and
     * reassigned to the router on every resume.
     */
    private lateinit var navigator: Navigator

    @Inject
    lateinit var featureFlagsRepository: FeatureFlagsRepository
    @Inject
    lateinit var hotelsSearchInteractor: HotelsSearchInteractor

    @Inject
    lateinit var mainTabsProvider: MainTabsProvider

    @Inject
    lateinit var navigationStatisticsInteractor: NavigationStatisticsInteractor

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var performanceTracker: PerformanceTracker

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var referringScreenRepository: ReferringScreenRepositoryInterface

    @Inject
    lateinit var remoteConfigRepository: AsRemoteConfigRepository

    @Inject
    lateinit var searchManager: SearchManager

    @Inject
    lateinit var snackbarDelegate: SnackbarDelegate

    @Inject
    lateinit var statisticsTracker: StatisticsTracker

    private var statusBarDecorationNavHandler: StatusBarDecorationNavHandler? = null

    /**
     * Time of the last unauthorized snackbar; starting at 0 means the first event always passes
     * the one-minute check.
     */
    private var lastAuthSnackbarShowTime: Long = 0
    private val eventBus = BusProvider.getInstance()

    /**
     * Holds the router and dev-settings subscriptions made in onCreate; cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Bottom-bar taps that come within 300 ms of the previous one are dropped by the tab listener.
     */
    private val doubleNavigationItemSelectionPreventer = DoubleClickPreventer(
        interval = 300,
        intervalUnit = TimeUnit.MILLISECONDS
    )

    /**
     * Set in onCreate when the saved bundle is rejected, so onRestoreInstanceState also skips
     * restoring from it; consumed once.
     */
    private var cancelRestoreState: Boolean = false

    /**
     * Readable from outside but only created here, in onCreate after the initial fragment is
     * queued.
     */
    lateinit var launchTypeHandlerDelegate: LaunchTypeHandlerDelegate
        private set

    private val tooltipDelegate = TooltipDelegate()

    private val calbelorDeeplinkResolverViewDelegate: DeeplinkResolverViewDelegate =
        DeeplinkResolverComponent.get().deeplinkResolverViewDelegate()

    private val calbelorActivityDelegate: CalbelorActivityDelegate =
        CalbelorActivityDelegateComponent.get().calbelorActivityDelegate()

    /**
     * May be null, so every use below goes through a safe call.
     */
    private val inAppUpdatesViewDelegate: InAppUpdatesViewDelegate? =
        InAppUpdatesComponent.get()?.viewDelegate

    /**
     * Picks the topmost fragment: an open modal bottom sheet first, then an overlay, then the
     * current screen, so with an overlay over a tab screen the overlay is returned.
     */
    fun getVisibleFragment(): Fragment? =
        appRouter.currentModalBottomSheet()
            ?: appRouter.currentOverlay()
            ?: appRouter.currentScreen()

    private fun getAppComponent() = AppComponent.get()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Shadowed as a var so onCreate can replace a rejected bundle with null before passing it
        // to super.onCreate.
        var savedInstanceState = savedInstanceState
        // The theme is set before super.onCreate and setContentView so the layout is inflated with
        // it.
        setTheme(R.style.AppTheme)
        // Injection runs first because appAccessDelegate, appRouter and the other injected fields
        // are used further down in onCreate.
        inject()

        updateAndroidSecurityProvider()

        // Phones are locked to portrait; other devices keep the default orientation.
        if (AndroidUtils.isPhone(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // A bundle is trusted only after AppInitializationTracker reports the app initialized;
        // otherwise it is discarded, so no fragments are restored and setInitialFragment runs as
        // on a fresh start.
        if (savedStateIsInvalid(savedInstanceState)) {
            cancelRestoreState = true
            savedInstanceState = null
        }
        lifecycle.addObserver(appAccessDelegate)
        inAppUpdatesViewDelegate?.attachActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // After any fragment is destroyed, the fragment now on top reattaches its toolbar; false
        // limits the callback to this manager and leaves out child fragment managers.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    (getVisibleFragment() as? BaseFragment)?.reattachToolbar()
                }
            },
            false
        )

        // Reuses the navigator pushed in onSaveInstanceState if one was parked under this tag,
        // otherwise builds a new one with its initial tab.
        navigator = navigatorHolder.pop(NAVIGATOR_TAG) ?: createNavigator()

        statusBarDecorationNavHandler = StatusBarDecorationNavHandler(this, navigator)

        // The navigator is set before attaching and restoring, so restoreState works against the
        // navigator this activity owns.
        appRouter.navigator = navigator
        appRouter.attachActivity(this)
        appRouter.restoreState()

        // Every navigation event updates status bar decoration and the referring-screen record.
        // Overlay events notify the current overlay if it is an OverlayListener. Tab switches go
        // to handleSwitchTabEvent, and errors are only logged.
        disposables.add(appRouter.observeNavigationEvents().subscribe(
            { event ->
                statusBarDecorationNavHandler?.handleNavigationEvent(event)
                referringScreenRepository.handleNavigationEvent(event)
                when (event) {
                    is OpenOverlayEvent -> (appRouter.currentOverlay() as? OverlayListener)?.onOverlayOpened()
                    is CloseOverlayEvent -> (appRouter.currentOverlay() as? OverlayListener)?.onOverlayClosed()
                    is SwitchTabEvent -> handleSwitchTabEvent(event)
                }
            },
            { error -> Timber.e(error) }
        ))
        setUpBottomBar()
        // skip(1) ignores the first emission, so only later changes of the dev setting show or
        // hide the Hotels tab view in the bottom bar.
        disposables.add(devSettings.hotelsTabEnabled.asObservable().skip(1).subscribeBy(
            onNext = { findViewById<BottomBar>(R.id.bottomBar).findViewById<View>(HotelsTab.id)?.isVisible = it }
        ))

        getAppComponent().permissionsDelegate().attach(this)

        // Null both on a first launch and when the bundle was rejected above.
        if (savedInstanceState == null) {
            setInitialFragment()
        }

        launchTypeHandlerDelegate = LaunchTypeHandlerDelegate(this)

        eventBus.register(this)

        // After recreation the bottom bar is set to the tab the router restored, so the
        // highlighted tab matches the content.
        appRouter.currentTab()?.let { tab -> findViewById<BottomBar>(R.id.bottomBar)?.selectTab(tab) }

        calbelorDeeplinkResolverViewDelegate.attachView(this)
        calbelorActivityDelegate.onCreate(this)
        // Launch params are tracked here only when no screen exists yet, and without sending the
        // deeplink-opened event.
        if (appRouter.currentScreen() == null) {
            calbelorActivityDelegate.trackLaunchParams(this, intent, allowSendDeeplinkOpened = false)
        }

        SnapshotsProvider.instance.init(supportFragmentManager)
    }

    fun changeTabBadgeVisibility(tab: Tab, isVisible: Boolean) {
        findViewById<BottomBar>(R.id.bottomBar)?.changeTabBadgeVisibility(tab, isVisible)
    }

    /**
     * The anchor view is the bottom-bar child whose id equals the tab's id.
     */
    fun displayTooltip(tab: Tab, contentViewGroup: ViewGroup, options: TooltipOptions) {
        val tabView = findViewById<BottomBar>(R.id.bottomBar).findViewById<View>(tab.id)
        tooltipDelegate.displayTooltip(tabView, contentViewGroup, options)
    }

    fun hideTooltip() {
        tooltipDelegate.hideTooltip()
    }

    private fun createNavigator(): Navigator {
        // The initial tab is the first provided tab when INDEPENDENT_SEARCH is enabled, and
        // SearchTab otherwise.
        val initialTab = when {
            featureFlagsRepository.isEnabled(
                flag = FeatureFlag.INDEPENDENT_SEARCH
            ) -> mainTabsProvider.tabs.first()
            else -> SearchTab
        }
        // Each navigation layer is bound to its own container id in activity_main; the two
        // persistent bottom sheets use separate frames, one of them for overlays.
        return Navigator(
            TabsNavigation(initialTab, R.id.content_frame),
            OverlayNavigation(R.id.overlay_frame),
            SearchFormNavigation(R.id.search_form),
            ModalBottomSheetNavigation(R.id.modal_bottom_sheet),
            PersistentBottomSheetNavigation(R.id.persistent_bottom_sheet_frame),
            PersistentBottomSheetNavigation(R.id.overlay_persistent_bottom_sheet_frame)
        )
    }

    fun handleSwitchTabEvent(tabEvent: SwitchTabEvent) {
        // Only the Hotels and Profile tabs start a performance trace; every tab is still reported
        // and selected in the bottom bar.
        when (tabEvent.tab) {
            HotelsTab -> {
                performanceTracker.startTracing(PerformanceMetric.HOTELS_TAB_OPEN)
            }
            ProfileTab -> {
                performanceTracker.startTracing(PerformanceMetric.PROFILE_TAB_OPEN)
            }
        }
        navigationStatisticsInteractor.sendTabClicked(tabEvent.tab)
        findViewById<BottomBar>(R.id.bottomBar)?.selectTab(tabEvent.tab)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents with ACTION_MAIN are ignored; any other intent is handed to the launch-type
        // delegate.
        if (intent.action != null && Intent.ACTION_MAIN == intent.action) return
        launchTypeHandlerDelegate.onNewIntent(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both this and onWindowAttributesChanged refresh device info, so window attribute changes
        // are covered as well as configuration changes.
        CoreUtilsComponent.get().deviceInfo().onConfigurationChanged(this)
    }

    override fun onWindowAttributesChanged(params: WindowManager.LayoutParams?) {
        super.onWindowAttributesChanged(params)
        CoreUtilsComponent.get().deviceInfo().onConfigurationChanged(this)
    }

    fun trackHotelsLaunch() {
        calbelorActivityDelegate.trackLaunchParams(this, intent)
    }

    /**
     * Teardown undoes what onCreate attached: bus registration, delegates, permissions, router,
     * subscriptions and the lifecycle observer.
     */
    override fun onDestroy() {
        eventBus.unregister(this)

        launchTypeHandlerDelegate.onDestroy()
        calbelorDeeplinkResolverViewDelegate.detachView()

        getAppComponent().permissionsDelegate().detach()

        appRouter.detachActivity(this)
        disposables.clear()
        calbelorActivityDelegate.onDestroy()
        lifecycle.removeObserver(appAccessDelegate)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permissions delegate sees every result before the location-specific tracking below.
        getAppComponent().permissionsDelegate().onRequestPermissionsResult(requestCode, permissions, grantResults)

        // For a location request, isGranted is true if any returned result is granted, and the
        // requested flag is stored whether or not it was granted.
        if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            val isGranted = grantResults.contains(PackageManager.PERMISSION_GRANTED)
            statisticsTracker.trackEvent(StatisticsEvent.LocationRequest, mapOf(StatisticsParam.LocationAllowed to isGranted))
            BaseAnalyticsComponent.get().analyticsPreferences().locationRequested.set(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Attached again on every resume so the router works with this activity and its navigator
        // whenever it comes to the front.
        appRouter.navigator = navigator
        appRouter.attachActivity(this)
        snackbarDelegate.attachActivity(this)
        // A pending event from the bus starts one hotels search and is then cleared, so it runs
        // only once.
        assistantBookingClosedPendingEvent?.let { event ->
            openHotelsSearchScreen(event.hlSearchParams)
            assistantBookingClosedPendingEvent = null
        }
        calbelorActivityDelegate.onResume()
        cancelSearchFinishedNotification()
    }

    private fun openHotelsSearchScreen(params: SearchParams) =
        hotelsSearchInteractor.runHotelsSearch(params)

    /**
     * Dismisses the notification whose id was stored, then resets the stored id to 0.
     */
    private fun cancelSearchFinishedNotification() {
        val searchFinishedNotificationId = appPreferences.searchFinishedNotificationId
        NotificationUtils.dismissNotification(searchFinishedNotificationId.get())
        searchFinishedNotificationId.set(0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Parks the live navigator so onCreate of the recreated activity can pop it instead of
        // building a new one.
        navigatorHolder.push(navigator, NAVIGATOR_TAG)
        appRouter.saveState()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Skips restoration exactly once after onCreate rejected the bundle.
        if (cancelRestoreState) {
            cancelRestoreState = false
            return
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration?) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        // Повторно применяем атрибуты окна, чтобы вызвать onWindowAttributesChanged.
        window.attributes = window.attributes
    }

    @Subscribe
    fun onAssistedCloseEvent(e: AssistedScreenClosedEvent) {
        assistantBookingClosedPendingEvent = e
    }

    /**
     * Back handling goes in order: close a visible dialog, then let the visible fragment consume
     * it, then fall back to appRouter.back().
     */
    override fun onBackPressed() {
        calbelorActivityDelegate.onBackPressed()
        if (dialogDelegate.isDialogVisible()) {
            dialogDelegate.dismissDialog()
            return
        }

        // `!= true` also treats a null answer as closed; while a modal bottom sheet is open,
        // fragments do not get the back press and the router handles it.
        if (appRouter.isModalBottomSheetOpen() != true) {
            getVisibleFragment().let { visibleFragment ->
                if (visibleFragment is BackPressable && visibleFragment.onBackPressed()) {
                    return
                }
            }
        }

        appRouter.back()
    }

    @Subscribe
    fun onUnauthorizedEvent(event: UnauthorizedEvent) {
        // No snackbar while the login screen is already visible.
        if (getVisibleFragment() is LoginFragment) return

        // Throttle: with the last snackbar at 10,000 ms, an event at 50,000 ms is dropped (40,000
        // < 60,000), while one at 75,000 ms shows it.
        if (System.currentTimeMillis() - lastAuthSnackbarShowTime < MINUTE) return
        lastAuthSnackbarShowTime = System.currentTimeMillis()

        snackbarDelegate.showSnackbar(
            R.string.error_unauthorized,
            R.string.login,
            { authRouter.openAuthScreen("snackbar") },
            0
        )
    }

    /**
     * Returns whether onboarding was started. It needs onboarding not yet shown and an app type
     * other than SDK; with APP_RESTRICTION_FLOW enabled, the app must also not be restricted.
     */
    private fun displayOnboardingIfNeeded(): Boolean {
        var displayOnboarding = !appPreferences.onboardingShown.get() &&
            getAppComponent().appBuildInfo().appType != BuildInfo.AppType.SDK
        if (featureFlagsRepository.isEnabled(flag = FeatureFlag.APP_RESTRICTION_FLOW)) {
            displayOnboarding = displayOnboarding && !appAccessDelegate.isAppRestricted()
        }
        if (displayOnboarding) {
            val intent = Intent(this, OnboardingActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_ONBOARDING)
        }
        return displayOnboarding
    }

    private fun setUpBottomBar() {
        findViewById<BottomBar>(R.id.bottomBar).setUpTabs(mainTabsProvider.tabs)
        // Handles taps after the double-tap filter. Tapping the current tab goes back from
        // TicketDetailsFragment or reselects otherwise; Hotels goes through
        // handleHotelsTabSelected; any other tab is switched to directly.
        findViewById<BottomBar>(R.id.bottomBar).setOnTabSelectedListener { tab ->
            if (doubleNavigationItemSelectionPreventer.preventDoubleClick()) return@setOnTabSelectedListener
            val currentTab = appRouter.currentTab()

            when {
                currentTab == tab -> when (appRouter.currentScreen()) {
                    is TicketDetailsFragment -> appRouter.back()
                    else -> appRouter.reselectTab()
                }
                tab == HotelsTab -> handleHotelsTabSelected()
                else -> appRouter.switchTab(tab)
            }
        }
    }

    /**
     * The tab is switched first; the rest only runs when at least LAUNCH_TIME_PERIOD has passed
     * since the stored session start. Each such run sends SessionStarted and stores the current
     * time as the new start.
     */
    private fun handleHotelsTabSelected() {
        appRouter.switchTab(HotelsTab)

        val appAnalytics = AppAnalyticsComponent.get().appAnalytics()
        val analyticsPreferences = BaseAnalyticsComponent.get().analyticsPreferences()

        if (System.currentTimeMillis() - analyticsPreferences.sessionStartMillis.get() < AppAnalyticsInteractor.LAUNCH_TIME_PERIOD) {
            return
        }

        appAnalytics.sendEvent(AppAnalyticsEvent.SessionStarted)
        analyticsPreferences.sessionStartMillis.set(System.currentTimeMillis())
        // The first time the hotels tab is opened, the simple search params under ".search" are
        // saved again, posting the change event.
        if (!appPreferences.hotelTabOpened.get()) {
            getAppComponent().searchParamsStorage().let {
                val hotelSearchParams = it.getSimpleSearchParams(".search")
                it.saveSimpleSearchParams(hotelSearchParams, true)
            }
        }
        // Because of the early return above, this flag and the one-time resave are only reached on
        // calls that also start a session.
        appPreferences.hotelTabOpened.set(true)
    }

    private fun inject() {
        getAppComponent().inject(this)
    }

    /**
     * Adds InitialFragment without a container view; its initialization callback drives
     * doAfterAppInitialized.
     */
    private fun setInitialFragment() {
        val initialFragment = InitialFragment()

        initialFragment.setListener(object : InitialFragment.AppInitializationListener {
            override fun onApplicationInitialized() {
                doAfterAppInitialized(initialFragment)
            }
        })

        supportFragmentManager.beginTransaction()
            .add(initialFragment, InitialFragment::class.java.simpleName)
            .commit()
    }

    /**
     * The steps run in order: in-app updates, onboarding, then the launch intent. The helper
     * fragment is removed, and the tracker is marked last so later saved bundles pass
     * savedStateIsInvalid.
     */
    private fun doAfterAppInitialized(initialFragment: InitialFragment) {
        inAppUpdatesViewDelegate?.onAppInitialized()
        displayOnboardingIfNeeded()
        launchTypeHandlerDelegate.onNewIntent(intent)
        supportFragmentManager.beginTransaction()
            .remove(initialFragment)
            .commit()
        AppInitializationTracker.onAppInitialized()
    }

    /**
     * True only when a bundle exists and the app is not yet initialized; a null bundle is never
     * invalid.
     */
    private fun savedStateIsInvalid(savedInstanceState: Bundle?) =
        null != savedInstanceState && !AppInitializationTracker.isAppInitialized

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        inAppUpdatesViewDelegate?.onActivityResult(requestCode, resultCode)
        // The in-app updates delegate sees every result, but only result codes -1, 0 and 3 are
        // passed on. The visible fragment receives them first, or the base activity when there is
        // none; other codes go no further.
        if (intArrayOf(-1, 0, 3).contains(resultCode)) {
            val visibleFragment = getVisibleFragment()
            if (visibleFragment != null) {
                visibleFragment.onActivityResult(requestCode, resultCode, data)
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Errors from installing or updating the security provider are logged and swallowed, so
     * onCreate continues.
     */
    private fun updateAndroidSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (e: Exception) {
            Timber.e(e, "Google Play Services SecurityException.")
        }
    }
}
