/*
 * Describes the application-wide Dagger graph of the flights side, assembled from fourteen modules
 * and from objects the host app supplies. init hands those objects, together with freshly
 * constructed module instances, to the generated factory and keeps the resulting component in a
 * companion field. get, and CyvatixDependencies.get through it, read that field and fail until
 * init has run. The rest of the body is provision methods, which let code outside injection pull
 * single objects, and inject methods, which fill the @Inject members of classes Android creates.
 * Bindings marked @Singleton live once per component.
 */
package ru.cyvatix.di

import android.app.Application
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import androidx.work.WorkManager
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.google.android.gms.location.FusedLocationProviderApi
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import com.ixdelia.utils.distance.UnitSystemFormatter
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.squareup.moshi.Moshi
import cyvatix.common.ads.api.AdvertisementProvider
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.NavigatorHolder
import cyvatix.common.performance.PerformanceTracker
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.appsflyer.AppsFlyer
import cyvatix.flights.ads.core.FlightsAdvertisementProvider
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader
import cyvatix.flights.booking.api.BuyApi
import cyvatix.flights.booking.assisted.api.AeroflotApi
import cyvatix.flights.booking.assisted.api.PaymentsOsApi
import cyvatix.flights.booking.assisted.api2.AssistedBookingApi
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import okhttp3.OkHttpClient
import ru.cyvatix.BusProvider
import ru.cyvatix.abtests.AbTestLocalConfig
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.ads.brandticket.BrandTicketBuyInfoFactory
import ru.cyvatix.ads.brandticket.BrandTicketRepository
import ru.cyvatix.ads.mediabanner.MediaBannerRepository
import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.api.ApiPathProvider
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.api.LicenseUrlProvider
import ru.cyvatix.api.authorization.AuthService
import ru.cyvatix.api.autofill.AutofillApi
import ru.cyvatix.api.bestprices.BestPricesService
import ru.cyvatix.api.blog.BlogService
import ru.cyvatix.api.bookings.BookingsService
import ru.cyvatix.api.buyreview.BuyReviewApi
import ru.cyvatix.api.explore.content.ExploreContentService
import ru.cyvatix.api.explore.eurotours.EurotoursService
import ru.cyvatix.api.explore.events.EventsService
import ru.cyvatix.api.explore.promo.PromoService
import ru.cyvatix.api.explore.tab.TabExploreService
import ru.cyvatix.api.explore.vsepoka.VsepokaService
import ru.cyvatix.api.explore.weekends.WeekendsService
import ru.cyvatix.api.history.HistoryService
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobiletracking.AppInstallTracker
import ru.cyvatix.api.mobiletracking.MobileTrackingService
import ru.cyvatix.api.notifications.NotificationsService
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.planes.PlanesService
import ru.cyvatix.api.price_map.PriceMapService
import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.api.regula.RegulaService
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.core.CyvatixSDKInterface
import ru.cyvatix.core.clientinfo.ClientInfo
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.PersistentCacheInvalidator
import ru.cyvatix.db.bookings.BookingDao
import ru.cyvatix.db.qualifier.CyvatixDbHelper
import ru.cyvatix.db.qualifier.SubscriptionsDbHelper
import ru.cyvatix.db.qualifier.TmpDbHelper
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.navigation.MainTabsProvider
import ru.cyvatix.firebase.FirebaseRepository
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.hotels.HotelsPreferencesObserver
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.remoteConfig.RemoteConfigModule
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository
import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository
import ru.cyvatix.repositories.alternativeflights.AlternativeFlightRepository
import ru.cyvatix.repositories.auth.AuthRepository
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.bookings.BookingsRepository
import ru.cyvatix.repositories.bookings.ProbableBookingsRepository
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.currencies.CurrenciesRepository
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.filters.FilterPresetsRepository
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.locale.provider.DefaultRegionProvider
import ru.cyvatix.repositories.minprices.MinPricesRepository
import ru.cyvatix.repositories.partners.PartnersInfoRepository
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository
import ru.cyvatix.repositories.plane.PlaneImageCacher
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.pricecalendar.PriceChartLoader
import ru.cyvatix.repositories.pricecalendar.PriceChartRepository
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.results.badges.BadgesRepository
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository
import ru.cyvatix.repositories.results.directflights.DirectTicketsRepository
import ru.cyvatix.repositories.results.directflights.DirectTicketsScheduleInteractor
import ru.cyvatix.repositories.scripts.GateScriptsRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.repositories.support_contacts.SupportSocialNetworksRepository
import ru.cyvatix.screen.auth.SocialNetworksLocator
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState
import ru.cyvatix.screen.common.repository.LocationSearchRepository
import ru.cyvatix.screen.common.repository.PlacesModelsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.contacts.ContactsFragment
import ru.cyvatix.screen.documents.SynchronizeDocumentWorker
import ru.cyvatix.screen.faq.view.FaqCategoryFragment
import ru.cyvatix.screen.onboarding.OnboardingActivity
import ru.cyvatix.screen.pricecalendar.PriceCalendarRepository
import ru.cyvatix.screen.profile.ProfileDataUpdater
import ru.cyvatix.screen.purchase_browser.PurchaseBrowserFragment
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searching.view.SearchingPlaceHolder
import ru.cyvatix.screen.searchroot.SearchRootFragment
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor
import ru.cyvatix.screen.subscriptions.repository.FlexibleSubscriptionsRepository
import ru.cyvatix.screen.subscriptionsall.domain.AllSubscriptionsInteractor
import ru.cyvatix.search.CurrencyPriceConverter
import ru.cyvatix.search.PriceFormatter
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.search.SearchManager
import ru.cyvatix.search.SearchResultsHandler
import ru.cyvatix.search.badges.BadgesInteractor
import ru.cyvatix.search.layover.AirportChangeStopoverChecker
import ru.cyvatix.search.layover.ConvenientLayoverChecker
import ru.cyvatix.search.layover.InconvenientLayoverChecker
import ru.cyvatix.search.layover.LongStopoverChecker
import ru.cyvatix.search.layover.OvernightStopoverChecker
import ru.cyvatix.search.layover.ShortStopoverChecker
import ru.cyvatix.search.layover.SightseeingLayoverChecker
import ru.cyvatix.search.layover.VisaRequiredLayoverChecker
import ru.cyvatix.search.searchsource.SearchSourceStore
import ru.cyvatix.search.stats.SearchStatistics
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.ExploreStatistics
import ru.cyvatix.statistics.LegacyStatistics
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.launch.AppStatisticsLaunchInteractor
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.ui.AutofillGatesFragment
import ru.cyvatix.ui.LaunchTypeHandlerDelegate
import ru.cyvatix.ui.SnackbarDelegate
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.appwidget.BestPricesManager
import ru.cyvatix.ui.launch.RouterRegistry
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.AppCrashHandler

