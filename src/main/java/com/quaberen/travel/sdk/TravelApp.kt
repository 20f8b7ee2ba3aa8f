/*
 * Sets up an Android application that hosts a travel SDK. It reads four required string resources
 * from the host app, builds a shared dependency graph with AppComponent.init, and passes that
 * graph's tracker, remote config and other services into the second module's
 * CalbelorDependencies.init. onCreate then starts libraries and the database, sends a location
 * request, and runs one-time first-launch work. The lifecycle callbacks below onCreate reuse the
 * graph and Fresco set up there, so they depend on onCreate having run first.
 */
package com.quaberen.travel.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.location.LocationManager

import androidx.appcompat.app.AppCompatDelegate

import cyvatix.common.ads.stub.StubAdvertisementProvider
import cyvatix.common.performance.PerformanceTrackerStub
import cyvatix.common.statistics.api.CompositeTracker
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.appsflyer.AppsFlyer
import cyvatix.common.statistics.firebase.FirebaseTracker
import cyvatix.common.statistics.interceptors.SessionInterceptor
import cyvatix.common.statistics.snowplow.SnowplowTracker

import com.facebook.drawee.backends.pipeline.DraweeConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.google.android.gms.common.wrappers.InstantApps
import com.google.firebase.FirebaseApp
import com.calbelor.analytics.ApplicationParamsInterceptor
import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.common.fresco.BitmapMemoryCacheParamsSupplier
import com.calbelor.core.remoteconfig.HL_REMOTE_CONFIG_DEFAULTS
import com.calbelor.dependencies.CommonDependencies
import com.calbelor.dependencies.DefaultCalbelorModuleFactory
import com.calbelor.dependencies.CalbelorDependencies
import com.jakewharton.processphoenix.ProcessPhoenix
import com.jakewharton.threetenabp.AndroidThreeTen
import com.ixdelia.core.amplitude.stub.AmplitudeClientFactory
import com.ixdelia.core.dynamiclinks.stub.DynamicLinksFactory
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.core.remoteconfig.stub.RemoteConfigFactory
import com.ixdelia.maps.JetMapsInitializer
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.utils.BuildInfo

import io.reactivex.plugins.RxJavaPlugins

import ru.cyvatix.api.affiliate.params.CyvatixAppRegistationParams
import ru.cyvatix.core.identification.IdentificationData
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.remoteconfig.getAS_REMOTE_CONFIG_DEFAULTS
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.iatasfetcher.IatasFetcherRepository
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.AppLaunchTracker
import ru.cyvatix.utils.EmptyLocationListener

import timber.log.Timber

open class TravelApp : Application() {

    /**
     * Lazy, so a missing or blank resource throws from requireString on first access, inside
     * onCreate, rather than when the object is built. The same applies to the next three
     * properties.
     */
    private val referrer: String by lazy { requireString(STRING_REFERRER) }
    private val token: String by lazy { requireString(STRING_TOKEN) }
    private val flightEngineHost: String by lazy { requireString(STRING_FLIGHT_ENGINE_HOST) }
    private val privacyPolicy: String by lazy { requireString(STRING_PRIVACY_POLICY) }
    /**
     * Open so a subclass can override it with its own tabs. validateConfig rejects an empty tab
     * list at startup.
     */
    open val config: Config = Config()
    /**
     * Calls AppComponent.get() on every access rather than storing a reference, so it is only
     * usable after initCyvatixDependencies has called AppComponent.init.
     */
    private val appComponent: AppComponent
        get() = AppComponent.get()

    /**
     * The order below is load-bearing: validateConfig runs before initCyvatixDependencies reads
     * config.tabs, AppComponent.init must precede every appComponent call, and
     * initCalbelorDependencies reads the tracker, remote config and AppsFlyer that
     * AppComponent.init registered.
     */
    override fun onCreate() {
        super.onCreate()

        if (MemoryLeaksTracker.isInAnalyzerProcess(this) || ProcessPhoenix.isPhoenixProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis or
            // Process restart by ProcessPhoenix.
            // You should not init your app in this process.
            return
        }
        initTimber()
        validateConfig()
        initThreeTen()
        initCyvatixDependencies()
        initCalbelorDependencies()
        initCyvatixSdk()
        initRxJava()
        initFirebase()
        initFresco()
        initMaps()
        setUpRegion()
        initDb()
        initStatistics()
        requestSingleLocationUpdate()
        initHotelsPreferencesObserver()
        setUpNightMode()

        // The flag is cleared before the first-launch work runs, so that work runs once for each
        // stored preferences state, not on every process start.
        val isFirstLaunch = appComponent.appPreferences().firstLaunch.get()
        if (isFirstLaunch) {
            appComponent.appPreferences().firstLaunch.set(false)
            appComponent.profileStorage().onFirstLaunch()
            // This is only reached on first launch, so the tracker is always given true here.
            AppLaunchTracker.onAppLaunched(isFirstLaunch)
            loadIatas()
        }

        // Unlike the block above, this runs on every normal process start.
        appComponent.appInstallTracker().trackLaunch()
    }

