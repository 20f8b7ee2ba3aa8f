/*
 * Builds the app's dependency graph at startup by initializing a long series of singleton
 * components in a fixed order. Most steps create a Dagger-generated dependencies component through
 * its factory or builder. That component is fed the APIs returned by get() on components
 * initialized in earlier steps, and the result goes to the matching component's init. The caller's
 * analytics clients, remote config, dynamic links and build info enter in the first few steps, and
 * the optional CommonDependencies fields go to the components that take them. The order of calls
 * is the contract: a step may only read components whose init has already run above it.
 */
package com.calbelor.dependencies

import android.app.Application

import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.appsflyer.AppsFlyer

import com.calbelor.CalbelorActivityDelegateComponent
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.favorites.di.FavoritesAnalyticsComponent
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.api.di.NetworkKeysComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.auth.di.CoreAuthComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.email.di.CoreFeedbackEmailComponent
import com.calbelor.core.favorites.di.CoreFavoritesComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.rateus.di.CoreRateUsComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.deeplink.DeeplinkResolverComponent
import com.calbelor.dependencies.impl.DaggerAppAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerBaseAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreDeveloperDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreFavoritesDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreFeedbackEmailDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreFiltersDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreLocationDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreProfileDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreRateUsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreSearchDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreUtilsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerDeeplinkResolverDependenciesComponent
import com.calbelor.dependencies.impl.DaggerFavoritesAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerFiltersAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCalbelorSdkDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkKeysDependenciesComponent
import com.calbelor.dependencies.impl.DaggerSearchAnalyticsDependenciesComponent
import com.calbelor.dependencies.navigator.FeatureNavigatorComponent
import com.calbelor.navigator.ScreenNavigatorComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.utils.BuildInfo

/**
 * Holds no fields of its own; all wiring it performs is stored in the components it initializes.
 * Calling init twice would run every init below again. Almost every step feeds its dependencies
 * component through factory().create with named arguments. The Network step instead uses builder()
 * with one setter per API, seven in all. Dagger-generated builders require every component
 * dependency to be set before build(), so adding an API to that graph means adding a setter call
 * there too.
 */
object CalbelorDependencies {
    /**
     * All parameters are required except moduleFactory and commonDependencies. moduleFactory
     * supplies the base analytics, network and SDK modules and defaults to
     * DefaultCalbelorModuleFactory. When commonDependencies is null, each commonDependencies?.x
     * below yields null, so those components and module calls receive null. A chain shows why
     * order matters: Application is first, CoreUtils reads it, NetworkKeys reads both,
     * BaseAnalytics reads NetworkKeys, AppAnalytics reads BaseAnalytics, and Network reads
     * AppAnalytics. CoreDatabaseInitializer and CoreAccountDataSyncInitializer must precede Core
     * Favorites, which reads their components and feeds Core Filters and then Filters Analytics.
     */
    fun init(
        amplitudeClient: AmplitudeClient,
        app: Application,
        appsFlyer: AppsFlyer,
        statisticsTracker: StatisticsTracker,
        remoteConfig: RemoteConfig,
        dynamicLinks: DynamicLinks,
        buildInfo: BuildInfo,
        moduleFactory: CalbelorModuleFactory = DefaultCalbelorModuleFactory(),
        commonDependencies: CommonDependencies? = null
    ) {
        // Application
        ApplicationComponent.init(
            app = app,
            buildInfo = buildInfo,
            remoteConfig = remoteConfig,
            dynamicLinks = dynamicLinks,
            appRouter = commonDependencies?.appRouter,
            permissionsDelegate = commonDependencies?.permissionsDelegate,
            mrButler = commonDependencies?.mrButler,
            performanceTracker = commonDependencies?.performanceTracker,
            memoryLeaksTracker = commonDependencies?.memoryLeaksTracker,
            featureFlagsRepository = commonDependencies?.featureFlagsRepository
        )
        
        // Core Auth
        CoreAuthComponent.init(com.calbelor.feature.auth.di.AuthFeatureAvailability())
        
        // Core Utils
        CoreUtilsComponent.init(
            DaggerCoreUtilsDependenciesComponent.factory()
                .create(ApplicationComponent.get())
        )

        // Core Profile
        CoreProfileComponent.init(
            DaggerCoreProfileDependenciesComponent.factory()
                .create(ApplicationComponent.get())
        )

        // Core Developer
        CoreDeveloperComponent.init(
            coreDeveloperDependencies = DaggerCoreDeveloperDependenciesComponent.factory()
                .create(ApplicationComponent.get()),
            availability = DeveloperFeatureAvailabilityFactory.create()
        )

        // Core Rate Us
        CoreRateUsComponent.init(
            DaggerCoreRateUsDependenciesComponent.factory()
                .create(ApplicationComponent.get())
        )

        // Network Keys
        NetworkKeysComponent.init(
            token = commonDependencies?.token,
            hostPostfix = commonDependencies?.hostPostfix,
            networkKeysDependencies = DaggerNetworkKeysDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get()
                )
        )