/**
 * The application-wide component of the flights side. Its implementation is the checked-in
 * DaggerAppComponent; TravelApp builds it once through [init] and everything else reads it through
 * [get] (or CyvatixDependencies.get()).
 */
@Singleton
@Component(
    modules = [
        AppModule::class,
        CyvatixSdkModule::class,
        DatabaseModule::class,
        SubscriptionsDatabaseModule::class,
        HostConfigModule::class,
        NetworkModule::class,
        PlacesQueryModule::class,
        RemoteConfigModule::class,
        StatisticsModule::class,
        SubscriptionsModule::class,
        SearchModule::class,
        AssistedBookingModule::class,
        MobileIntelligenceModule::class,
        AdsModule::class
    ]
)
/**
 * Extending CyvatixDependencies makes the generated DaggerAppComponent implement that interface,
 * which lets CyvatixDependencies.get hand out this component with no adapter in between.
 */
interface AppComponent : CyvatixDependencies {

fun deviceDataProvider(): DeviceDataProvider
    fun eventBus(): BusProvider
    fun currenciesRepository(): CurrenciesRepository
    fun devSettings(): DevSettings
    fun planeImageCacher(): PlaneImageCacher
    fun cyvatixSdk(): CyvatixSDKInterface
    fun fusedLocationProvider(): FusedLocationProviderApi
    /**
     * This and the other twelve overrides redeclare all 13 members of CyvatixDependencies. Each
     * must keep that interface's return type, and dropping a member from the interface turns its
     * override here into a compile error.
     */
    override fun subscriptionsDBHandler(): SubscriptionsDBHandler
    fun subscriptionsService(): SubscriptionsService
    fun regulaService(): RegulaService
    fun hotelsPreferencesObserver(): HotelsPreferencesObserver
    fun subscriptionsUpdateRepository(): SubscriptionsUpdateRepository
    fun commonSubscriptionsRepository(): CommonSubscriptionsRepository
    fun legacyStatistics(): LegacyStatistics
    override fun searchParamsStorage(): SearchParamsStorage
    fun searchDataRepository(): SearchDataRepository
    fun searchParamsRepository(): SearchParamsRepository
    fun searchMetricsRepository(): SearchMetricsRepository
    fun baggageInfoRepository(): BaggageInfoRepository
    fun currencyRatesRepository(): CurrencyRatesRepository
    fun smartFiltersRepository(): SmartFiltersRepository
    /**
     * Returns a builder, so whether callers share one instance depends on the scope of its
     * binding; an unscoped binding gives each call its own builder.
     */
    fun clientInfoBuilder(): ClientInfo.Builder
    fun firebaseRepository(): FirebaseRepository
    fun subscriptionTasksRepository(): SubscriptionTasksRepository
    fun minPricesRepository(): MinPricesRepository
    override fun mobileIntelligenceService(): MobileIntelligenceApi.Service
    fun mobileIntelligenceRepository(): MobileIntelligenceRepository
    override fun placesService(): PlacesService
    fun autofillService(): AutofillApi.Service
    fun bestPricesService(): BestPricesService
    fun buyApi(): BuyApi
    fun mobileInfoService(): MobileInfoApi.Service
    fun priceMapService(): PriceMapService
    fun urlShortener(): UrlShortener
    fun minPricesService(): MinPricesService
    fun historyService(): HistoryService
    fun authService(): AuthService
    fun profileService(): ProfileService
    /**
     * Written fully qualified because the simple name AssistedBookingApi belongs to the api2 type
     * imported above and returned on the next line; the two accessors expose different interfaces.
     */
    fun assistedBookingApi(): cyvatix.flights.booking.assisted.api.AssistedBookingApi
    fun assistedBookingApi2(): AssistedBookingApi
    fun aeroflotApi(): AeroflotApi
    fun paymentsOsApi(): PaymentsOsApi
    fun mobileTrackingService(): MobileTrackingService
    fun afterBuyService(): BuyReviewApi.Service
    fun bookingsService(): BookingsService
    fun notificationsService(): NotificationsService
    fun locationSearchRepository(): LocationSearchRepository
    override fun placesRepository(): PlacesRepository
    fun placesModelsRepository(): PlacesModelsRepository
    fun planesRepository(): PlanesRepository
    fun planesService(): PlanesService
    fun appsFlyer(): AppsFlyer
    fun appInstallTracker(): AppInstallTracker
    override fun appPreferences(): AppPreferences
    override fun cyvatixDbManager(): CyvatixDbManager
    fun firebaseInstanceId(): FirebaseInstanceIdInterface
    fun userIdentificationPrefs(): UserIdentificationPrefs
    fun authRepository(): AuthRepository
    fun profileStorage(): ProfileStorage
    fun statsPrefsRepository(): StatsPrefsRepository
    fun flexibleSubscriptionsDao(): FlexibleSubscriptionsDao
    fun bookingDao(): BookingDao
    fun airlinesInfoRepository(): AirlinesInfoRepository
    fun partnersInfoRepository(): PartnersInfoRepository
    fun abTestsRepository(): AbTestRepository
    fun remoteConfigRepository(): AsRemoteConfigRepository
    fun contentResolver(): ContentResolver
    fun gtmManager(): GtmManager
    fun asAppStatistics(): AsAppStatistics
    fun appStatisticsLaunchInteractor(): AppStatisticsLaunchInteractor
    fun resultsStatsPersistentData(): ResultsStatsPersistentData
    fun filtersStatsPersistentData(): FiltersStatsPersistentData
    /**
     * Dagger matches provision methods by return type and qualifier only, so a name like this one,
     * which differs from its BuyStatisticsPersistentData type, changes nothing about what is
     * returned.
     */
    fun browserStatisticsPersistentData(): BuyStatisticsPersistentData
    fun referringScreenRepository(): ReferringScreenRepositoryInterface
    fun amplitudeTracker(): AmplitudeTracker
    /**
     * Returns the Application passed to init; AdsModule builds the media banner loader from this
     * same instance.
     */
    override fun application(): Application
    fun apiPathProvider(): ApiPathProvider
    fun assets(): AssetManager
    override fun resources(): Resources
    fun notificationManager(): NotificationManager
    override fun sharedPreferences(): SharedPreferences
    fun appCrashHandler(): AppCrashHandler
    /**
     * Returns the AppBuildInfo passed to init as buildInfo, bound under its type without a
     * qualifier.
     */
    override fun appBuildInfo(): AppBuildInfo
    fun hostsConfig(): HostsConfig
    fun hotelsSearchInteractor(): HotelsSearchInteractor
    fun appRouter(): AppRouter
    fun emailComposer(): FeedbackEmailComposer
    fun navigatorHolder(): NavigatorHolder
    fun memoryLeaksTracker(): MemoryLeaksTracker
    fun mrButler(): MrButler
    fun permissionsDelegate(): PermissionsActivityDelegate
    /**
     * Returns the AmplitudeClient passed to init; amplitudeTracker above returns a separate
     * AmplitudeTracker binding.
     */
    fun amplitudeClient(): AmplitudeClient
    fun firebaseAnalytics(): FirebaseAnalytics
    /**
     * Returns the StatisticsTracker passed to init as the fifth factory argument.
     */
    fun statisticsTracker(): StatisticsTracker
    fun defaultOkHttpClient(): OkHttpClient
    fun clientBadgesRepository(): ClientBadgesRepository
    fun badgesRepository(): BadgesRepository
    fun badgesInteractor(): BadgesInteractor
    fun priceFormatter(): PriceFormatter
    fun priceCurrencyConverter(): CurrencyPriceConverter
    fun directTicketsScheduleInteractor(): DirectTicketsScheduleInteractor
    fun directTicketsRepository(): DirectTicketsRepository
    override fun featureFlagsRepository(): FeatureFlagsRepository
    fun featureFlagsOverriddenValueStorage(): FeatureFlagsOverriddenValueStorage
    fun featureFlagsDefaultValueStorage(): FeatureFlagsDefaultValueStorage
    /**
     * Returns the RemoteConfig passed to init; remoteConfigRepository above returns a different
     * type, AsRemoteConfigRepository.
     */
    fun remoteConfig(): RemoteConfig
    fun countryRepository(): CountryRepository
    override fun localeRepository(): LocaleRepository
    fun defaultRegionProvider(): DefaultRegionProvider
    fun regionProvider(): RegionProvider
    fun settingsRepository(): SettingsRepository
    fun persistentCacheInvalidator(): PersistentCacheInvalidator
    /**
     * The three database helpers share one type, OrmLiteSqliteOpenHelper, so only these qualifiers
     * tell Dagger which binding is meant. Every injection point must carry the same qualifier to
     * receive the matching helper.
     */
    @CyvatixDbHelper
    fun cyvatixDatabaseHelper(): OrmLiteSqliteOpenHelper
    @SubscriptionsDbHelper
    fun subscriptionsDatabaseHelper(): OrmLiteSqliteOpenHelper
    /**
     * The helper for the temporary database is a separate binding from the other two, even though
     * the return type is the same.
     */
    @TmpDbHelper
    fun tmpDbHelper(): OrmLiteSqliteOpenHelper
    fun getFilterPresetsRepository(): FilterPresetsRepository
    fun clientDeviceInfoHeaderBuilder(): ClientDeviceInfoHeaderBuilder
    fun searchSourceStore(): SearchSourceStore
    /**
     * Each layover checker is exposed under its own type, so code outside injection can fetch one
     * check without the others.
     */
    fun airportChangeStopoverChecker(): AirportChangeStopoverChecker
    fun convenientLayoverChecker(): ConvenientLayoverChecker
    fun inconvenientLayoverChecker(): InconvenientLayoverChecker
    fun longStopoverChecker(): LongStopoverChecker
    fun overnightStopoverChecker(): OvernightStopoverChecker
    fun shortStopoverChecker(): ShortStopoverChecker
    fun sightseeingLayoverChecker(): SightseeingLayoverChecker
    fun visaRequiredLayoverChecker(): VisaRequiredLayoverChecker
    fun inject(mainActivity: MainActivity)
    fun inject(launchTypeHandlerDelegate: LaunchTypeHandlerDelegate)
    fun inject(searchingPlaceHolder: SearchingPlaceHolder)
    fun inject(faqCategoryFragment: FaqCategoryFragment)
    fun inject(browserActivity: BrowserActivity)
    fun inject(resultsFragment: ResultsFragment)
    fun inject(contactsFragment: ContactsFragment)
    fun inject(purchaseBrowserFragment: PurchaseBrowserFragment)
    fun inject(onboardingActivity: OnboardingActivity)
    fun inject(autofillGatesFragment: AutofillGatesFragment)
    fun inject(searchRootFragment: SearchRootFragment)
    fun inject(synchronizeDocumentWorker: SynchronizeDocumentWorker)
    fun alternativeDirectFlightsRepository(): AlternativeDirectFlightsRepository
    fun alternativeFlightsRepository(): AlternativeFlightRepository
    fun assistedBookingTypeProvider(): AssistedBookingTypeProvider
    fun bestPricesManager(): BestPricesManager
    fun blogService(): BlogService
    fun bookingsRepository(): BookingsRepository
    fun buyRepository(): BuyRepository
    fun colorProvider(): ColorProvider
    fun commonSubscriptionsInteractor(): CommonSubscriptionsInteractor
    fun directionSubscriptionsRepository(): DirectionSubscriptionsRepository
    fun documentsRepository(): DocumentsRepository
    fun exploreStatistics(): ExploreStatistics
    fun filtersRepository(): FiltersRepository
    fun gateScriptsRepository(): GateScriptsRepository
    fun getAllSubscriptionsInteractor(): AllSubscriptionsInteractor
    fun getSupportRepository(): SupportSocialNetworksRepository
    fun getUnitSystemFormatter(): UnitSystemFormatter
    fun licenseUrlProvider(): LicenseUrlProvider
    fun flightsAdvertisementProvider(): FlightsAdvertisementProvider
    fun brandTicketRepository(): BrandTicketRepository
    fun brandTicketBuyInfoFactory(): BrandTicketBuyInfoFactory
    fun mediaBannerRepository(): MediaBannerRepository
    /**
     * Also comes from AdsModule: one loader per component, built from the Application passed to
     * init.
     */
    fun mediaBannerWebPageLoader(): MediaBannerWebPageLoader
    /**
     * Returns the PerformanceTracker passed to init; it is not built by any module.
     */
    fun performanceTracker(): PerformanceTracker
    fun priceCalendarLoader(): PriceChartLoader
    fun priceChartRepository(): PriceChartRepository
    fun priceCalendarRepository(): PriceCalendarRepository
    fun priceMapFiltersRepository(): PriceMapFiltersRepository
    fun probableBookingsRepository(): ProbableBookingsRepository
    fun profileDataUpdater(): ProfileDataUpdater
    fun profileRepository(): ProfileRepository
    fun rxSchedulers(): RxSchedulers
    fun searchFormValidatorState(): SearchFormValidatorState
    fun searchHistoryRepository(): HistoryRepository
    fun searchInfo(): SearchInfo
    fun searchManager(): SearchManager
    fun searchResultsHandler(): SearchResultsHandler
    fun searchStatistics(): SearchStatistics
    fun selectedPassengersRepository(): SelectedPassengersRepository
    fun snackbarDelegate(): SnackbarDelegate
    fun socialNetworksLocator(): SocialNetworksLocator
    fun statisticsMapper(): StatisticsMapper
    fun stringProvider(): StringProvider
    fun flexibleSubscriptionsRepository(): FlexibleSubscriptionsRepository
    fun ticketSubscriptionsRepository(): TicketSubscriptionsRepository
    fun promoService(): PromoService
    fun vsepokaService(): VsepokaService
    fun tabExploreService(): TabExploreService
    fun exploreContentService(): ExploreContentService
    fun workManager(): WorkManager
    fun routerRegistry(): RouterRegistry
    fun weekendsService(): WeekendsService
    fun eurotoursService(): EurotoursService
    fun eventsService(): EventsService
    fun localDateRepository(): LocalDateRepository
    fun moshi(): Moshi
    fun abTestLocalConfig(): AbTestLocalConfig