    private fun initTimber() {
    }

    /**
     * The guard is needed because the analyzer and restart processes return from onCreate before
     * initFresco. The memory caches are cleared at every trim level.
     */
    override fun onTrimMemory(level: Int) {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches()
        }
        super.onTrimMemory(level)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Region detection runs again so that a locale change made while the app is running is
        // applied.
        setUpRegion()
        super.onConfigurationChanged(newConfig)
    }

    override fun onTerminate() {
        // Frees the database manager taken from the graph before the framework finishes
        // termination.
        appComponent.cyvatixDbManager().release()
        super.onTerminate()
    }

    private fun validateConfig() {
        // require throws IllegalArgumentException with this message, so an app that overrides
        // config with no tabs stops at startup.
        require(config.tabs.isNotEmpty()) {
            "At least one tab should be specified in Config"
        }
    }

    private fun initCyvatixDependencies() {
        // This is the first read of referrer, flightEngineHost and privacyPolicy, so a missing
        // resource fails here. The tracker, remote config and AppsFlyer object made here are later
        // read back from appComponent.
        AppComponent.init(
            advertisementProvider = StubAdvertisementProvider,
            amplitudeClient = AmplitudeClientFactory.amplitudeClient(),
            application = this,
            appsFlyer = appsFlyerStub(),
            buildInfo = AppBuildInfo(
                referrer,
                packageManager.getApplicationLabel(applicationInfo).toString(),
                packageName,
                false,
                "",
                BuildInfo.AppType.SDK,
                "",
                -1,
                "",
                "",
                "",
                "",
                "ru.cyvatix",
                "",
                false,
                false,
                false,
                privacyPolicy,
                null
            ),
            flightsRestApiBaseUrl = flightEngineHost,
            performanceTracker = PerformanceTrackerStub,
            remoteConfig = remoteConfig(),
            statisticsTracker = statisticsTracker(),
            mainTabsNavigator = TravelAppTabsProvider(config.tabs)
        )
    }

    private fun initCalbelorDependencies() {
        // Every tracker, client and repository here comes from appComponent, so both modules share
        // one instance of each. The token is read from UserIdentificationPrefs, not from the token
        // resource.
        CalbelorDependencies.init(
            amplitudeClient = appComponent.amplitudeClient(),
            app = this,
            appsFlyer = appComponent.appsFlyer(),
            statisticsTracker = appComponent.statisticsTracker(),
            remoteConfig = appComponent.remoteConfig(),
            dynamicLinks = DynamicLinksFactory.dynamicLinks(),
            buildInfo = BuildInfo(
                referrer,
                packageManager.getApplicationLabel(applicationInfo).toString(),
                BuildInfo.AppType.SDK,
                BuildInfo.HotelsSearchMode.META,
                packageName,
                InstantApps.isInstantApp(this),
                false,
                "",
                referrer,
                appComponent.userIdentificationPrefs().marker,
                "",
                "",
                "",
                BuildInfo.Keys("", "", "", "", "", "", 0, "", "", "", "", "", "", ""),
                null,
                false
            ),
            moduleFactory = DefaultCalbelorModuleFactory(),
            commonDependencies = CommonDependencies(
                appRouter = appComponent.appRouter(),
                memoryLeaksTracker = appComponent.memoryLeaksTracker(),
                mrButler = appComponent.mrButler(),
                performanceTracker = appComponent.performanceTracker(),
                permissionsDelegate = appComponent.permissionsDelegate(),
                featureFlagsRepository = appComponent.featureFlagsRepository(),
                token = UserIdentificationPrefs(this).getToken(),
                hostPostfix = ".sdk",
                urlShortener = appComponent.urlShortener(),
                emailComposer = appComponent.emailComposer(),
                amplitudeClient = appComponent.amplitudeClient(),
                firebaseAnalytics = appComponent.firebaseAnalytics(),
                statisticsTracker = appComponent.statisticsTracker(),
                abTestRepository = appComponent.abTestsRepository()
            )
        )
    }

    /**
     * Each override ignores its arguments and does nothing, so attribution callbacks never fire.
     */
    private fun appsFlyerStub() = object : AppsFlyer {
        override fun getConversionData(onSuccess: (Map<String, String>) -> Unit) = Unit
        override fun updateServerUninstallToken(token: String) = Unit
        override fun getAppsFlyerUID() = ""
    }

    private fun remoteConfig(): RemoteConfig {
        val remoteConfig = RemoteConfigFactory.remoteConfig()
        // Developer mode is switched off before the merged defaults from both modules are
        // installed.
        remoteConfig.setDeveloperModeEnabled(false)
        remoteConfig.setDefaults(getAS_REMOTE_CONFIG_DEFAULTS() + HL_REMOTE_CONFIG_DEFAULTS)
        return remoteConfig
    }

    private fun statisticsTracker(): StatisticsTracker {
        // Each event goes to both the Firebase and the Snowplow delegate, passed through the
        // vararg spread.
        val compositeTracker = CompositeTracker(
            delegates = *arrayOf(
                FirebaseTracker.create(this),
                SnowplowTracker.create(this, false, false)
            )
        )
        // Interceptors are added in order: session data first, then application parameters.
        compositeTracker.addInterceptor(SessionInterceptor(this, AppAnalyticsInteractor.LAUNCH_TIME_PERIOD))
        compositeTracker.addInterceptor(ApplicationParamsInterceptor(this, BuildInfo.AppType.SDK))
        return compositeTracker
    }

    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
    }

    private fun initFresco() {
        // Image requests go through the graph's shared OkHttp client. The bitmap memory cache is
        // sized by BitmapMemoryCacheParamsSupplier, and onTrimMemory clears that cache.
        Fresco.initialize(
            this,
            OkHttpImagePipelineConfigFactory
                .newBuilder(this, appComponent.defaultOkHttpClient())
                .setBitmapMemoryCacheParamsSupplier(BitmapMemoryCacheParamsSupplier(this))
                .build(),
            DraweeConfig.newBuilder().build()
        )
    }

    private fun initMaps() {
        JetMapsInitializer().initialize(this)
    }

    private fun initRxJava() {
        // With this handler set, errors that RxJava cannot deliver to a subscriber are logged as
        // warnings. Without a handler, RxJava passes them to the thread's uncaught exception
        // handler, which usually crashes the app.
        RxJavaPlugins.setErrorHandler {
            Timber.w(it)
        }
    }

    private fun initThreeTen() {
        AndroidThreeTen.init(this)
    }

    private fun initCyvatixSdk() {
        // The SDK receives the referrer and token resources as its identification data. This is
        // the first read of token.
        appComponent.cyvatixSdk().init(
            this,
            appComponent.clientDeviceInfoHeaderBuilder(),
            IdentificationData(
                referrer,
                token
            ),
            CyvatixAppRegistationParams(this)
        )
    }

    private fun initDb() {
        // All persistent cache entries are invalidated on every process start, not only on first
        // launch.
        appComponent.persistentCacheInvalidator().invalidateAll()
        // The returned manager is not used; the call only obtains it from the graph.
        appComponent.cyvatixDbManager()
    }

    private fun initStatistics() {
        appComponent.legacyStatistics().init(this)
    }

    private fun initHotelsPreferencesObserver() {
        appComponent.hotelsPreferencesObserver().observePreferences()
    }

    private fun setUpNightMode() {
        // Forces light mode whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun setUpRegion() {
        appComponent.localeRepository().detectAndApplyRegion()
    }

    /**
     * The lint check is suppressed because permission is checked at runtime just below. Without
     * permission, no request is made.
     */
    @SuppressLint("MissingPermission")
    private fun requestSingleLocationUpdate() {
        val isLocationPermissionGranted = AndroidUtils.isLocationPermissionGranted(this)
        if (isLocationPermissionGranted) {
            try {
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // A null Looper means the callback runs on the calling thread's looper, which is
                // the main thread here. Only the network provider is asked.
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, EmptyLocationListener(), null)
            } catch (ignore: Exception) {
                Timber.tag("handled").w("Something crashed while requesting single location update")
            }
        }
    }

    private fun loadIatas() {
        // Called only from the first-launch block in onCreate, so both fetches happen once per
        // fresh preferences state.
        IatasFetcherRepository.fetchIatasForSearchForm(this)
        IatasFetcherRepository.fetchNearestIata(this)
    }

    /**
     * Returns a string resource value provided by the app.
     * @throws RuntimeException if not found or blank
     */
    private fun requireString(resName: String): String {
        // getIdentifier returns 0 when no string has this name. getString(0) then throws
        // NotFoundException, which is turned into null below.
        val resourceId = resources
            .getIdentifier(resName, "string", packageName)
        val value = try {
            resources.getString(resourceId)
        } catch (e: Resources.NotFoundException) {
            null
        }
        // For example, if the host app defines no string with this name, the id is 0, value
        // becomes null, and this message is thrown.
        if (value == null) {
            throw RuntimeException("<string name=\"$resName\">your_value</string> is not found in your resources")
        }
        // A resource that exists but contains only whitespace, such as "  ", passes the null check
        // and is rejected here.
        if (value.isBlank()) {
            throw RuntimeException("\"$resName\" is not initialized in your resources")
        }
        return value
    }

    private companion object {
        /**
         * These are the string resource names the host app must define, with non-blank values.
         */
        private const val STRING_REFERRER = "com_quaberen_marker"
        private const val STRING_TOKEN = "com_quaberen_api_token"
        private const val STRING_FLIGHT_ENGINE_HOST = "com_quaberen_flight_engine_host"
        private const val STRING_PRIVACY_POLICY = "com_quaberen_privacy_policy"
    }
}