        // Core Feedback Email
        CoreFeedbackEmailComponent.init(
            emailComposer = commonDependencies?.emailComposer,
            dependencies = DaggerCoreFeedbackEmailDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    networkKeysApi = NetworkKeysComponent.get()
                )
        )

        // Base Analytics
        BaseAnalyticsComponent.init(
            amplitudeClient = amplitudeClient,
            baseAnalyticsDependencies = DaggerBaseAnalyticsDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    networkKeysApi = NetworkKeysComponent.get()
                ),
            baseAnalyticsModule = moduleFactory.baseAnalyticsModule(
                firebaseAnalytics = commonDependencies?.firebaseAnalytics,
                abTestRepository = commonDependencies?.abTestRepository,
                statisticsTracker = statisticsTracker,
                remoteConfig = remoteConfig
            ),
            appsFlyer = appsFlyer
        )

        // App Analytics
        AppAnalyticsComponent.init(
            dependencies = DaggerAppAnalyticsDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    baseAnalyticsApi = BaseAnalyticsComponent.get(),
                    coreProfileApi = CoreProfileComponent.get(),
                    networkKeysApi = NetworkKeysComponent.get()
                )
        )

        // Network
        NetworkComponent.init(
            DaggerNetworkDependenciesComponent.builder()
                .appAnalyticsApi(AppAnalyticsComponent.get())
                .applicationApi(ApplicationComponent.get())
                .baseAnalyticsApi(BaseAnalyticsComponent.get())
                .coreDeveloperApi(CoreDeveloperComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .networkKeysApi(NetworkKeysComponent.get())
                .build(),
            networkModule = moduleFactory.networkModule(
                shortener = commonDependencies?.urlShortener
            )
        )

        // Calbelor SDK
        CalbelorSdkComponent.init(
            calbelorSdkDependencies = DaggerCalbelorSdkDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    networkApi = NetworkComponent.get()
                ),
            calbelorSdkModule = moduleFactory.calbelorSdkModule()
        )

        // Core Database
        CoreDatabaseInitializer.init()

        // Core Account Data Sync
        CoreAccountDataSyncInitializer.init()

        // Core Favorites
        CoreFavoritesComponent.init(
            FavoritesFeatureAvailabilityFactory.create(),
            DaggerCoreFavoritesDependenciesComponent.factory()
                .create(
                    coreAccountDataSyncApi = CoreAccountDataSyncComponent.get(),
                    coreDatabaseApi = CoreDatabaseComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get()
                )
        )

        // Core Search
        CoreSearchComponent.init(
            DaggerCoreSearchDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    coreProfileApi = CoreProfileComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get()
                )
        )

        // Core Location
        CoreLocationComponent.init(
            DaggerCoreLocationDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    networkApi = NetworkComponent.get()
                )
        )

        // Core Filters
        CoreFiltersComponent.init(
            DaggerCoreFiltersDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    coreDeveloperApi = CoreDeveloperComponent.get(),
                    coreFavoritesApi = CoreFavoritesComponent.get(),
                    coreProfileApi = CoreProfileComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get()
                )
        )

        // Search Analytics
        SearchAnalyticsComponent.init(
            DaggerSearchAnalyticsDependenciesComponent.factory()
                .create(
                    appAnalyticsApi = AppAnalyticsComponent.get(),
                    applicationApi = ApplicationComponent.get(),
                    baseAnalyticsApi = BaseAnalyticsComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get()
                )
        )

        // Favorites Analytics
        FavoritesAnalyticsComponent.init(
            DaggerFavoritesAnalyticsDependenciesComponent
                .factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    baseAnalyticsApi = BaseAnalyticsComponent.get(),
                    appAnalyticsApi = AppAnalyticsComponent.get()
                )
        )

        // Filters Analytics
        FiltersAnalyticsComponent.init(
            DaggerFiltersAnalyticsDependenciesComponent.factory()
                .create(
                    appAnalyticsApi = AppAnalyticsComponent.get(),
                    applicationApi = ApplicationComponent.get(),
                    baseAnalyticsApi = BaseAnalyticsComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get(),
                    coreFiltersApi = CoreFiltersComponent.get(),
                    searchAnalyticsApi = SearchAnalyticsComponent.get()
                )
        )

        // The deeplink resolver reads CoreDatabaseComponent, CalbelorSdkComponent and
        // NetworkComponent. For that reason it stays below the database initializer and the SDK
        // and Network steps.
        DeeplinkResolverComponent.init(
            DaggerDeeplinkResolverDependenciesComponent.factory()
                .create(
                    coreProfileApi = CoreProfileComponent.get(),
                    applicationApi = ApplicationComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    coreDatabaseApi = CoreDatabaseComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get(),
                    networkApi = NetworkComponent.get()
                )
        )

        // Takes no arguments, so nothing in this call shows which components it reads. It runs
        // only after every Dagger-built step above has finished its init, including the deeplink
        // resolver. Keeping it, and the two navigator inits that follow, at the end of the
        // function means every component initialized above is already set up when these run.
        CalbelorActivityDelegateComponent.init()
        
        // Like the activity delegate step before it, receives nothing from init's parameters or
        // from commonDependencies. The appRouter taken from commonDependencies reaches only
        // ApplicationComponent, in the first step.
        ScreenNavigatorComponent.init()

        // Last step of init, and the only component taken from this module's own navigator
        // package. Moving it, or either call above, earlier would run it before some of the
        // components above had their init called.
        FeatureNavigatorComponent.init()
    }
}