    /**
     * DaggerAppComponent.factory() returns an implementation of this interface, and its single
     * create method is how init builds the graph.
     */
    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance advertisementProvider: AdvertisementProvider,
            @BindsInstance amplitudeClient: AmplitudeClient,
            @BindsInstance application: Application,
            @BindsInstance appsFlyer: AppsFlyer,
            @BindsInstance statisticsTracker: StatisticsTracker,
            @BindsInstance appBuildInfo: AppBuildInfo,
            @BindsInstance performanceTracker: PerformanceTracker,
            @BindsInstance remoteConfig: RemoteConfig,
            @BindsInstance mainTabsProvider: MainTabsProvider,
            @BindsInstance @FlightEngineHost flightEngineHost: String?,
            appModule: AppModule,
            cyvatixSdkModule: CyvatixSdkModule,
            databaseModule: DatabaseModule,
            hostConfigModule: HostConfigModule,
            networkModule: NetworkModule,
            placesQueryModule: PlacesQueryModule,
            remoteConfigModule: RemoteConfigModule,
            statisticsModule: StatisticsModule,
            subscriptionsDatabaseModule: SubscriptionsDatabaseModule,
            subscriptionsModule: SubscriptionsModule
        ): AppComponent
    }

    companion object {

        /**
         * Stays null until init runs. init overwrites it each time, so a second call gives later
         * get() callers a new graph with new singletons, while objects taken from the first graph
         * stay tied to it.
         */
        private var instance: AppComponent? = null

        /**
         * Builds the component with the host's collaborators. Must run once, before any [get].
         */
        fun init(
            advertisementProvider: AdvertisementProvider,
            amplitudeClient: AmplitudeClient,
            application: Application,
            appsFlyer: AppsFlyer,
            buildInfo: AppBuildInfo,
            flightsRestApiBaseUrl: String?,
            performanceTracker: PerformanceTracker,
            remoteConfig: RemoteConfig,
            statisticsTracker: StatisticsTracker,
            mainTabsNavigator: MainTabsProvider
        ) {
            // Each module is created here with its no-argument constructor, so no module state
            // carries over from an earlier component. flightsRestApiBaseUrl is bound as the
            // nullable @FlightEngineHost String, so null passes through, and whatever injects that
            // string must accept null.
            instance = DaggerAppComponent.factory().create(
                advertisementProvider,
                amplitudeClient,
                application,
                appsFlyer,
                statisticsTracker,
                buildInfo,
                performanceTracker,
                remoteConfig,
                mainTabsNavigator,
                flightsRestApiBaseUrl,
                AppModule(),
                CyvatixSdkModule(),
                DatabaseModule(),
                HostConfigModule(),
                NetworkModule(),
                PlacesQueryModule(),
                RemoteConfigModule(),
                StatisticsModule(),
                SubscriptionsDatabaseModule(),
                SubscriptionsModule()
            )
        }

        /**
         * Throws IllegalStateException when init has not run; after that, every call returns the
         * component stored by the latest init.
         */
        fun get(): AppComponent =
            instance ?: throw IllegalStateException("AppComponent.init must be called first")
    }
}
