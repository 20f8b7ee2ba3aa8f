/*
 * Builds and holds the app-wide dependency graph. The nested Factory null-checks the supplied
 * modules and instances, and the constructor keeps nine of them as plain fields. initialize,
 * initialize2 and initialize3 then give every dependency a Provider, each built from Providers
 * assigned before it. Most are wrapped in DoubleCheck, so the first get() builds the object and
 * every later call returns that same instance; the unwrapped ones build again on each get(), and
 * InstanceFactory ones return the object passed to the Factory. Accessors read these Providers or
 * build objects with new, and the inject overloads push dependencies in through MembersInjector
 * classes.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.work.WorkManager;

import cyvatix.common.ads.api.AdvertisementProvider;
import cyvatix.common.navigation.AppRouter;
import cyvatix.common.navigation.NavigatorHolder;
import cyvatix.common.performance.PerformanceTracker;
import cyvatix.common.statistics.api.StatisticsTracker;
import cyvatix.common.statistics.appsflyer.AppsFlyer;
import cyvatix.flights.ads.core.FlightsAdvertisementProvider;
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader;
import cyvatix.flights.booking.api.BuyApi;
import cyvatix.flights.booking.assisted.api.AeroflotApi;
import cyvatix.flights.booking.assisted.api.PaymentsOsApi;
import cyvatix.flights.booking.assisted.api2.AssistedBookingApi;

import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.core.remoteconfig.RemoteConfig;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.memoryleaks.MemoryLeaksTracker;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionsActivityDelegate;
import com.ixdelia.utils.distance.UnitSystemFormatter;
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import ru.cyvatix.BusProvider;
import ru.cyvatix.abtests.AbTestLocalConfig;
import ru.cyvatix.abtests.AbTestRepository;
import ru.cyvatix.ads.brandticket.BrandTicketBuyInfoFactory;
import ru.cyvatix.ads.brandticket.BrandTicketBuyInfoFactory_Factory;
import ru.cyvatix.ads.brandticket.BrandTicketRepository;
import ru.cyvatix.ads.brandticket.BrandTicketRepository_Factory;
import ru.cyvatix.ads.brandticket.BrandTicketTargetingParamsFactory;
import ru.cyvatix.ads.brandticket.BrandTicketTargetingParamsFactory_Factory;
import ru.cyvatix.ads.brandticket.BrandTicketUtmParamsProvider;
import ru.cyvatix.ads.brandticket.BrandTicketUtmParamsProvider_Factory;
import ru.cyvatix.ads.mediabanner.MediaBannerRepository;
import ru.cyvatix.ads.mediabanner.MediaBannerRepository_Factory;
import ru.cyvatix.ads.mediabanner.MediaBannerTargetingParamsFactory;
import ru.cyvatix.ads.mediabanner.MediaBannerTargetingParamsFactory_Factory;
import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.analytics.StatisticsMapper;
import ru.cyvatix.api.ApiPathProvider;
import ru.cyvatix.api.ApiPathProvider_Factory;
import ru.cyvatix.api.AppAccessRepository;
import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.AppsflyerHeaderInterceptor_Factory;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.JwtHeaderInterceptor;
import ru.cyvatix.api.JwtHeaderInterceptor_Factory;
import ru.cyvatix.api.LicenseUrlProvider;
import ru.cyvatix.api.LicenseUrlProvider_Factory;
import ru.cyvatix.api.SearchHostInterceptor;
import ru.cyvatix.api.SearchHostInterceptor_Factory;
import ru.cyvatix.api.authorization.AuthService;
import ru.cyvatix.api.authorization.UnauthorizedInterceptor;
import ru.cyvatix.api.authorization.UnauthorizedInterceptor_Factory;
import ru.cyvatix.api.autofill.AutofillApi;
import ru.cyvatix.api.bestprices.BestPricesService;
import ru.cyvatix.api.blog.BlogService;
import ru.cyvatix.api.bookings.BookingsService;
import ru.cyvatix.api.buyreview.BuyReviewApi;
import ru.cyvatix.api.explore.content.ExploreContentService;
import ru.cyvatix.api.explore.eurotours.EurotoursService;
import ru.cyvatix.api.explore.events.EventsService;
import ru.cyvatix.api.explore.promo.PromoService;
import ru.cyvatix.api.explore.tab.TabExploreService;
import ru.cyvatix.api.explore.vsepoka.VsepokaService;
import ru.cyvatix.api.explore.weekends.WeekendsService;
import ru.cyvatix.api.history.HistoryService;
import ru.cyvatix.api.mailing.MailingService;
import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository;
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository_Factory;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.api.mobiletracking.AppInstallTracker;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.api.mobiletracking.stats.AppInstallStatsInteractor;
import ru.cyvatix.api.notifications.NotificationsService;
import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.api.planes.PlanesService;
import ru.cyvatix.api.price_map.PriceMapService;
import ru.cyvatix.api.profile.ProfileService;
import ru.cyvatix.api.regula.RegulaService;
import ru.cyvatix.api.scripts.GateScriptsService;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.core.CyvatixSDKInterface;
import ru.cyvatix.core.clientinfo.ClientInfo;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.db.CyvatixDbManager_Factory;
import ru.cyvatix.db.PersistentCacheInvalidator;
import ru.cyvatix.db.bookings.BookingDao;
import ru.cyvatix.db.model.FiltersDatabaseModel;
import ru.cyvatix.db.model.FiltersDatabaseModel_Factory;
import ru.cyvatix.firebase.FirebaseRepository;
import ru.cyvatix.firebase.FirebaseRepository_Factory;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.hotels.HotelsPreferencesObserver;
import ru.cyvatix.hotels.HotelsPreferencesObserver_Factory;
import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.hotels.HotelsSearchInteractor_Factory;
import ru.cyvatix.navigation.MainTabsProvider;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.remoteConfig.RemoteConfigModule;
import ru.cyvatix.remoteConfig.RemoteConfigModule_ProvideAbTestLocalConfigFactory;
import ru.cyvatix.remoteConfig.RemoteConfigModule_ProvideAbTestsRepositoryFactory;
import ru.cyvatix.remoteConfig.RemoteConfigModule_ProvideRemoteConfigRepositoryFactory;
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository;
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository_Factory;
import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository;
import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository_Factory;
import ru.cyvatix.repositories.alternativeflights.AlternativeFlightRepository;
import ru.cyvatix.repositories.alternativeflights.AlternativeFlightRepository_Factory;
import ru.cyvatix.repositories.auth.AuthRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository_Factory;
import ru.cyvatix.repositories.bookings.BookingsRepository;
import ru.cyvatix.repositories.bookings.BookingsRepository_Factory;
import ru.cyvatix.repositories.bookings.ProbableBookingsRepository;
import ru.cyvatix.repositories.bookings.ProbableBookingsRepository_Factory;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.buy.BuyRepository_Factory;
import ru.cyvatix.repositories.countries.CountryRepository;
import ru.cyvatix.repositories.countries.CountryRepository_Factory;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.repositories.currencies.CurrenciesRepository_Factory;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository_Factory;
import ru.cyvatix.repositories.date.LocalDateRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository_Factory;
import ru.cyvatix.repositories.faq.FaqRepository;
import ru.cyvatix.repositories.filters.FilterPresetsRepository;
import ru.cyvatix.repositories.filters.FilterPresetsRepository_Factory;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.filters.FiltersRepository_Factory;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.history.HistoryRepository_Factory;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.locale.LocaleRepository_Factory;
import ru.cyvatix.repositories.locale.provider.DefaultRegionProvider;
import ru.cyvatix.repositories.minprices.MinPricesRepository;
import ru.cyvatix.repositories.minprices.MinPricesRepository_Factory;
import ru.cyvatix.repositories.partners.PartnersInfoRepository;
import ru.cyvatix.repositories.partners.PartnersInfoRepository_Factory;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository_Factory;
import ru.cyvatix.repositories.plane.PlaneImageCacher;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.plane.PlanesRepository_Factory;
import ru.cyvatix.repositories.plane.source.AircraftStorage;
import ru.cyvatix.repositories.plane.source.AircraftStorage_Factory;
import ru.cyvatix.repositories.pricecalendar.PriceChartLoader;
import ru.cyvatix.repositories.pricecalendar.PriceChartLoader_Factory;
import ru.cyvatix.repositories.pricecalendar.PriceChartRepository;
import ru.cyvatix.repositories.pricecalendar.PriceChartRepository_Factory;
import ru.cyvatix.repositories.pricecalendar.mapper.PriceMapMapper_Factory;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository_Factory;
import ru.cyvatix.repositories.profile.MailingRepository;
import ru.cyvatix.repositories.profile.MailingRepository_Factory;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.results.badges.BadgesRepository;
import ru.cyvatix.repositories.results.badges.BadgesRepository_Factory;
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository;
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository_Factory;
import ru.cyvatix.repositories.results.directflights.DirectTicketsRepository;
import ru.cyvatix.repositories.results.directflights.DirectTicketsRepository_Factory;
import ru.cyvatix.repositories.results.directflights.DirectTicketsScheduleInteractor;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository_Factory;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository_Factory;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository_Factory;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.searching.SearchParamsStorage_Factory;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository_Factory;
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences;
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences_Factory;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics_Factory;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository_Factory;
import ru.cyvatix.repositories.support_contacts.SupportSocialNetworksRepository;
import ru.cyvatix.repositories.support_contacts.SupportSocialNetworksRepository_Factory;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.screen.browser.BrowserActivity;
import ru.cyvatix.screen.browser.BrowserActivity_MembersInjector;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState_Factory;
import ru.cyvatix.screen.common.repository.LocationSearchRepository;
import ru.cyvatix.screen.common.repository.LocationSearchRepository_Factory;
import ru.cyvatix.screen.common.repository.PlacesModelsRepository;
import ru.cyvatix.screen.common.repository.PlacesModelsRepository_Factory;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository_Factory;
import ru.cyvatix.screen.contacts.ContactsFragment;
import ru.cyvatix.screen.contacts.ContactsFragment_MembersInjector;
import ru.cyvatix.screen.documents.SynchronizeDocumentWorker;
import ru.cyvatix.screen.documents.SynchronizeDocumentWorker_MembersInjector;
import ru.cyvatix.screen.faq.view.FaqCategoryFragment;
import ru.cyvatix.screen.faq.view.FaqCategoryFragment_MembersInjector;
import ru.cyvatix.screen.initial.LaunchStatsInteractor;
import ru.cyvatix.screen.onboarding.OnboardingActivity;
import ru.cyvatix.screen.onboarding.OnboardingActivity_MembersInjector;
import ru.cyvatix.screen.pricecalendar.PriceCalendarRepository;
import ru.cyvatix.screen.profile.ProfileDataUpdater;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.purchase_browser.PurchaseBrowserFragment;
import ru.cyvatix.screen.restriction.AppAccessDelegate;
import ru.cyvatix.screen.results.ResultsFragment;
import ru.cyvatix.screen.results.viewmodel.SegmentViewModelBuilder;
import ru.cyvatix.screen.results.viewmodel.SegmentViewModelBuilder_Factory;
import ru.cyvatix.screen.searching.view.SearchingPlaceHolder;
import ru.cyvatix.screen.searchroot.SearchRootFragment;
import ru.cyvatix.screen.searchroot.SearchRootFragment_MembersInjector;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor_Factory;
import ru.cyvatix.screen.subscriptions.repository.FlexibleSubscriptionsRepository;
import ru.cyvatix.screen.subscriptions.repository.FlexibleSubscriptionsRepository_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.AllSubscriptionsInteractor;
import ru.cyvatix.screen.subscriptionsall.domain.AllSubscriptionsInteractor_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.OutdatedSubscriptionsRepository;
import ru.cyvatix.screen.subscriptionsall.domain.OutdatedSubscriptionsRepository_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsDirectionsRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsDirectionsRepository_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsFlexibleRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsFlexibleRepository_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.modification.RemoveOutdatedModifier;
import ru.cyvatix.screen.subscriptionsall.domain.modification.RemoveOutdatedModifier_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionEventsMediator;
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionEventsMediator_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionsListDirectionsEventsModifier;
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionsListDirectionsEventsModifier_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionsListFlexibleEventsModifier;
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionsListFlexibleEventsModifier_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionsListTicketEventsModifier;
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionsListTicketEventsModifier_Factory;
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionsListUpdateEventsModifier;
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionsListUpdateEventsModifier_Factory;
import ru.cyvatix.search.CurrencyPriceConverter;
import ru.cyvatix.search.CurrencyPriceConverter_Factory;
import ru.cyvatix.search.PriceFormatter;
import ru.cyvatix.search.PriceFormatter_Factory;
import ru.cyvatix.search.SearchInfo;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.search.SearchManager_Factory;
import ru.cyvatix.search.SearchResultsHandler;
import ru.cyvatix.search.SearchResultsHandler_Factory;
import ru.cyvatix.search.SearchStartHandler;
import ru.cyvatix.search.SearchStartHandler_Factory;
import ru.cyvatix.search.badges.BadgesInteractor;
import ru.cyvatix.search.badges.BadgesInteractor_Factory;
import ru.cyvatix.search.badges.SightseeingBadgeAvailabilityCriteria;
import ru.cyvatix.search.badges.SightseeingBadgeAvailabilityCriteria_Factory;
import ru.cyvatix.search.badges.TicketBadgeMarker;
import ru.cyvatix.search.badges.TicketBadgeMarker_Factory;
import ru.cyvatix.search.layover.AirportChangeStopoverChecker;
import ru.cyvatix.search.layover.AirportChangeStopoverChecker_Factory;
import ru.cyvatix.search.layover.ConvenientLayoverChecker;
import ru.cyvatix.search.layover.ConvenientLayoverChecker_Factory;
import ru.cyvatix.search.layover.InconvenientLayoverChecker;
import ru.cyvatix.search.layover.InconvenientLayoverChecker_Factory;
import ru.cyvatix.search.layover.LongStopoverChecker;
import ru.cyvatix.search.layover.LongStopoverChecker_Factory;
import ru.cyvatix.search.layover.OvernightStopoverChecker;
import ru.cyvatix.search.layover.OvernightStopoverChecker_Factory;
import ru.cyvatix.search.layover.ShortStopoverChecker;
import ru.cyvatix.search.layover.ShortStopoverChecker_Factory;
import ru.cyvatix.search.layover.SightseeingLayoverChecker;
import ru.cyvatix.search.layover.SightseeingLayoverChecker_Factory;
import ru.cyvatix.search.layover.VisaRequiredLayoverChecker;
import ru.cyvatix.search.layover.VisaRequiredLayoverChecker_Factory;
import ru.cyvatix.search.searchsource.SearchSourceStore;
import ru.cyvatix.search.searchsource.SearchSourceStore_Factory;
import ru.cyvatix.search.stats.SearchStatistics;
import ru.cyvatix.search.stats.SearchStatisticsInteractor;
import ru.cyvatix.search.stats.SearchStatisticsInteractor_Factory;
import ru.cyvatix.search.stats.SearchStatistics_Factory;
import ru.cyvatix.sort.SortFactory;
import ru.cyvatix.sort.SortFactory_Factory;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.source.DeviceDataProvider_Factory;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.ExploreStatistics;
import ru.cyvatix.statistics.ExploreStatistics_Factory;
import ru.cyvatix.statistics.LegacyStatistics;
import ru.cyvatix.statistics.NavigationStatisticsInteractor;
import ru.cyvatix.statistics.NavigationStatisticsInteractor_Factory;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;
import ru.cyvatix.statistics.data.FiltersStatsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.statistics.launch.AppStatisticsLaunchInteractor;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;
import ru.cyvatix.ui.AutofillGatesFragment;
import ru.cyvatix.ui.AutofillGatesFragment_MembersInjector;
import ru.cyvatix.ui.LaunchTypeHandlerDelegate;
import ru.cyvatix.ui.LaunchTypeHandlerDelegate_MembersInjector;
import ru.cyvatix.ui.SnackbarDelegate;
import ru.cyvatix.ui.SnackbarDelegate_Factory;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.activity.MainActivity_MembersInjector;
import ru.cyvatix.ui.appwidget.BestPricesManager;
import ru.cyvatix.ui.appwidget.BestPricesManager_Factory;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;
import ru.cyvatix.ui.launch.FlightsLaunchRouter;
import ru.cyvatix.ui.launch.HotelsLaunchRouter;
import ru.cyvatix.ui.launch.RouterRegistry;
import ru.cyvatix.ui.launch.RouterRegistry_Factory;
import ru.cyvatix.ui.launch.SubscriptionsLaunchRouter;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.AppCrashHandler;
import ru.cyvatix.utils.email.EmailIntentWrapper;
import ru.cyvatix.utils.email.EmailIntentWrapper_Factory;

public final class DaggerAppComponent implements AppComponent {

  /**
   * Kept so that assets(), resources() and notificationManager() can call the module's static
   * provide methods on every call. The other module inputs are never stored; they are used only
   * while the initialize methods run.
   */
  private final AppModule appModule;

  /**
   * The Application passed to the Factory. application(), deviceDataProvider(),
   * appInstallTracker(), persistentCacheInvalidator() and the three module-backed accessors read
   * it directly rather than through applicationProvider.
   */
  private final Application application;

  /**
   * Returned as is by appsFlyer() and handed to each new AppInstallTracker. appsFlyerProvider
   * wraps this same object for the header interceptor factory.
   */
  private final AppsFlyer appsFlyer;

  /**
   * Read directly by getFlightsLaunchRouter(), getLaunchStatsInteractor(), appInstallTracker(),
   * appStatisticsLaunchInteractor() and the LaunchTypeHandlerDelegate injection. buildInfoProvider
   * wraps the same object for factories that take a Provider.
   */
  private final AppBuildInfo appBuildInfo;

  /**
   * Passed straight into AppInstallTracker, AppStatisticsLaunchInteractor, MainActivity and
   * LaunchTypeHandlerDelegate. statisticsTrackerProvider holds the same instance for the
   * factories.
   */
  private final StatisticsTracker statisticsTracker;

  /**
   * Only amplitudeClient() reads this field. The legacy amplitude tracker reaches the same client
   * through amplitudeClientProvider.
   */
  private final AmplitudeClient amplitudeClient;

  /**
   * Returned by remoteConfig(). The remote-config and A/B test repositories receive the same
   * object through remoteConfigProvider.
   */
  private final RemoteConfig remoteConfig;

  /**
   * Has no Provider counterpart, so it reaches only the MainActivity and LaunchTypeHandlerDelegate
   * injections, which read it directly.
   */
  private final MainTabsProvider mainTabsProvider;

  /**
   * Injected into MainActivity and returned by performanceTracker(). SearchDataRepository and
   * SearchManager get the same tracker through performanceTrackerProvider.
   */
  private final PerformanceTracker performanceTracker;

  /**
   * get() always returns the Factory's Application. Most context-bound factories start from it, so
   * initialize assigns it before any of them.
   */
  private Provider<Application> applicationProvider;

  /**
   * Same AppBuildInfo as appBuildInfo, in Provider form. It feeds network setup, preferences,
   * statistics, search and assisted booking nodes.
   */
  private Provider<AppBuildInfo> buildInfoProvider;

  /**
   * Cached region source. The device-info header builder, DefaultRegionProvider, LocaleRepository
   * and appStatisticsLaunchInteractor() all read this one instance.
   */
  private Provider<RegionProvider> provideRegionProvider;

  /**
   * Cached. Read by the device-info header builder, AsDns, LegacyStatistics, EmailIntentWrapper,
   * AppStatisticsLaunchInteractor and the LaunchTypeHandlerDelegate injection.
   */
  private Provider<UserIdentificationPrefs> provideUserIdentificationPrefsProvider;

  /**
   * Cached builder behind the device-info header interceptor, every DeviceDataProvider and the
   * subscriptions update repository, so all of them use one builder object.
   */
  private Provider<ClientDeviceInfoHeaderBuilder> provideClientDeviceInfoHeaderBuilderProvider;

  /**
   * Cached event bus. SubscriptionsStatistics, SearchManager and the direction and ticket
   * subscription repositories share it with callers of eventBus().
   */
  private Provider<BusProvider> provideEventBusProvider;

  /**
   * Cached AppPreferences. It is one of the most shared nodes: currency, search, subscription,
   * locale, price chart and mailing code, and the MainActivity and OnboardingActivity injections,
   * all read it.
   */
  private Provider<AppPreferences> provideAppPreferencesProvider;

  /**
   * Cached. Feeds MobileIntelligenceRepository, PriceFormatter, CurrencyPriceConverter,
   * MailingRepository and persistentCacheInvalidator().
   */
  private Provider<CurrenciesRepository> currenciesRepositoryProvider;

  /**
   * Cached. Consulted by the logging and search-host interceptors, the subscriptions update
   * repository, the gate scripts service, assisted booking setup, SearchManager and MainActivity.
   */
  private Provider<DevSettings> provideDevSettingsProvider;

  /**
   * Cached. Supplies paths to the notification, history, auth, profile and bookings services, to
   * LicenseUrlProvider and to the searching image cacher.
   */
  private Provider<ApiPathProvider> apiPathProvider;

  /**
   * Cached. Despite the searching name, this is what planeImageCacher() returns.
   */
  private Provider<PlaneImageCacher> provideSearchingImageCacherProvider;

  /**
   * Cached SDK instance from CyvatixSdkModule. BadgesRepository and SearchManager receive it.
   */
  private Provider<CyvatixSDKInterface> provideCyvatixSDKProvider;

  /**
   * Cached, and read only through fusedLocationProvider().
   */
  private Provider<FusedLocationProviderApi> provideFusedLocationProvider;

  /**
   * Cached main OrmLite helper. CyvatixDbManager, PlacesModelsRepository, BookingDao and each
   * FiltersDatabaseModel are built on this one helper.
   */
  private Provider<OrmLiteSqliteOpenHelper> cyvatixDatabaseHelperProvider;

  /**
   * Cached manager over the main helper. Read by the subscription database and by the airline,
   * partner, history, documents and buy repositories, and by each FaqRepository.
   */
  private Provider<CyvatixDbManager> cyvatixDbManagerProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new DeviceDataProvider from the Application
   * and the cached header builder. The deviceDataProvider() method has the same name and builds
   * one the same way for callers of the component.
   */
  private Provider<DeviceDataProvider> deviceDataProvider;

  /**
   * Cached. Backs auth storage, stats prefs, FirebaseRepository, search params storage, the crash
   * handler, several repositories, the flights launch router and the MainActivity injection.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Cached. Used by CurrencyPriceConverter, the subscription database, the subscriptions update
   * repository and SearchManager.
   */
  private Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  /**
   * Cached storage, combined with the default storage below into
   * provideFeatureFlagsRepositoryProvider. featureFlagsOverriddenValueStorage() also exposes it on
   * its own.
   */
  private Provider<FeatureFlagsOverriddenValueStorage> provideFeatureFlagsOverriddenValueStorageProvider;

  private Provider<FeatureFlagsDefaultValueStorage> provideFeatureFlagsDefaultValueStorageProvider;

  /**
   * Cached. Read by the subscription database, both badges nodes, AppAccessDelegate, the
   * direction, ticket and all-subscriptions code, and the MainActivity, LaunchTypeHandlerDelegate
   * and OnboardingActivity injections.
   */
  private Provider<FeatureFlagsRepository> provideFeatureFlagsRepositoryProvider;

  /**
   * Cached SearchInfo. SearchParamsRepository and SearchManager both read this instance.
   */
  private Provider<SearchInfo> provideSearchInfoProvider;

  /**
   * Returned by tmpDbHelper(). Apart from that, PlacesModelsRepository is its only reader.
   */
  private Provider<OrmLiteSqliteOpenHelper> tmpDatabaseHelperProvider;

  /**
   * Cached interceptor built on the header builder. Only the default OkHttp builder takes it.
   */
  private Provider<Interceptor> provideClientDeviceInfoHeaderInterceptorProvider;

  /**
   * Provider form of appsFlyer, needed because AppsflyerHeaderInterceptor's factory takes a
   * Provider.
   */
  private Provider<AppsFlyer> appsFlyerProvider;

  /**
   * Cached. The default builder adds it, and SearchManager receives it too.
   */
  private Provider<AppsflyerHeaderInterceptor> appsflyerHeaderInterceptorProvider;

  /**
   * Same tracker as statisticsTracker, in Provider form for the many statistics, DNS, A/B test and
   * subscriptions factories.
   */
  private Provider<StatisticsTracker> statisticsTrackerProvider;

  private Provider<AmplitudeClient> amplitudeClientProvider;

  /**
   * Cached legacy tracker, built from the Amplitude client and build info. AsAppStatistics, each
   * AppInstallStatsInteractor, each AppStatisticsLaunchInteractor and amplitudeTracker() share it.
   */
  private Provider<AmplitudeTracker> provideLegacyAmplitudeTrackerProvider;

  /**
   * Cached. Feeds AsAppStatistics and the MainActivity injection.
   */
  private Provider<ReferringScreenRepositoryInterface> provideReferringScreenRepositoryProvider;

  /**
   * Cached. Used by both error interceptors, SearchResultsHandler, NavigationStatisticsInteractor
   * and the login and launch stats interactors.
   */
  private Provider<AsAppStatistics> provideAsAppStatisticsProvider;

  /**
   * Cached. The default error interceptor, AppAccessDelegate and the OnboardingActivity injection
   * all work on this one instance.
   */
  private Provider<AppAccessRepository> provideAppAccessRepositoryProvider;

  /**
   * Cached error interceptor for the default builder, also passed to SearchManager. The assisted
   * client uses provideOkHttpAssistedErrorInterceptorProvider instead.
   */
  private Provider<Interceptor> provideOkHttpErrorInterceptorProvider;

  /**
   * Cached. Shared by the default builder, the autofill service, the assisted client and
   * SearchManager.
   */
  private Provider<Interceptor> provideLoggingInterceptorProvider;

  private Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Cached. Read by AsDns, DefaultRegionProvider, SightseeingBadgeAvailabilityCriteria,
   * TicketBadgeMarker and MainActivity.
   */
  private Provider<AsRemoteConfigRepository> provideRemoteConfigRepositoryProvider;

  /**
   * Cached DNS component. The bypass interceptor, the default builder, the subscriptions update
   * repository, the assisted client and SearchManager all receive this one instance.
   */
  private Provider<AsDns> provideAsDnsProvider;

  /**
   * Cached and built on AsDns. Added to the default builder and the assisted client, and also
   * passed to the subscriptions update repository and SearchManager.
   */
  private Provider<Interceptor> provideDnsBypassInterceptorProvider;

  /**
   * Cached. Goes into both the default builder and the assisted client.
   */
  private Provider<Interceptor> provideStethoInterceptorProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() runs the module's builder method again instead of
   * returning a cached builder. The default client, the auth builder and the services built from a
   * builder each call it.
   */
  private Provider<OkHttpClient.Builder> provideDefaultOkHttpClientBuilderProvider;

  /**
   * Cached and built from the default builder. PlacesModelsRepository and LocationSearchRepository
   * use it.
   */
  private Provider<PlacesService> providePlacesServiceProvider;

  /**
   * Cached. Combines both database helpers, the places service and AppPreferences, and is the only
   * input of PlacesRepository.
   */
  private Provider<PlacesModelsRepository> placesModelsRepositoryProvider;

  /**
   * Cached and widely shared. Search params, storage, the launch routers, ad targeting,
   * subscriptions mapping, badges, widget settings and the cache invalidator all read places
   * through it.
   */
  private Provider<PlacesRepository> placesRepositoryProvider;

  /**
   * Cached. Built from SearchInfo and PlacesRepository, and read across search, ads, filters, the
   * price chart and subscriptions.
   */
  private Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * Cached with no dependencies. BadgesInteractor and TicketBadgeMarker share it.
   */
  private Provider<ClientBadgesRepository> clientBadgesRepositoryProvider;

  /**
   * Cached client made from one get() of the default builder provider. Most plain network services
   * and the ad repositories use it.
   */
  private Provider<OkHttpClient> provideDefaultOkHttpClientProvider;

  private Provider<BadgesRepository> badgesRepositoryProvider;

  /**
   * Cached. Combines feature flags with the client and server badges repositories, and feeds
   * SortFactory, SearchDataRepository, SearchStatisticsInteractor, TicketBadgeMarker's siblings
   * and SearchManager.
   */
  private Provider<BadgesInteractor> badgesInteractorProvider;

  private Provider<PerformanceTracker> performanceTrackerProvider;

  /**
   * Not wrapped in DoubleCheck. SearchDataRepository and each SearchStatisticsInteractor get their
   * own SortFactory over the shared BadgesInteractor.
   */
  private Provider<SortFactory> sortFactoryProvider;

  /**
   * Cached central store of search data. Read by subscriptions, ads, badges, statistics, direct
   * tickets, filters-related code and SearchManager.
   */
  private Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * Cached. Returned by subscriptionsDBHandler() and read by the subscription repositories, the
   * subscriptions launch router, search statistics and AppStatisticsLaunchInteractor.
   */
  private Provider<SubscriptionsDBHandler> subscriptionDatabaseProvider;

  /**
   * Cached ProfileStorage, despite the auth name. It feeds the JWT and unauthorized interceptors,
   * the subscriptions, history, profile and documents code, the login stats and profileStorage().
   */
  private Provider<ProfileStorage> provideAuthStorageProvider;

  /**
   * Cached. Added to the auth builder and also passed to SearchManager.
   */
  private Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  /**
   * Cached Interceptor for the auth builder. It is separate from unauthorizedInterceptorProvider,
   * the unwrapped UnauthorizedInterceptor factory that SearchManager receives.
   */
  private Provider<Interceptor> provideUnauthorizedInterceptorProvider;

  /**
   * Cached builder that adds the JWT and unauthorized interceptors to a default builder. The auth
   * client and BuyApi both get this same builder object.
   */
  private Provider<OkHttpClient.Builder> provideAuthOkHttpClientBuilderProvider;

  /**
   * Cached client shared by the subscriptions, notification, history, profile, mobile tracking and
   * bookings services.
   */
  private Provider<OkHttpClient> provideAuthOkHttpClientProvider;

  /**
   * Cached and built on the auth client. Read by the common, direction, ticket, flexible and
   * outdated subscription repositories.
   */
  private Provider<SubscriptionsService> provideSubscriptionsServiceProvider;

  /**
   * Cached and built on the default client. Read only through regulaService().
   */
  private Provider<RegulaService> provideRegulaServiceProvider;

  /**
   * Cached. Read by HotelsPreferencesObserver, SearchManager, each FlightsLaunchRouter and
   * searchParamsStorage().
   */
  private Provider<SearchParamsStorage> searchParamsStorageProvider;

  private Provider<HotelsPreferencesObserver> hotelsPreferencesObserverProvider;

  /**
   * May hold null, because the Factory does not null-check flightEngineHost. Only HostConfigModule
   * reads it.
   */
  private Provider<String> flightEngineHostProvider;

  /**
   * Cached. Read by the subscriptions update repository, BuyApi, both assisted booking APIs and
   * SearchManager.
   */
  private Provider<HostsConfig> provideHostConfigProvider;

  /**
   * Cached. Read by SearchManager and by the all-subscriptions directions, tickets and interactor
   * nodes.
   */
  private Provider<SubscriptionsUpdateRepository> provideSubscriptionsUpdateRepositoryProvider;

  /**
   * Cached. Read by common subscriptions, CommonSubscriptionsInteractor and MailingRepository.
   */
  private Provider<FirebaseInstanceIdInterface> provideFirebaseInstanceIdProvider;

  /**
   * Cached and built on the auth client. Read by common subscriptions, ExploreStatistics and the
   * LaunchTypeHandlerDelegate injection.
   */
  private Provider<NotificationsService> provideNotificationServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so the common subscriptions repository gets a new
   * SubscriptionsPreferences whenever its factory calls get().
   */
  private Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider;

  /**
   * Not wrapped in DoubleCheck, so each consumer (common, direction, ticket and flexible
   * subscriptions, and the all-subscriptions interactor) gets its own SubscriptionsStatistics.
   */
  private Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  /**
   * Cached helper for the subscriptions database. Here it backs only FlexibleSubscriptionsDao and
   * subscriptionsDatabaseHelper().
   */
  private Provider<OrmLiteSqliteOpenHelper> subscriptionsDatabaseHelperProvider;

  /**
   * Cached DAO. Read by the common, flexible and outdated subscription repositories.
   */
  private Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider;

  /**
   * Cached. Read by the subscriptions launch router, CommonSubscriptionsInteractor and the
   * direction and ticket subscription repositories.
   */
  private Provider<CommonSubscriptionsRepository> provideCommonSubscriptionsRepositoryProvider;

  /**
   * Cached LegacyStatistics, exposed only through legacyStatistics().
   */
  private Provider<LegacyStatistics> provideStatisticsProvider;

  /**
   * The checker fields from here on are cached. The combined checkers, SearchMetricsRepository,
   * FiltersRepository, TicketBadgeMarker, SegmentViewModelBuilder and the accessors all share the
   * same instances.
   */
  private Provider<AirportChangeStopoverChecker> airportChangeStopoverCheckerProvider;

  private Provider<LongStopoverChecker> longStopoverCheckerProvider;

  private Provider<OvernightStopoverChecker> overnightStopoverCheckerProvider;

  private Provider<ShortStopoverChecker> shortStopoverCheckerProvider;

  private Provider<VisaRequiredLayoverChecker> visaRequiredLayoverCheckerProvider;

  private Provider<InconvenientLayoverChecker> inconvenientLayoverCheckerProvider;

  private Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider;

  /**
   * Cached. Read by baggage info, search statistics, SearchStatisticsInteractor, the sightseeing
   * badge criteria, TicketBadgeMarker and SearchManager.
   */
  private Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  private Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  /**
   * Cached and built on the default client. Read by smart filters, the mobile intelligence
   * repository and both alternative flights repositories.
   */
  private Provider<MobileIntelligenceApi.Service> provideMobileIntelligenceServiceProvider;

  private Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;

  /**
   * Cached, so clientInfoBuilder() returns the same Builder instance every time rather than a
   * fresh one.
   */
  private Provider<ClientInfo.Builder> provideClientInfoBuilderProvider;

  /**
   * Cached. Read by CommonSubscriptionsInteractor and firebaseRepository().
   */
  private Provider<FirebaseRepository> firebaseRepositoryProvider;

  /**
   * Cached with no dependencies. Shared by the direction, ticket, flexible-mapping and
   * all-subscriptions pieces.
   */
  private Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider;

  /**
   * Cached and built on the default client. Read by min prices, alternative flights, the price
   * chart, flexible subscriptions and each PriceCalendarRepository.
   */
  private Provider<MinPricesService> provideMinPricesServiceProvider;

  private Provider<MinPricesRepository> minPricesRepositoryProvider;

  /**
   * Cached. Read by FiltersRepository, SearchStartHandler and mobileIntelligenceRepository().
   */
  private Provider<MobileIntelligenceRepository> provideMobileIntelligenceRepositoryProvider;

  /**
   * Cached. Read by AutofillGatesFragment and autofillService().
   */
  private Provider<AutofillApi.Service> provideAutofillServiceProvider;

  private Provider<BestPricesService> provideBestPricesServiceProvider;

  private Provider<Moshi> provideMoshiProvider;

  /**
   * Cached. Shared by BuyApi, the ads, gate scripts, subscriptions and search nodes, and by the
   * per-call objects that take schedulers.
   */
  private Provider<RxSchedulers> provideRxSchedulersProvider;

  /**
   * Cached and built from DevSettings. Passed to BuyApi, both assisted booking APIs and
   * SearchManager.
   */
  private Provider<SearchHostInterceptor> searchHostInterceptorProvider;

  private Provider<BuyApi> provideBuyApiProvider;

  /**
   * Cached. Read by the airline, partner and support social network repositories and by each
   * FaqRepository.
   */
  private Provider<MobileInfoApi.Service> provideMobileInfoServiceProvider;

  private Provider<PriceMapService> providePriceMapServiceProvider;

  /**
   * Cached. Read by the LaunchTypeHandlerDelegate injection and urlShortener().
   */
  private Provider<UrlShortener> provideUrlShortenerProvider;

  private Provider<HistoryService> provideHistoryServiceProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  /**
   * Cached and built on the auth client. ProfileRepository is built on it.
   */
  private Provider<ProfileService> provideProfileServiceProvider;

  /**
   * Cached. Only the assisted client uses it.
   */
  private Provider<Interceptor> provideOkHttpAssistedErrorInterceptorProvider;

  /**
   * Cached. It is the only client of the four APIs created by AssistedBookingModule.
   */
  private Provider<OkHttpClient> provideAssistedOkHttpClientProvider;

  /**
   * Fully qualified type, distinct from the api2 AssistedBookingApi held in
   * provideAssistedBookingApi2Provider.
   */
  private Provider<cyvatix.flights.booking.assisted.api.AssistedBookingApi> provideAssistedBookingApiProvider;

  private Provider<AssistedBookingApi> provideAssistedBookingApi2Provider;

  private Provider<AeroflotApi> provideAeroflotApiProvider;

  private Provider<PaymentsOsApi> providePaymentOsApiProvider;

  /**
   * Cached and built on the auth client. Each AppInstallTracker reads it.
   */
  private Provider<MobileTrackingService> provideMobileTrackingServiceProvider;

  private Provider<BuyReviewApi.Service> provideAfterBuyServiceProvider;

  /**
   * Cached and built on the auth client. Read by BookingsRepository and
   * ProbableBookingsRepository.
   */
  private Provider<BookingsService> provideBookingsServiceProvider;

  private Provider<LocationSearchRepository> locationSearchRepositoryProvider;

  private Provider<PlanesService> providePlanesServiceProvider;

  /**
   * Not wrapped in DoubleCheck. PlanesRepository is its only consumer.
   */
  private Provider<AircraftStorage> aircraftStorageProvider;

  /**
   * Cached. Read by FiltersRepository, SearchStatisticsInteractor and planesRepository().
   */
  private Provider<PlanesRepository> planesRepositoryProvider;

  /**
   * Cached. Read by SearchStatisticsInteractor, SearchManager and each AppInstallTracker.
   */
  private Provider<StatsPrefsRepository> provideStatsPrefsRepositoryProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<BookingDao> bookingDaoProvider;

  /**
   * Not wrapped in DoubleCheck. The airline, partner and country repositories read assets through
   * it.
   */
  private Provider<AssetManager> provideAssetsProvider;

  private Provider<AirlinesInfoRepository> airlinesInfoRepositoryProvider;

  private Provider<PartnersInfoRepository> partnersInfoRepositoryProvider;

  private Provider<AbTestLocalConfig> provideAbTestLocalConfigProvider;

  private Provider<AbTestRepository> provideAbTestsRepositoryProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<GtmManager> provideGtmManagerProvider;

  /**
   * Cached. Read by SearchStatisticsInteractor and resultsStatsPersistentData().
   */
  private Provider<ResultsStatsPersistentData> provideResultsPersistentDataProvider;

  private Provider<FiltersStatsPersistentData> provideFiltersPersistentDataProvider;

  private Provider<BuyStatisticsPersistentData> provideBrowserStatisticsPersistentDataProvider;

  private Provider<AppCrashHandler> provideAppCrashHandlerProvider;

  /**
   * Cached. AppAccessDelegate, the MainActivity injection and hotelsSearchInteractor() share it.
   */
  private Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;

  /**
   * Cached. Every launch router, AuthRouter, AppAccessDelegate, SearchManager and the injected
   * activities and fragments navigate through this one instance.
   */
  private Provider<AppRouter> provideAppRouterProvider;

  private Provider<DefaultRegionProvider> provideDefaultRegionProvider;

  /**
   * Cached. Read by FiltersRepository, StatisticsMapper, EmailIntentWrapper, ProfileInteractor and
   * each SettingsRepository.
   */
  private Provider<LocaleRepository> localeRepositoryProvider;

  private Provider<EmailIntentWrapper> emailIntentWrapperProvider;

  private Provider<FeedbackEmailComposer> provideEmailComposerProvider;

  /**
   * Cached. MainActivity and BrowserActivity receive the same holder.
   */
  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<MemoryLeaksTracker> provideMemoryLeaksTrackerProvider;

  private Provider<PermissionsActivityDelegate> providePermissionsDelegateProvider;

  private Provider<MrButler> provideMrButlerProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Not wrapped in DoubleCheck. StringProvider and ColorProvider are built on it.
   */
  private Provider<Resources> provideResourcesProvider;

  private Provider<StringProvider> provideStringProvider;

  private Provider<PriceFormatter> priceFormatterProvider;

  private Provider<CurrencyPriceConverter> currencyPriceConverterProvider;

  /**
   * Cached. Each DirectTicketsScheduleInteractor wraps this same repository.
   */
  private Provider<DirectTicketsRepository> directTicketsRepositoryProvider;

  private Provider<CountryRepository> countryRepositoryProvider;

  /**
   * Cached. FiltersRepository, SearchManager and getFilterPresetsRepository() share it.
   */
  private Provider<FilterPresetsRepository> filterPresetsRepositoryProvider;

  private Provider<SearchSourceStore> searchSourceStoreProvider;

  private Provider<ConvenientLayoverChecker> convenientLayoverCheckerProvider;

  /**
   * Not wrapped in DoubleCheck. Only FiltersRepository takes it.
   */
  private Provider<FiltersDatabaseModel> filtersDatabaseModelProvider;

  /**
   * Cached. Read by SearchManager, the LaunchTypeHandlerDelegate injection and
   * filtersRepository().
   */
  private Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Provider form of the Factory's AdvertisementProvider. Only the flights advertisement provider
   * factory reads it.
   */
  private Provider<AdvertisementProvider> advertisementProvider;

  private Provider<FlightsAdvertisementProvider> provideFlightsAdvertisementProvider;

  private Provider<BrandTicketTargetingParamsFactory> brandTicketTargetingParamsFactoryProvider;

  /**
   * Cached. Read by SearchStartHandler, SearchStatisticsInteractor, the UTM params provider and
   * BrandTicketBuyInfoFactory.
   */
  private Provider<BrandTicketRepository> brandTicketRepositoryProvider;

  private Provider<MediaBannerTargetingParamsFactory> mediaBannerTargetingParamsFactoryProvider;

  private Provider<MediaBannerWebPageLoader> provideMediaBannerWebPageLoaderProvider;

  private Provider<MediaBannerRepository> mediaBannerRepositoryProvider;

  private Provider<AlternativeFlightRepository> alternativeFlightRepositoryProvider;

  private Provider<AlternativeDirectFlightsRepository> alternativeDirectFlightsRepositoryProvider;

  private Provider<PriceChartRepository> priceChartRepositoryProvider;

  private Provider<PriceChartLoader> priceChartLoaderProvider;

  /**
   * Not wrapped in DoubleCheck. SearchManager is its only consumer.
   */
  private Provider<SearchStartHandler> searchStartHandlerProvider;

  private Provider<HistoryRepository> historyRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck. Only SearchManager receives it.
   */
  private Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

  private Provider<StatisticsMapper> provideStatisticsMapperProvider;

  private Provider<SearchStatistics> searchStatisticsProvider;

  /**
   * Not wrapped in DoubleCheck. Only SearchManager receives it.
   */
  private Provider<SearchStatisticsInteractor> searchStatisticsInteractorProvider;

  private Provider<SearchResultsHandler> searchResultsHandlerProvider;

  private Provider<SightseeingBadgeAvailabilityCriteria> sightseeingBadgeAvailabilityCriteriaProvider;

  private Provider<TicketBadgeMarker> ticketBadgeMarkerProvider;

  /**
   * Cached hub of search. Read by AppAccessDelegate, the directions mapping repository,
   * AllSubscriptionsInteractor, FlightsLaunchRouter, MainActivity and SearchRootFragment.
   */
  private Provider<SearchManager> searchManagerProvider;

  private Provider<NavigationStatisticsInteractor> navigationStatisticsInteractorProvider;

  private Provider<SnackbarDelegate> snackbarDelegateProvider;

  private Provider<AppAccessDelegate> provideAppAccessDelegateProvider;

  /**
   * Cached with no dependencies. Read by the LaunchTypeHandlerDelegate injection and
   * routerRegistry().
   */
  private Provider<RouterRegistry> routerRegistryProvider;

  /**
   * Cached. Read by the price map filters, ProfileInteractor, CommonDocumentsInteractor,
   * ContactsFragment and ProfileDataUpdater.
   */
  private Provider<ProfileRepository> provideProfileRepositoryProvider;

  private Provider<PriceMapFiltersRepository> priceMapFiltersRepositoryProvider;

  /**
   * Cached. Each WidgetSettingsRepository wraps this same manager.
   */
  private Provider<BestPricesManager> bestPricesManagerProvider;

  private Provider<DocumentsRepository> documentsRepositoryProvider;

  private Provider<AssistedBookingTypeProvider> provideAssistedTypeProvider;

  private Provider<BlogService> provideBlogServiceProvider;

  private Provider<BookingsRepository> bookingsRepositoryProvider;

  private Provider<BrandTicketUtmParamsProvider> brandTicketUtmParamsProvider;

  private Provider<BuyRepository> buyRepositoryProvider;

  private Provider<ColorProvider> provideColorProvider;

  /**
   * Cached. Read by ProfileDataUpdater and commonSubscriptionsInteractor().
   */
  private Provider<CommonSubscriptionsInteractor> commonSubscriptionsInteractorProvider;

  private Provider<DirectionSubscriptionsRepository> provideDirectionSubscriptionsRepositoryProvider;

  private Provider<ExploreStatistics> exploreStatisticsProvider;

  private Provider<GateScriptsService> gateScripsServiceProvider;

  private Provider<GateScriptsRepository> provideGateScriptsRepositoryProvider;

  /**
   * Cached base of the all-subscriptions mapping layer. Almost every mapping repository and list
   * modifier takes it.
   */
  private Provider<AllSubscriptionsCommonRepository> allSubscriptionsCommonRepositoryProvider;

  private Provider<AllSubscriptionsDirectionsRepository> allSubscriptionsDirectionsRepositoryProvider;

  private Provider<SegmentViewModelBuilder> segmentViewModelBuilderProvider;

  private Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider;

  private Provider<AllSubscriptionsTicketsRepository> allSubscriptionsTicketsRepositoryProvider;

  private Provider<FlexibleSubscriptionsRepository> flexibleSubscriptionsRepositoryProvider;

  private Provider<AllSubscriptionsFlexibleRepository> allSubscriptionsFlexibleRepositoryProvider;

  private Provider<SubscriptionsListDirectionsEventsModifier> subscriptionsListDirectionsEventsModifierProvider;

  private Provider<SubscriptionsListTicketEventsModifier> subscriptionsListTicketEventsModifierProvider;

  private Provider<SubscriptionsListFlexibleEventsModifier> subscriptionsListFlexibleEventsModifierProvider;

  private Provider<SubscriptionsListUpdateEventsModifier> subscriptionsListUpdateEventsModifierProvider;

  private Provider<RemoveOutdatedModifier> removeOutdatedModifierProvider;

  /**
   * Cached. AllSubscriptionsInteractor is its only consumer.
   */
  private Provider<SubscriptionEventsMediator> subscriptionEventsMediatorProvider;

  private Provider<OutdatedSubscriptionsRepository> outdatedSubscriptionsRepositoryProvider;

  private Provider<AllSubscriptionsInteractor> allSubscriptionsInteractorProvider;

  private Provider<SupportSocialNetworksRepository> supportSocialNetworksRepositoryProvider;

  private Provider<UnitSystemFormatter> provideUnitSystemFormatterProvider;

  private Provider<LicenseUrlProvider> licenseUrlProvider;

  private Provider<BrandTicketBuyInfoFactory> brandTicketBuyInfoFactoryProvider;

  private Provider<ProbableBookingsRepository> probableBookingsRepositoryProvider;

  private Provider<MailingService> provideMailingServiceProvider;

  /**
   * Cached. Each ProfileDataUpdater reads it.
   */
  private Provider<MailingRepository> mailingRepositoryProvider;

  private Provider<SearchFormValidatorState> searchFormValidatorStateProvider;

  private Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider;

  private Provider<SocialNetworksLocator> provideSocialNetworksLocatorProvider;

  private Provider<PromoService> providePromoServiceProvider;

  private Provider<VsepokaService> provideVsepokaServiceProvider;

  private Provider<TabExploreService> provideTabExploreServiceProvider;

  private Provider<ExploreContentService> provideExploreContentServiceProvider;

  private Provider<WorkManager> provideWorkManagerProvider;

  private Provider<WeekendsService> provideWeekendsServiceProvider;

  private Provider<EurotoursService> provideEurotoursServiceProvider;

  private Provider<EventsService> provideEventsServiceProvider;

  /**
   * Stores nine inputs, then runs the three initialize steps in a fixed order. initialize2 and
   * initialize3 read Provider fields set by earlier steps, so reordering the calls would pass
   * still-null fields into factories.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      CyvatixSdkModule cyvatixSdkModuleParam,
      DatabaseModule databaseModuleParam,
      SubscriptionsDatabaseModule subscriptionsDatabaseModuleParam,
      HostConfigModule hostConfigModuleParam,
      NetworkModule networkModuleParam,
      PlacesQueryModule placesQueryModuleParam,
      RemoteConfigModule remoteConfigModuleParam,
      StatisticsModule statisticsModuleParam,
      SubscriptionsModule subscriptionsModuleParam,
      AdvertisementProvider advertisementProviderParam,
      AmplitudeClient amplitudeClientParam,
      Application applicationParam,
      AppsFlyer appsFlyerParam,
      StatisticsTracker statisticsTrackerParam,
      AppBuildInfo appBuildInfoParam,
      PerformanceTracker performanceTrackerParam,
      RemoteConfig remoteConfigParam,
      MainTabsProvider mainTabsProviderParam,
      String flightEngineHostParam) {
    // These nine are read directly by accessors and inject helpers without going through a
    // Provider.
    this.application = applicationParam;
    this.appsFlyer = appsFlyerParam;
    this.appBuildInfo = appBuildInfoParam;
    this.statisticsTracker = statisticsTrackerParam;
    this.appModule = appModuleParam;
    this.amplitudeClient = amplitudeClientParam;
    this.remoteConfig = remoteConfigParam;
    this.mainTabsProvider = mainTabsProviderParam;
    this.performanceTracker = performanceTrackerParam;
    // Sets up the base graph: device info, preferences, databases, statistics, DNS, the
    // interceptors, the default and auth OkHttp clients and most network services.
    initialize(
        appModuleParam,
        cyvatixSdkModuleParam,
        databaseModuleParam,
        subscriptionsDatabaseModuleParam,
        hostConfigModuleParam,
        networkModuleParam,
        placesQueryModuleParam,
        remoteConfigModuleParam,
        statisticsModuleParam,
        subscriptionsModuleParam,
        advertisementProviderParam,
        amplitudeClientParam,
        applicationParam,
        appsFlyerParam,
        statisticsTrackerParam,
        appBuildInfoParam,
        performanceTrackerParam,
        remoteConfigParam,
        mainTabsProviderParam,
        flightEngineHostParam);
    // Continues from those fields through assisted booking, search, ads, profile and the first
    // all-subscriptions pieces.
    initialize2(
        appModuleParam,
        cyvatixSdkModuleParam,
        databaseModuleParam,
        subscriptionsDatabaseModuleParam,
        hostConfigModuleParam,
        networkModuleParam,
        placesQueryModuleParam,
        remoteConfigModuleParam,
        statisticsModuleParam,
        subscriptionsModuleParam,
        advertisementProviderParam,
        amplitudeClientParam,
        applicationParam,
        appsFlyerParam,
        statisticsTrackerParam,
        appBuildInfoParam,
        performanceTrackerParam,
        remoteConfigParam,
        mainTabsProviderParam,
        flightEngineHostParam);
    // Finishes the subscription list wiring and the remaining explore and utility services.
    initialize3(
        appModuleParam,
        cyvatixSdkModuleParam,
        databaseModuleParam,
        subscriptionsDatabaseModuleParam,
        hostConfigModuleParam,
        networkModuleParam,
        placesQueryModuleParam,
        remoteConfigModuleParam,
        statisticsModuleParam,
        subscriptionsModuleParam,
        advertisementProviderParam,
        amplitudeClientParam,
        applicationParam,
        appsFlyerParam,
        statisticsTrackerParam,
        appBuildInfoParam,
        performanceTrackerParam,
        remoteConfigParam,
        mainTabsProviderParam,
        flightEngineHostParam);
  }

  /**
   * Entry point for building the component. create() on the returned Factory validates the inputs
   * and calls the private constructor.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * New per call over the cached legacy amplitude tracker. appInstallTracker() is its only caller.
   */
  private AppInstallStatsInteractor getAppInstallStatsInteractor() {
    return new AppInstallStatsInteractor(provideLegacyAmplitudeTrackerProvider.get());
  }

  /**
   * New FaqRepository on each call over the cached DbManager and mobile info service. Used by
   * persistentCacheInvalidator() and the FaqCategoryFragment injection.
   */
  private FaqRepository getFaqRepository() {
    return new FaqRepository(
        cyvatixDbManagerProvider.get(), provideMobileInfoServiceProvider.get());
  }

  /**
   * Combines the cached AppRouter with a freshly built DeviceDataProvider. Only the MainActivity
   * injection calls it.
   */
  private AuthRouter getAuthRouter() {
    return new AuthRouter(provideAppRouterProvider.get(), deviceDataProvider());
  }

  /**
   * Only the LaunchTypeHandlerDelegate injection calls it. Because it calls
   * searchManagerProvider.get(), the first such injection builds SearchManager and its whole chain
   * if nothing else has yet.
   */
  private FlightsLaunchRouter getFlightsLaunchRouter() {
    return new FlightsLaunchRouter(
        provideAppRouterProvider.get(),
        appBuildInfo,
        provideSharedPreferencesProvider.get(),
        searchParamsStorageProvider.get(),
        searchManagerProvider.get(),
        placesRepositoryProvider.get());
  }

  private HotelsLaunchRouter getHotelsLaunchRouter() {
    return new HotelsLaunchRouter(provideAppRouterProvider.get());
  }

  /**
   * The subscriptions router gets a fresh DeviceDataProvider but shares the cached subscription
   * database and common repository with the rest of the graph.
   */
  private SubscriptionsLaunchRouter getSubscriptionsLaunchRouter() {
    return new SubscriptionsLaunchRouter(
        provideAppRouterProvider.get(),
        deviceDataProvider(),
        subscriptionDatabaseProvider.get(),
        provideCommonSubscriptionsRepositoryProvider.get());
  }

  /**
   * Both stats interactors wrap the cached AsAppStatistics. They are built fresh on each
   * LaunchTypeHandlerDelegate injection.
   */
  private LoginStatsInteractor getLoginStatsInteractor() {
    return new LoginStatsInteractor(
        provideAsAppStatisticsProvider.get(), provideAuthStorageProvider.get());
  }

  private LaunchStatsInteractor getLaunchStatsInteractor() {
    return new LaunchStatsInteractor(provideAsAppStatisticsProvider.get(), appBuildInfo);
  }

  /**
   * New per call over the cached BestPricesManager and PlacesRepository. getProfileInteractor() is
   * its only caller.
   */
  private WidgetSettingsRepository getWidgetSettingsRepository() {
    return new WidgetSettingsRepository(
        bestPricesManagerProvider.get(), placesRepositoryProvider.get());
  }

  /**
   * Builds a fresh interactor with its own SettingsRepository and WidgetSettingsRepository. Only
   * the ContactsFragment injection uses it.
   */
  private ProfileInteractor getProfileInteractor() {
    return new ProfileInteractor(
        provideAppPreferencesProvider.get(),
        settingsRepository(),
        provideProfileRepositoryProvider.get(),
        provideAuthStorageProvider.get(),
        localeRepositoryProvider.get(),
        getWidgetSettingsRepository());
  }

  /**
   * New on each call, so ProfileDataUpdater and the SynchronizeDocumentWorker injection each get
   * their own, over shared cached repositories.
   */
  private CommonDocumentsInteractor getCommonDocumentsInteractor() {
    return new CommonDocumentsInteractor(
        countryRepositoryProvider.get(),
        documentsRepositoryProvider.get(),
        provideAuthStorageProvider.get(),
        provideProfileRepositoryProvider.get(),
        provideSharedPreferencesProvider.get());
  }

  private void initialize(
      final AppModule appModuleParam,
      final CyvatixSdkModule cyvatixSdkModuleParam,
      final DatabaseModule databaseModuleParam,
      final SubscriptionsDatabaseModule subscriptionsDatabaseModuleParam,
      final HostConfigModule hostConfigModuleParam,
      final NetworkModule networkModuleParam,
      final PlacesQueryModule placesQueryModuleParam,
      final RemoteConfigModule remoteConfigModuleParam,
      final StatisticsModule statisticsModuleParam,
      final SubscriptionsModule subscriptionsModuleParam,
      final AdvertisementProvider advertisementProviderParam,
      final AmplitudeClient amplitudeClientParam,
      final Application applicationParam,
      final AppsFlyer appsFlyerParam,
      final StatisticsTracker statisticsTrackerParam,
      final AppBuildInfo appBuildInfoParam,
      final PerformanceTracker performanceTrackerParam,
      final RemoteConfig remoteConfigParam,
      final MainTabsProvider mainTabsProviderParam,
      final String flightEngineHostParam) {
    // InstanceFactory lets ready-made instances be passed wherever a Provider is expected; get()
    // always returns the wrapped object.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.buildInfoProvider = InstanceFactory.create(appBuildInfoParam);
    // Each factory receives the current value of every field passed to it, so a field must be
    // assigned before the first statement that passes it. Moving this below a consumer would hand
    // that consumer null.
    this.provideRegionProvider =
        DoubleCheck.provider(
            AppModule_ProvideRegionProviderFactory.create(
                appModuleParam, this.applicationProvider));
    this.provideUserIdentificationPrefsProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserIdentificationPrefsFactory.create(
                appModuleParam, this.applicationProvider));
    // Needs the region and identification providers assigned just above. Every DeviceDataProvider
    // and the header interceptor hang off this builder.
    this.provideClientDeviceInfoHeaderBuilderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory.create(
                networkModuleParam,
                this.applicationProvider,
                this.buildInfoProvider,
                this.provideRegionProvider,
                this.provideUserIdentificationPrefsProvider));
    this.provideEventBusProvider =
        DoubleCheck.provider(AppModule_ProvideEventBusFactory.create(appModuleParam));
    this.provideAppPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppPreferencesFactory.create(
                appModuleParam, this.applicationProvider, this.buildInfoProvider));
    // Built from the Application, AppPreferences and build info, so it has to follow the
    // AppPreferences provider.
    this.currenciesRepositoryProvider =
        DoubleCheck.provider(
            CurrenciesRepository_Factory.create(
                this.applicationProvider,
                this.provideAppPreferencesProvider,
                this.buildInfoProvider));
    this.provideDevSettingsProvider =
        DoubleCheck.provider(
            AppModule_ProvideDevSettingsFactory.create(
                appModuleParam, this.applicationProvider));
    this.apiPathProvider =
        DoubleCheck.provider(ApiPathProvider_Factory.create(this.buildInfoProvider));
    this.provideSearchingImageCacherProvider =
        DoubleCheck.provider(
            AppModule_ProvideSearchingImageCacherFactory.create(
                appModuleParam, this.applicationProvider, this.apiPathProvider));
    this.provideCyvatixSDKProvider =
        DoubleCheck.provider(
            CyvatixSdkModule_ProvideCyvatixSDKFactory.create(cyvatixSdkModuleParam));
    this.provideFusedLocationProvider =
        DoubleCheck.provider(
            PlacesQueryModule_ProvideFusedLocationProviderFactory.create(placesQueryModuleParam));
    this.cyvatixDatabaseHelperProvider =
        DoubleCheck.provider(
            DatabaseModule_CyvatixDatabaseHelperFactory.create(
                databaseModuleParam, this.applicationProvider));
    this.cyvatixDbManagerProvider =
        DoubleCheck.provider(
            CyvatixDbManager_Factory.create(this.cyvatixDatabaseHelperProvider));
    // The only unwrapped factory in this early block: each consumer's get() receives a fresh
    // DeviceDataProvider that shares the cached header builder.
    this.deviceDataProvider =
        DeviceDataProvider_Factory.create(
            this.applicationProvider, this.provideClientDeviceInfoHeaderBuilderProvider);
    // SharedPreferences are built from AppPreferences, so provideAppPreferencesProvider must
    // already be set.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesFactory.create(
                appModuleParam,
                this.applicationProvider,
                this.buildInfoProvider,
                this.provideAppPreferencesProvider));
    this.currencyRatesRepositoryProvider =
        DoubleCheck.provider(
            CurrencyRatesRepository_Factory.create(
                this.deviceDataProvider, this.provideSharedPreferencesProvider));
    this.provideFeatureFlagsOverriddenValueStorageProvider =
        DoubleCheck.provider(
            AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory.create(
                appModuleParam, this.applicationProvider));
    this.provideFeatureFlagsDefaultValueStorageProvider =
        DoubleCheck.provider(
            AppModule_ProvideFeatureFlagsDefaultValueStorageFactory.create(
                appModuleParam, this.applicationProvider));
    // Combines the overridden and default storages assigned just above.
    this.provideFeatureFlagsRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideFeatureFlagsRepositoryFactory.create(
                appModuleParam,
                this.provideFeatureFlagsOverriddenValueStorageProvider,
                this.provideFeatureFlagsDefaultValueStorageProvider));
    // SearchModule's factory takes no module instance, unlike the module factories around it.
    this.provideSearchInfoProvider =
        DoubleCheck.provider(SearchModule_ProvideSearchInfoFactory.create());
    // A second database helper, separate from cyvatixDatabaseHelperProvider.
    // PlacesModelsRepository receives both.
    this.tmpDatabaseHelperProvider =
        DoubleCheck.provider(
            DatabaseModule_TmpDatabaseHelperFactory.create(
                databaseModuleParam, this.applicationProvider));
    this.provideClientDeviceInfoHeaderInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory.create(
                networkModuleParam, this.provideClientDeviceInfoHeaderBuilderProvider));
    this.appsFlyerProvider = InstanceFactory.create(appsFlyerParam);
    this.appsflyerHeaderInterceptorProvider =
        DoubleCheck.provider(
            AppsflyerHeaderInterceptor_Factory.create(
                this.applicationProvider, this.appsFlyerProvider));
    // Wrap Factory inputs in Provider form right before the statistics factories that need them.
    this.statisticsTrackerProvider = InstanceFactory.create(statisticsTrackerParam);
    this.amplitudeClientProvider = InstanceFactory.create(amplitudeClientParam);
    this.provideLegacyAmplitudeTrackerProvider =
        DoubleCheck.provider(
            StatisticsModule_ProvideLegacyAmplitudeTrackerFactory.create(
                statisticsModuleParam, this.amplitudeClientProvider, this.buildInfoProvider));
    this.provideReferringScreenRepositoryProvider =
        DoubleCheck.provider(
            StatisticsModule_ProvideReferringScreenRepositoryFactory.create(statisticsModuleParam));
    // AsAppStatistics needs the legacy tracker, the referring screen repository and
    // deviceDataProvider, all assigned above.
    this.provideAsAppStatisticsProvider =
        DoubleCheck.provider(
            StatisticsModule_ProvideAsAppStatisticsFactory.create(
                statisticsModuleParam,
                this.buildInfoProvider,
                this.statisticsTrackerProvider,
                this.provideLegacyAmplitudeTrackerProvider,
                this.provideReferringScreenRepositoryProvider,
                this.deviceDataProvider));
    this.provideAppAccessRepositoryProvider =
        DoubleCheck.provider(NetworkModule_ProvideAppAccessRepositoryFactory.create(networkModuleParam));
    // Needs AsAppStatistics and AppAccessRepository, which is why it follows both.
    this.provideOkHttpErrorInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpErrorInterceptorFactory.create(
                networkModuleParam,
                this.provideAsAppStatisticsProvider,
                this.deviceDataProvider,
                this.provideAppAccessRepositoryProvider));
    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideLoggingInterceptorFactory.create(
                networkModuleParam, this.buildInfoProvider, this.provideDevSettingsProvider));
    this.remoteConfigProvider = InstanceFactory.create(remoteConfigParam);
    // Begins a chain: remote config repository, then AsDns, then the DNS bypass interceptor, each
    // taking the one before.
    this.provideRemoteConfigRepositoryProvider =
        DoubleCheck.provider(
            RemoteConfigModule_ProvideRemoteConfigRepositoryFactory.create(
                remoteConfigModuleParam, this.remoteConfigProvider));
    this.provideAsDnsProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAsDnsFactory.create(
                networkModuleParam,
                this.provideRemoteConfigRepositoryProvider,
                this.statisticsTrackerProvider,
                this.provideUserIdentificationPrefsProvider));
    this.provideDnsBypassInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDnsBypassInterceptorFactory.create(
                networkModuleParam, this.provideAsDnsProvider));
    this.provideStethoInterceptorProvider =
        DoubleCheck.provider(NetworkModule_ProvideStethoInterceptorFactory.create(networkModuleParam));
    // Gathers six interceptors plus AsDns and build info. It stays unwrapped, so each get() asks
    // the module for a builder again.
    this.provideDefaultOkHttpClientBuilderProvider =
        NetworkModule_ProvideDefaultOkHttpClientBuilderFactory.create(
            networkModuleParam,
            this.buildInfoProvider,
            this.provideClientDeviceInfoHeaderInterceptorProvider,
            this.appsflyerHeaderInterceptorProvider,
            this.provideOkHttpErrorInterceptorProvider,
            this.provideLoggingInterceptorProvider,
            this.provideDnsBypassInterceptorProvider,
            this.provideStethoInterceptorProvider,
            this.provideAsDnsProvider);
    // The places service is given the builder, not the built default client.
    this.providePlacesServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePlacesServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientBuilderProvider));
    this.placesModelsRepositoryProvider =
        DoubleCheck.provider(
            PlacesModelsRepository_Factory.create(
                this.cyvatixDatabaseHelperProvider,
                this.tmpDatabaseHelperProvider,
                this.providePlacesServiceProvider,
                this.provideAppPreferencesProvider));
    this.placesRepositoryProvider =
        DoubleCheck.provider(PlacesRepository_Factory.create(this.placesModelsRepositoryProvider));
    this.searchParamsRepositoryProvider =
        DoubleCheck.provider(
            SearchParamsRepository_Factory.create(
                this.provideSearchInfoProvider, this.placesRepositoryProvider));
    this.clientBadgesRepositoryProvider =
        DoubleCheck.provider(ClientBadgesRepository_Factory.create());
    // The shared default client is built from one builder. Services created from the builder
    // provider instead start from their own get() result.
    this.provideDefaultOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDefaultOkHttpClientFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientBuilderProvider));
    this.badgesRepositoryProvider =
        DoubleCheck.provider(
            BadgesRepository_Factory.create(
                this.provideCyvatixSDKProvider,
                this.provideFeatureFlagsRepositoryProvider,
                this.provideDefaultOkHttpClientProvider));
    this.badgesInteractorProvider =
        DoubleCheck.provider(
            BadgesInteractor_Factory.create(
                this.provideFeatureFlagsRepositoryProvider,
                this.clientBadgesRepositoryProvider,
                this.badgesRepositoryProvider));
    this.performanceTrackerProvider = InstanceFactory.create(performanceTrackerParam);
    this.sortFactoryProvider = SortFactory_Factory.create(this.badgesInteractorProvider);
    this.searchDataRepositoryProvider =
        DoubleCheck.provider(
            SearchDataRepository_Factory.create(
                this.provideAppPreferencesProvider,
                this.searchParamsRepositoryProvider,
                this.buildInfoProvider,
                this.badgesInteractorProvider,
                this.performanceTrackerProvider,
                this.sortFactoryProvider));
    // The subscription database needs the DbManager, preferences, currency rates, flags and
    // SearchDataRepository, so it comes after all of them.
    this.subscriptionDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_SubscriptionDatabaseFactory.create(
                databaseModuleParam,
                this.cyvatixDbManagerProvider,
                this.provideAppPreferencesProvider,
                this.currencyRatesRepositoryProvider,
                this.provideFeatureFlagsRepositoryProvider,
                this.searchDataRepositoryProvider));
    this.provideAuthStorageProvider =
        DoubleCheck.provider(
            AppModule_ProvideAuthStorageFactory.create(
                appModuleParam, this.provideSharedPreferencesProvider));
    this.jwtHeaderInterceptorProvider =
        DoubleCheck.provider(JwtHeaderInterceptor_Factory.create(this.provideAuthStorageProvider));
    this.provideUnauthorizedInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUnauthorizedInterceptorFactory.create(
                networkModuleParam, this.provideAuthStorageProvider));
    // Starts from a default builder get() and adds the JWT and unauthorized interceptors. Because
    // it is cached, the auth client and BuyApi get this same builder object.
    this.provideAuthOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAuthOkHttpClientBuilderFactory.create(
                networkModuleParam,
                this.provideDefaultOkHttpClientBuilderProvider,
                this.jwtHeaderInterceptorProvider,
                this.provideUnauthorizedInterceptorProvider));
    this.provideAuthOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAuthOkHttpClientFactory.create(
                networkModuleParam, this.provideAuthOkHttpClientBuilderProvider));
    // The subscriptions service goes through the auth client, while the Regula service below uses
    // the default client.
    this.provideSubscriptionsServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideSubscriptionsServiceFactory.create(
                networkModuleParam, this.provideAuthOkHttpClientProvider));
    this.provideRegulaServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRegulaServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.searchParamsStorageProvider =
        DoubleCheck.provider(
            SearchParamsStorage_Factory.create(
                this.provideAppPreferencesProvider,
                this.placesRepositoryProvider,
                this.provideSharedPreferencesProvider));
    this.hotelsPreferencesObserverProvider =
        DoubleCheck.provider(
            HotelsPreferencesObserver_Factory.create(
                this.provideAppPreferencesProvider, this.searchParamsStorageProvider));
    // createNullable because flightEngineHost is the one Factory input that is never null-checked;
    // HostConfigModule receives whatever was passed, null included.
    this.flightEngineHostProvider = InstanceFactory.createNullable(flightEngineHostParam);
    this.provideHostConfigProvider =
        DoubleCheck.provider(
            HostConfigModule_ProvideHostConfigFactory.create(
                hostConfigModuleParam, this.flightEngineHostProvider));
    // Takes DNS, the header builder, dev settings and host config, but no OkHttp client or builder
    // from this component.
    this.provideSubscriptionsUpdateRepositoryProvider =
        DoubleCheck.provider(
            SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory.create(
                subscriptionsModuleParam,
                this.subscriptionDatabaseProvider,
                this.applicationProvider,
                this.provideClientDeviceInfoHeaderBuilderProvider,
                this.currencyRatesRepositoryProvider,
                this.provideDnsBypassInterceptorProvider,
                this.provideAsDnsProvider,
                this.provideDevSettingsProvider,
                this.provideSharedPreferencesProvider,
                this.provideHostConfigProvider));
    this.provideFirebaseInstanceIdProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirebaseInstanceIdFactory.create(
                appModuleParam, this.buildInfoProvider));
    this.provideNotificationServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideNotificationServiceFactory.create(
                networkModuleParam, this.apiPathProvider, this.provideAuthOkHttpClientProvider));
    // SubscriptionsPreferences and SubscriptionsStatistics are left unwrapped, so each consumer's
    // get() builds its own instance.
    this.subscriptionsPreferencesProvider =
        SubscriptionsPreferences_Factory.create(this.provideSharedPreferencesProvider);
    this.subscriptionsStatisticsProvider =
        SubscriptionsStatistics_Factory.create(
            this.provideEventBusProvider,
            this.placesRepositoryProvider,
            this.statisticsTrackerProvider);
    // A third OrmLite helper, for subscriptions. Only FlexibleSubscriptionsDao is built from it
    // here.
    this.subscriptionsDatabaseHelperProvider =
        DoubleCheck.provider(
            SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory.create(
                subscriptionsDatabaseModuleParam, this.applicationProvider));
    this.flexibleSubscriptionsDaoProvider =
        DoubleCheck.provider(
            SubscriptionsDatabaseModule_FlexibleSubscriptionsDaoFactory.create(
                subscriptionsDatabaseModuleParam, this.subscriptionsDatabaseHelperProvider));
    // Needs eleven inputs, among them the notification service and flexible DAO assigned just
    // above.
    this.provideCommonSubscriptionsRepositoryProvider =
        DoubleCheck.provider(
            SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory.create(
                subscriptionsModuleParam,
                this.provideAppPreferencesProvider,
                this.deviceDataProvider,
                this.provideFirebaseInstanceIdProvider,
                this.provideNotificationServiceProvider,
                this.provideAuthStorageProvider,
                this.searchDataRepositoryProvider,
                this.subscriptionDatabaseProvider,
                this.subscriptionsPreferencesProvider,
                this.provideSubscriptionsServiceProvider,
                this.subscriptionsStatisticsProvider,
                this.flexibleSubscriptionsDaoProvider));
    this.provideStatisticsProvider =
        DoubleCheck.provider(
            StatisticsModule_ProvideStatisticsFactory.create(
                statisticsModuleParam,
                this.provideUserIdentificationPrefsProvider,
                this.statisticsTrackerProvider));
    // The five basic stopover checkers have no dependencies. The combined checkers below reuse
    // these cached instances.
    this.airportChangeStopoverCheckerProvider =
        DoubleCheck.provider(AirportChangeStopoverChecker_Factory.create());
    this.longStopoverCheckerProvider = DoubleCheck.provider(LongStopoverChecker_Factory.create());
    this.overnightStopoverCheckerProvider =
        DoubleCheck.provider(OvernightStopoverChecker_Factory.create());
    this.shortStopoverCheckerProvider =
        DoubleCheck.provider(ShortStopoverChecker_Factory.create());
    this.visaRequiredLayoverCheckerProvider =
        DoubleCheck.provider(VisaRequiredLayoverChecker_Factory.create());
    // Combines all five basic checkers. SightseeingLayoverChecker then takes it along with three
    // of them, so this one must be assigned first.
    this.inconvenientLayoverCheckerProvider =
        DoubleCheck.provider(
            InconvenientLayoverChecker_Factory.create(
                this.airportChangeStopoverCheckerProvider,
                this.longStopoverCheckerProvider,
                this.overnightStopoverCheckerProvider,
                this.shortStopoverCheckerProvider,
                this.visaRequiredLayoverCheckerProvider));
    this.sightseeingLayoverCheckerProvider =
        DoubleCheck.provider(
            SightseeingLayoverChecker_Factory.create(
                this.airportChangeStopoverCheckerProvider,
                this.inconvenientLayoverCheckerProvider,
                this.overnightStopoverCheckerProvider,
                this.visaRequiredLayoverCheckerProvider));
    // Needs the sightseeing checker, which in turn depends on the whole checker chain above.
    this.searchMetricsRepositoryProvider =
        DoubleCheck.provider(
            SearchMetricsRepository_Factory.create(
                this.sightseeingLayoverCheckerProvider, this.searchParamsRepositoryProvider));
    this.baggageInfoRepositoryProvider =
        DoubleCheck.provider(BaggageInfoRepository_Factory.create(this.searchMetricsRepositoryProvider));
    this.provideMobileIntelligenceServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMobileIntelligenceServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.smartFiltersRepositoryProvider =
        DoubleCheck.provider(
            SmartFiltersRepository_Factory.create(
                this.provideMobileIntelligenceServiceProvider));
    // MobileIntelligenceModule factories take no module instance.
    this.provideClientInfoBuilderProvider =
        DoubleCheck.provider(
            MobileIntelligenceModule_ProvideClientInfoBuilderFactory.create(this.applicationProvider));
    this.firebaseRepositoryProvider =
        DoubleCheck.provider(
            FirebaseRepository_Factory.create(this.provideSharedPreferencesProvider));
    this.subscriptionTasksRepositoryProvider =
        DoubleCheck.provider(SubscriptionTasksRepository_Factory.create());
    this.provideMinPricesServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMinPricesServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.minPricesRepositoryProvider =
        DoubleCheck.provider(
            MinPricesRepository_Factory.create(this.provideMinPricesServiceProvider));
    this.provideMobileIntelligenceRepositoryProvider =
        DoubleCheck.provider(
            MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory.create(
                this.applicationProvider,
                this.provideMobileIntelligenceServiceProvider,
                this.provideClientInfoBuilderProvider,
                this.currenciesRepositoryProvider));
    // The autofill service is built from the logging interceptor alone, not from either OkHttp
    // client here.
    this.provideAutofillServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAutofillServiceFactory.create(
                networkModuleParam, this.provideLoggingInterceptorProvider));
    this.provideBestPricesServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideBestPricesServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.provideMoshiProvider = DoubleCheck.provider(AppModule_ProvideMoshiFactory.create(appModuleParam));
    this.provideRxSchedulersProvider =
        DoubleCheck.provider(AppModule_ProvideRxSchedulersFactory.create(appModuleParam));
    this.searchHostInterceptorProvider =
        DoubleCheck.provider(SearchHostInterceptor_Factory.create(this.provideDevSettingsProvider));
    // Takes the auth builder plus a search host interceptor, Moshi, host config and schedulers, so
    // all of them are assigned first.
    this.provideBuyApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideBuyApiFactory.create(
                networkModuleParam,
                this.provideMoshiProvider,
                this.provideHostConfigProvider,
                this.provideRxSchedulersProvider,
                this.searchHostInterceptorProvider,
                this.provideAuthOkHttpClientBuilderProvider));
    this.provideMobileInfoServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMobileInfoServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.providePriceMapServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePriceMapServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientBuilderProvider));
    this.provideUrlShortenerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUrlShortenerFactory.create(
                networkModuleParam, this.buildInfoProvider, this.provideDefaultOkHttpClientProvider));
    this.provideHistoryServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHistoryServiceFactory.create(
                networkModuleParam, this.apiPathProvider, this.provideAuthOkHttpClientProvider));
    // The auth service is given the default builder, not the auth builder or auth client.
    this.provideAuthServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAuthServiceFactory.create(
                networkModuleParam, this.apiPathProvider, this.provideDefaultOkHttpClientBuilderProvider));
  }

  /**
   * Continues the wiring. It reads fields set by initialize (deviceDataProvider, AsAppStatistics,
   * the OkHttp and DNS providers and more), so it must run after initialize.
   */
  private void initialize2(
      final AppModule appModuleParam,
      final CyvatixSdkModule cyvatixSdkModuleParam,
      final DatabaseModule databaseModuleParam,
      final SubscriptionsDatabaseModule subscriptionsDatabaseModuleParam,
      final HostConfigModule hostConfigModuleParam,
      final NetworkModule networkModuleParam,
      final PlacesQueryModule placesQueryModuleParam,
      final RemoteConfigModule remoteConfigModuleParam,
      final StatisticsModule statisticsModuleParam,
      final SubscriptionsModule subscriptionsModuleParam,
      final AdvertisementProvider advertisementProviderParam,
      final AmplitudeClient amplitudeClientParam,
      final Application applicationParam,
      final AppsFlyer appsFlyerParam,
      final StatisticsTracker statisticsTrackerParam,
      final AppBuildInfo appBuildInfoParam,
      final PerformanceTracker performanceTrackerParam,
      final RemoteConfig remoteConfigParam,
      final MainTabsProvider mainTabsProviderParam,
      final String flightEngineHostParam) {
    this.provideProfileServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideProfileServiceFactory.create(
                networkModuleParam, this.apiPathProvider, this.provideAuthOkHttpClientProvider));
    // Mirrors the default error interceptor's statistics and device inputs, but takes no
    // AppAccessRepository.
    this.provideOkHttpAssistedErrorInterceptorProvider =
        DoubleCheck.provider(
            AssistedBookingModule_ProvideOkHttpAssistedErrorInterceptorFactory.create(
                this.provideAsAppStatisticsProvider, this.deviceDataProvider));
    // Assembled from individual interceptors and AsDns, not from the default builder provider. The
    // header and appsflyer interceptors of the default builder are not among its inputs.
    this.provideAssistedOkHttpClientProvider =
        DoubleCheck.provider(
            AssistedBookingModule_ProvideAssistedOkHttpClientFactory.create(
                this.buildInfoProvider,
                this.provideLoggingInterceptorProvider,
                this.provideDnsBypassInterceptorProvider,
                this.provideStethoInterceptorProvider,
                this.provideOkHttpAssistedErrorInterceptorProvider,
                this.provideAsDnsProvider));
    // Both assisted booking APIs share the cached assisted client, host config and search host
    // interceptor.
    this.provideAssistedBookingApiProvider =
        DoubleCheck.provider(
            AssistedBookingModule_ProvideAssistedBookingApiFactory.create(
                this.provideAssistedOkHttpClientProvider,
                this.provideHostConfigProvider,
                this.searchHostInterceptorProvider));
    this.provideAssistedBookingApi2Provider =
        DoubleCheck.provider(
            AssistedBookingModule_ProvideAssistedBookingApi2Factory.create(
                this.provideAssistedOkHttpClientProvider,
                this.provideHostConfigProvider,
                this.searchHostInterceptorProvider));
    this.provideAeroflotApiProvider =
        DoubleCheck.provider(
            AssistedBookingModule_ProvideAeroflotApiFactory.create(
                this.provideAssistedOkHttpClientProvider, this.provideDevSettingsProvider));
    this.providePaymentOsApiProvider =
        DoubleCheck.provider(
            AssistedBookingModule_ProvidePaymentOsApiFactory.create(
                this.provideAssistedOkHttpClientProvider));
    this.provideMobileTrackingServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMobileTrackingServiceFactory.create(
                networkModuleParam, this.provideAuthOkHttpClientProvider));
    this.provideAfterBuyServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAfterBuyServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.provideBookingsServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideBookingsServiceFactory.create(
                networkModuleParam, this.apiPathProvider, this.provideAuthOkHttpClientProvider));
    this.locationSearchRepositoryProvider =
        DoubleCheck.provider(
            LocationSearchRepository_Factory.create(this.providePlacesServiceProvider));
    this.providePlanesServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePlanesServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.aircraftStorageProvider = AircraftStorage_Factory.create(this.applicationProvider);
    this.planesRepositoryProvider =
        DoubleCheck.provider(
            PlanesRepository_Factory.create(
                this.providePlanesServiceProvider, this.aircraftStorageProvider));
    this.provideStatsPrefsRepositoryProvider =
        DoubleCheck.provider(
            StatisticsModule_ProvideStatsPrefsRepositoryFactory.create(
                statisticsModuleParam, this.provideSharedPreferencesProvider));
    this.provideAuthRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideAuthRepositoryFactory.create(appModuleParam, this.provideAuthServiceProvider));
    // BookingDao sits on the main database helper, like CyvatixDbManager.
    this.bookingDaoProvider =
        DoubleCheck.provider(
            DatabaseModule_BookingDaoFactory.create(
                databaseModuleParam, this.cyvatixDatabaseHelperProvider));
    // The Assets and Resources providers stay unwrapped. assets() and resources() bypass them and
    // call the module's static methods.
    this.provideAssetsProvider =
        AppModule_ProvideAssetsFactory.create(appModuleParam, this.applicationProvider);
    this.airlinesInfoRepositoryProvider =
        DoubleCheck.provider(
            AirlinesInfoRepository_Factory.create(
                this.cyvatixDbManagerProvider,
                this.provideAssetsProvider,
                this.provideSharedPreferencesProvider,
                this.provideMobileInfoServiceProvider));
    this.partnersInfoRepositoryProvider =
        DoubleCheck.provider(
            PartnersInfoRepository_Factory.create(
                this.provideSharedPreferencesProvider,
                this.provideMobileInfoServiceProvider,
                this.provideAssetsProvider,
                this.cyvatixDbManagerProvider));
    // The A/B test repository needs the local config built just above, plus remote config and the
    // tracker.
    this.provideAbTestLocalConfigProvider =
        DoubleCheck.provider(
            RemoteConfigModule_ProvideAbTestLocalConfigFactory.create(
                remoteConfigModuleParam, this.applicationProvider, this.buildInfoProvider));
    this.provideAbTestsRepositoryProvider =
        DoubleCheck.provider(
            RemoteConfigModule_ProvideAbTestsRepositoryFactory.create(
                remoteConfigModuleParam,
                this.provideAbTestLocalConfigProvider,
                this.remoteConfigProvider,
                this.statisticsTrackerProvider));
    this.provideContentResolverProvider =
        DoubleCheck.provider(
            AppModule_ProvideContentResolverFactory.create(appModuleParam, this.applicationProvider));
    this.provideGtmManagerProvider =
        DoubleCheck.provider(
            StatisticsModule_ProvideGtmManagerFactory.create(
                statisticsModuleParam,
                this.applicationProvider,
                this.provideAppPreferencesProvider,
                this.buildInfoProvider));
    this.provideResultsPersistentDataProvider =
        DoubleCheck.provider(StatisticsModule_ProvideResultsPersistentDataFactory.create(statisticsModuleParam));
    this.provideFiltersPersistentDataProvider =
        DoubleCheck.provider(StatisticsModule_ProvideFiltersPersistentDataFactory.create(statisticsModuleParam));
    this.provideBrowserStatisticsPersistentDataProvider =
        DoubleCheck.provider(
            StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory.create(statisticsModuleParam));
    this.provideAppCrashHandlerProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppCrashHandlerFactory.create(
                appModuleParam, this.provideSharedPreferencesProvider));
    this.hotelsSearchInteractorProvider =
        DoubleCheck.provider(HotelsSearchInteractor_Factory.create());
    this.provideAppRouterProvider =
        DoubleCheck.provider(AppModule_ProvideAppRouterFactory.create(appModuleParam));
    // Needs AppPreferences, build info, region and the remote config repository from initialize;
    // LocaleRepository below then needs it.
    this.provideDefaultRegionProvider =
        DoubleCheck.provider(
            AppModule_ProvideDefaultRegionProviderFactory.create(
                appModuleParam,
                this.provideAppPreferencesProvider,
                this.buildInfoProvider,
                this.provideRegionProvider,
                this.provideRemoteConfigRepositoryProvider));
    this.localeRepositoryProvider =
        DoubleCheck.provider(
            LocaleRepository_Factory.create(
                this.applicationProvider,
                this.provideAppPreferencesProvider,
                this.provideDefaultRegionProvider,
                this.provideRegionProvider));
    // Needs LocaleRepository, so it follows it. The email composer just below wraps it.
    this.emailIntentWrapperProvider =
        DoubleCheck.provider(
            EmailIntentWrapper_Factory.create(
                this.deviceDataProvider,
                this.buildInfoProvider,
                this.provideAuthStorageProvider,
                this.provideUserIdentificationPrefsProvider,
                this.localeRepositoryProvider));
    this.provideEmailComposerProvider =
        DoubleCheck.provider(
            AppModule_ProvideEmailComposerFactory.create(appModuleParam, this.emailIntentWrapperProvider));
    this.provideNavigatorHolderProvider =
        DoubleCheck.provider(AppModule_ProvideNavigatorHolderFactory.create(appModuleParam));
    this.provideMemoryLeaksTrackerProvider =
        DoubleCheck.provider(AppModule_ProvideMemoryLeaksTrackerFactory.create(appModuleParam));
    this.providePermissionsDelegateProvider =
        DoubleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(appModuleParam));
    // Built on the permissions delegate assigned just above.
    this.provideMrButlerProvider =
        DoubleCheck.provider(
            AppModule_ProvideMrButlerFactory.create(
                appModuleParam, this.providePermissionsDelegateProvider));
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            StatisticsModule_ProvideFirebaseAnalyticsFactory.create(
                statisticsModuleParam, this.applicationProvider));
    this.provideResourcesProvider =
        AppModule_ProvideResourcesFactory.create(appModuleParam, this.applicationProvider);
    // Wraps the unwrapped Resources provider. Being cached, it is built only once, so it asks for
    // Resources only on that first build.
    this.provideStringProvider =
        DoubleCheck.provider(
            AppModule_ProvideStringProviderFactory.create(
                appModuleParam, this.provideResourcesProvider));
    this.priceFormatterProvider =
        DoubleCheck.provider(
            PriceFormatter_Factory.create(this.currenciesRepositoryProvider, this.provideStringProvider));
    this.currencyPriceConverterProvider =
        DoubleCheck.provider(
            CurrencyPriceConverter_Factory.create(
                this.currenciesRepositoryProvider, this.currencyRatesRepositoryProvider));
    this.directTicketsRepositoryProvider =
        DoubleCheck.provider(
            DirectTicketsRepository_Factory.create(
                this.searchDataRepositoryProvider, this.searchParamsRepositoryProvider));
    this.countryRepositoryProvider =
        DoubleCheck.provider(CountryRepository_Factory.create(this.provideAssetsProvider));
    this.filterPresetsRepositoryProvider =
        DoubleCheck.provider(FilterPresetsRepository_Factory.create());
    this.searchSourceStoreProvider = DoubleCheck.provider(SearchSourceStore_Factory.create());
    // Reuses four of the basic checkers from initialize.
    this.convenientLayoverCheckerProvider =
        DoubleCheck.provider(
            ConvenientLayoverChecker_Factory.create(
                this.overnightStopoverCheckerProvider,
                this.airportChangeStopoverCheckerProvider,
                this.shortStopoverCheckerProvider,
                this.longStopoverCheckerProvider));
    this.filtersDatabaseModelProvider =
        FiltersDatabaseModel_Factory.create(this.cyvatixDatabaseHelperProvider);
    // Pulls nine dependencies, from filter storage and presets to baggage, locale, mobile
    // intelligence, planes, two layover checkers and search params.
    this.filtersRepositoryProvider =
        DoubleCheck.provider(
            FiltersRepository_Factory.create(
                this.filtersDatabaseModelProvider,
                this.filterPresetsRepositoryProvider,
                this.baggageInfoRepositoryProvider,
                this.localeRepositoryProvider,
                this.provideMobileIntelligenceRepositoryProvider,
                this.planesRepositoryProvider,
                this.visaRequiredLayoverCheckerProvider,
                this.sightseeingLayoverCheckerProvider,
                this.searchParamsRepositoryProvider));
    // The Factory's AdvertisementProvider is reachable only through
    // provideFlightsAdvertisementProvider below.
    this.advertisementProvider = InstanceFactory.create(advertisementProviderParam);
    this.provideFlightsAdvertisementProvider =
        DoubleCheck.provider(
            AdsModule_ProvideFlightsAdvertisementProviderFactory.create(this.advertisementProvider));
    this.brandTicketTargetingParamsFactoryProvider =
        DoubleCheck.provider(
            BrandTicketTargetingParamsFactory_Factory.create(this.placesRepositoryProvider));
    // Needs the targeting factory assigned just above, plus ads, the default client, schedulers
    // and search state.
    this.brandTicketRepositoryProvider =
        DoubleCheck.provider(
            BrandTicketRepository_Factory.create(
                this.provideFlightsAdvertisementProvider,
                this.provideDefaultOkHttpClientProvider,
                this.provideRxSchedulersProvider,
                this.searchDataRepositoryProvider,
                this.searchParamsRepositoryProvider,
                this.brandTicketTargetingParamsFactoryProvider));
    this.mediaBannerTargetingParamsFactoryProvider =
        DoubleCheck.provider(
            MediaBannerTargetingParamsFactory_Factory.create(this.placesRepositoryProvider));
    this.provideMediaBannerWebPageLoaderProvider =
        DoubleCheck.provider(
            AdsModule_ProvideMediaBannerWebPageLoaderFactory.create(this.applicationProvider));
    this.mediaBannerRepositoryProvider =
        DoubleCheck.provider(
            MediaBannerRepository_Factory.create(
                this.provideFlightsAdvertisementProvider,
                this.mediaBannerTargetingParamsFactoryProvider,
                this.provideMediaBannerWebPageLoaderProvider,
                this.provideDefaultOkHttpClientProvider,
                this.provideRxSchedulersProvider));
    this.alternativeFlightRepositoryProvider =
        DoubleCheck.provider(
            AlternativeFlightRepository_Factory.create(
                this.provideMinPricesServiceProvider,
                this.provideMobileIntelligenceServiceProvider,
                this.searchParamsRepositoryProvider));
    this.alternativeDirectFlightsRepositoryProvider =
        DoubleCheck.provider(
            AlternativeDirectFlightsRepository_Factory.create(
                this.searchParamsRepositoryProvider, this.provideMobileIntelligenceServiceProvider));
    // PriceMapMapper has no field. Its factory is created here and handed straight to
    // PriceChartRepository, so the mapper is not cached.
    this.priceChartRepositoryProvider =
        DoubleCheck.provider(
            PriceChartRepository_Factory.create(
                this.provideMinPricesServiceProvider, PriceMapMapper_Factory.create()));
    this.priceChartLoaderProvider =
        DoubleCheck.provider(
            PriceChartLoader_Factory.create(
                this.provideAppPreferencesProvider,
                this.searchParamsRepositoryProvider,
                this.priceChartRepositoryProvider));
    // Unwrapped, and gathers the ad, alternative flight, mobile intelligence, price chart and
    // smart filter repositories for SearchManager.
    this.searchStartHandlerProvider =
        SearchStartHandler_Factory.create(
            this.buildInfoProvider,
            this.brandTicketRepositoryProvider,
            this.mediaBannerRepositoryProvider,
            this.alternativeFlightRepositoryProvider,
            this.alternativeDirectFlightsRepositoryProvider,
            this.provideMobileIntelligenceRepositoryProvider,
            this.priceChartLoaderProvider,
            this.smartFiltersRepositoryProvider);
    this.historyRepositoryProvider =
        DoubleCheck.provider(
            HistoryRepository_Factory.create(
                this.provideHistoryServiceProvider,
                this.provideAuthStorageProvider,
                this.cyvatixDbManagerProvider));
    // Unwrapped UnauthorizedInterceptor factory, distinct from the cached
    // provideUnauthorizedInterceptorProvider used by the auth builder.
    this.unauthorizedInterceptorProvider =
        UnauthorizedInterceptor_Factory.create(this.provideAuthStorageProvider);
    this.provideStatisticsMapperProvider =
        DoubleCheck.provider(
            StatisticsModule_ProvideStatisticsMapperFactory.create(
                statisticsModuleParam, this.localeRepositoryProvider));
    this.searchStatisticsProvider =
        DoubleCheck.provider(
            SearchStatistics_Factory.create(
                this.deviceDataProvider,
                this.provideStatisticsMapperProvider,
                this.statisticsTrackerProvider,
                this.searchMetricsRepositoryProvider));
    // Unwrapped with twelve inputs. It must follow searchStatisticsProvider just above.
    this.searchStatisticsInteractorProvider =
        SearchStatisticsInteractor_Factory.create(
            this.badgesInteractorProvider,
            this.brandTicketRepositoryProvider,
            this.deviceDataProvider,
            this.planesRepositoryProvider,
            this.provideSharedPreferencesProvider,
            this.provideResultsPersistentDataProvider,
            this.searchDataRepositoryProvider,
            this.searchMetricsRepositoryProvider,
            this.searchStatisticsProvider,
            this.sortFactoryProvider,
            this.provideStatsPrefsRepositoryProvider,
            this.subscriptionDatabaseProvider);
    this.searchResultsHandlerProvider =
        DoubleCheck.provider(
            SearchResultsHandler_Factory.create(
                this.buildInfoProvider,
                this.applicationProvider,
                this.provideAppPreferencesProvider,
                this.provideAsAppStatisticsProvider,
                this.searchDataRepositoryProvider,
                this.searchParamsRepositoryProvider,
                this.priceChartLoaderProvider));
    this.sightseeingBadgeAvailabilityCriteriaProvider =
        DoubleCheck.provider(
            SightseeingBadgeAvailabilityCriteria_Factory.create(
                this.searchDataRepositoryProvider,
                this.searchMetricsRepositoryProvider,
                this.provideRemoteConfigRepositoryProvider));
    // Unwrapped with ten inputs, including the convenient and sightseeing checkers and the
    // sightseeing badge criteria assigned just above.
    this.ticketBadgeMarkerProvider =
        TicketBadgeMarker_Factory.create(
            this.placesRepositoryProvider,
            this.provideRemoteConfigRepositoryProvider,
            this.convenientLayoverCheckerProvider,
            this.sightseeingLayoverCheckerProvider,
            this.sightseeingBadgeAvailabilityCriteriaProvider,
            this.buildInfoProvider,
            this.provideAbTestsRepositoryProvider,
            this.searchParamsRepositoryProvider,
            this.searchMetricsRepositoryProvider,
            this.clientBadgesRepositoryProvider);
    // The largest node here, with 35 providers. Every one of them, from the interceptors in
    // initialize to TicketBadgeMarker just above, must already be assigned.
    this.searchManagerProvider =
        DoubleCheck.provider(
            SearchManager_Factory.create(
                this.provideCyvatixSDKProvider,
                this.provideSharedPreferencesProvider,
                this.provideDevSettingsProvider,
                this.searchDataRepositoryProvider,
                this.searchMetricsRepositoryProvider,
                this.filtersRepositoryProvider,
                this.filterPresetsRepositoryProvider,
                this.searchParamsStorageProvider,
                this.provideSubscriptionsUpdateRepositoryProvider,
                this.searchStartHandlerProvider,
                this.historyRepositoryProvider,
                this.jwtHeaderInterceptorProvider,
                this.unauthorizedInterceptorProvider,
                this.appsflyerHeaderInterceptorProvider,
                this.provideLoggingInterceptorProvider,
                this.provideAsDnsProvider,
                this.provideDnsBypassInterceptorProvider,
                this.provideOkHttpErrorInterceptorProvider,
                this.provideStatsPrefsRepositoryProvider,
                this.currencyRatesRepositoryProvider,
                this.provideEventBusProvider,
                this.provideSearchInfoProvider,
                this.searchParamsRepositoryProvider,
                this.searchStatisticsInteractorProvider,
                this.provideGtmManagerProvider,
                this.searchResultsHandlerProvider,
                this.provideAppRouterProvider,
                this.ticketBadgeMarkerProvider,
                this.badgesInteractorProvider,
                this.badgesRepositoryProvider,
                this.buildInfoProvider,
                this.provideHostConfigProvider,
                this.performanceTrackerProvider,
                this.provideRxSchedulersProvider,
                this.searchSourceStoreProvider));
    this.navigationStatisticsInteractorProvider =
        DoubleCheck.provider(
            NavigationStatisticsInteractor_Factory.create(
                this.provideAsAppStatisticsProvider, this.provideAppPreferencesProvider));
    this.snackbarDelegateProvider = DoubleCheck.provider(SnackbarDelegate_Factory.create());
    // Depends on SearchManager, so it must come after it.
    this.provideAppAccessDelegateProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppAccessDelegateFactory.create(
                networkModuleParam,
                this.provideAppAccessRepositoryProvider,
                this.provideAppRouterProvider,
                this.searchManagerProvider,
                this.hotelsSearchInteractorProvider,
                this.provideFeatureFlagsRepositoryProvider));
    this.routerRegistryProvider = DoubleCheck.provider(RouterRegistry_Factory.create());
    // Comes from the profile service set at the top of initialize2.
    this.provideProfileRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideProfileRepositoryFactory.create(
                appModuleParam, this.provideProfileServiceProvider));
    this.priceMapFiltersRepositoryProvider =
        DoubleCheck.provider(
            PriceMapFiltersRepository_Factory.create(
                this.provideSharedPreferencesProvider,
                this.provideProfileRepositoryProvider,
                this.provideAuthStorageProvider));
    // Needs PriceMapFiltersRepository, which needs ProfileRepository, so these three stay in this
    // order.
    this.bestPricesManagerProvider =
        DoubleCheck.provider(
            BestPricesManager_Factory.create(
                this.applicationProvider,
                this.priceMapFiltersRepositoryProvider,
                this.provideBestPricesServiceProvider,
                this.placesRepositoryProvider));
    this.documentsRepositoryProvider =
        DoubleCheck.provider(DocumentsRepository_Factory.create(this.cyvatixDbManagerProvider));
    this.provideAssistedTypeProvider =
        DoubleCheck.provider(
            AssistedBookingModule_ProvideAssistedTypeProviderFactory.create(
                this.buildInfoProvider, this.provideDevSettingsProvider));
    this.provideBlogServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideBlogServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.bookingsRepositoryProvider =
        DoubleCheck.provider(
            BookingsRepository_Factory.create(
                this.bookingDaoProvider, this.provideBookingsServiceProvider));
    this.brandTicketUtmParamsProvider =
        DoubleCheck.provider(
            BrandTicketUtmParamsProvider_Factory.create(
                this.brandTicketRepositoryProvider, this.searchParamsRepositoryProvider));
    // Needs the UTM params provider set just above and BuyApi from initialize.
    this.buyRepositoryProvider =
        DoubleCheck.provider(
            BuyRepository_Factory.create(
                this.provideBuyApiProvider,
                this.brandTicketUtmParamsProvider,
                this.cyvatixDbManagerProvider,
                this.deviceDataProvider));
    this.provideColorProvider =
        DoubleCheck.provider(
            AppModule_ProvideColorProviderFactory.create(
                appModuleParam, this.provideResourcesProvider));
    this.commonSubscriptionsInteractorProvider =
        DoubleCheck.provider(
            CommonSubscriptionsInteractor_Factory.create(
                this.provideCommonSubscriptionsRepositoryProvider,
                this.firebaseRepositoryProvider,
                this.provideFirebaseInstanceIdProvider,
                this.deviceDataProvider));
    // Gathers twelve inputs from search, subscriptions, flags, auth storage, the Application and
    // the event bus.
    this.provideDirectionSubscriptionsRepositoryProvider =
        DoubleCheck.provider(
            SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory.create(
                subscriptionsModuleParam,
                this.searchDataRepositoryProvider,
                this.searchParamsRepositoryProvider,
                this.provideSubscriptionsServiceProvider,
                this.deviceDataProvider,
                this.subscriptionTasksRepositoryProvider,
                this.subscriptionsStatisticsProvider,
                this.provideCommonSubscriptionsRepositoryProvider,
                this.subscriptionDatabaseProvider,
                this.provideFeatureFlagsRepositoryProvider,
                this.provideAuthStorageProvider,
                this.applicationProvider,
                this.provideEventBusProvider));
    this.exploreStatisticsProvider =
        DoubleCheck.provider(
            ExploreStatistics_Factory.create(
                this.statisticsTrackerProvider, this.provideNotificationServiceProvider));
    this.gateScripsServiceProvider =
        DoubleCheck.provider(
            NetworkModule_GateScripsServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientBuilderProvider, this.provideDevSettingsProvider));
    this.provideGateScriptsRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideGateScriptsRepositoryFactory.create(
                appModuleParam,
                this.applicationProvider,
                this.gateScripsServiceProvider,
                this.provideRxSchedulersProvider));
    // Start of the all-subscriptions mapping layer. The directions, tickets and flexible
    // repositories and all the list modifiers build on it.
    this.allSubscriptionsCommonRepositoryProvider =
        DoubleCheck.provider(
            AllSubscriptionsCommonRepository_Factory.create(this.placesRepositoryProvider));
    // Needs SearchManager, so it must follow it.
    this.allSubscriptionsDirectionsRepositoryProvider =
        DoubleCheck.provider(
            AllSubscriptionsDirectionsRepository_Factory.create(
                this.allSubscriptionsCommonRepositoryProvider,
                this.provideSubscriptionsUpdateRepositoryProvider,
                this.subscriptionTasksRepositoryProvider,
                this.provideDirectionSubscriptionsRepositoryProvider,
                this.searchManagerProvider,
                this.searchParamsRepositoryProvider));
    // Unwrapped, so the tickets mapping repository gets a fresh builder from it.
    this.segmentViewModelBuilderProvider =
        SegmentViewModelBuilder_Factory.create(
            this.placesRepositoryProvider, this.overnightStopoverCheckerProvider);
    this.ticketSubscriptionsRepositoryProvider =
        DoubleCheck.provider(
            TicketSubscriptionsRepository_Factory.create(
                this.provideAppPreferencesProvider,
                this.provideEventBusProvider,
                this.provideFeatureFlagsRepositoryProvider,
                this.provideCommonSubscriptionsRepositoryProvider,
                this.deviceDataProvider,
                this.searchDataRepositoryProvider,
                this.subscriptionDatabaseProvider,
                this.provideSubscriptionsServiceProvider,
                this.subscriptionsStatisticsProvider,
                this.subscriptionTasksRepositoryProvider));
    // Needs TicketSubscriptionsRepository, assigned just above.
    this.allSubscriptionsTicketsRepositoryProvider =
        DoubleCheck.provider(
            AllSubscriptionsTicketsRepository_Factory.create(
                this.allSubscriptionsCommonRepositoryProvider,
                this.segmentViewModelBuilderProvider,
                this.subscriptionTasksRepositoryProvider,
                this.provideSubscriptionsUpdateRepositoryProvider,
                this.ticketSubscriptionsRepositoryProvider));
    this.flexibleSubscriptionsRepositoryProvider =
        DoubleCheck.provider(
            FlexibleSubscriptionsRepository_Factory.create(
                this.deviceDataProvider,
                this.provideSubscriptionsServiceProvider,
                this.flexibleSubscriptionsDaoProvider,
                this.provideMinPricesServiceProvider,
                this.placesRepositoryProvider,
                this.provideRxSchedulersProvider,
                this.subscriptionsStatisticsProvider));
    this.allSubscriptionsFlexibleRepositoryProvider =
        DoubleCheck.provider(
            AllSubscriptionsFlexibleRepository_Factory.create(
                this.allSubscriptionsCommonRepositoryProvider,
                this.flexibleSubscriptionsRepositoryProvider,
                this.allSubscriptionsCommonRepositoryProvider));
    // Each list modifier pairs one mapping repository with the common one.
    // SubscriptionEventsMediator in initialize3 combines them.
    this.subscriptionsListDirectionsEventsModifierProvider =
        DoubleCheck.provider(
            SubscriptionsListDirectionsEventsModifier_Factory.create(
                this.allSubscriptionsDirectionsRepositoryProvider,
                this.allSubscriptionsCommonRepositoryProvider));
    this.subscriptionsListTicketEventsModifierProvider =
        DoubleCheck.provider(
            SubscriptionsListTicketEventsModifier_Factory.create(
                this.allSubscriptionsTicketsRepositoryProvider,
                this.allSubscriptionsCommonRepositoryProvider));
    this.subscriptionsListFlexibleEventsModifierProvider =
        DoubleCheck.provider(
            SubscriptionsListFlexibleEventsModifier_Factory.create(
                this.allSubscriptionsFlexibleRepositoryProvider,
                this.allSubscriptionsCommonRepositoryProvider));
  }

  /**
   * Last wiring step. It reads the mapping repositories and modifiers set at the end of
   * initialize2, so it must run after it.
   */
  private void initialize3(
      final AppModule appModuleParam,
      final CyvatixSdkModule cyvatixSdkModuleParam,
      final DatabaseModule databaseModuleParam,
      final SubscriptionsDatabaseModule subscriptionsDatabaseModuleParam,
      final HostConfigModule hostConfigModuleParam,
      final NetworkModule networkModuleParam,
      final PlacesQueryModule placesQueryModuleParam,
      final RemoteConfigModule remoteConfigModuleParam,
      final StatisticsModule statisticsModuleParam,
      final SubscriptionsModule subscriptionsModuleParam,
      final AdvertisementProvider advertisementProviderParam,
      final AmplitudeClient amplitudeClientParam,
      final Application applicationParam,
      final AppsFlyer appsFlyerParam,
      final StatisticsTracker statisticsTrackerParam,
      final AppBuildInfo appBuildInfoParam,
      final PerformanceTracker performanceTrackerParam,
      final RemoteConfig remoteConfigParam,
      final MainTabsProvider mainTabsProviderParam,
      final String flightEngineHostParam) {
    // Handles both ticket and direction sides, so it needs both mapping repositories and both
    // subscription repositories.
    this.subscriptionsListUpdateEventsModifierProvider =
        DoubleCheck.provider(
            SubscriptionsListUpdateEventsModifier_Factory.create(
                this.allSubscriptionsCommonRepositoryProvider,
                this.allSubscriptionsTicketsRepositoryProvider,
                this.ticketSubscriptionsRepositoryProvider,
                this.allSubscriptionsDirectionsRepositoryProvider,
                this.provideDirectionSubscriptionsRepositoryProvider));
    this.removeOutdatedModifierProvider =
        DoubleCheck.provider(
            RemoveOutdatedModifier_Factory.create(this.allSubscriptionsCommonRepositoryProvider));
    // Takes all five modifiers. removeOutdatedModifierProvider, just above, is the last of them to
    // be set.
    this.subscriptionEventsMediatorProvider =
        DoubleCheck.provider(
            SubscriptionEventsMediator_Factory.create(
                this.subscriptionsListDirectionsEventsModifierProvider,
                this.subscriptionsListTicketEventsModifierProvider,
                this.subscriptionsListFlexibleEventsModifierProvider,
                this.subscriptionsListUpdateEventsModifierProvider,
                this.removeOutdatedModifierProvider));
    this.outdatedSubscriptionsRepositoryProvider =
        DoubleCheck.provider(
            OutdatedSubscriptionsRepository_Factory.create(
                this.subscriptionDatabaseProvider,
                this.provideSubscriptionsServiceProvider,
                this.deviceDataProvider,
                this.flexibleSubscriptionsDaoProvider,
                this.provideRxSchedulersProvider));
    // Assembled last among the subscription pieces, with fifteen inputs, because it needs the
    // mediator, the outdated repository and every mapping repository.
    this.allSubscriptionsInteractorProvider =
        DoubleCheck.provider(
            AllSubscriptionsInteractor_Factory.create(
                this.provideAuthStorageProvider,
                this.allSubscriptionsCommonRepositoryProvider,
                this.provideSubscriptionsUpdateRepositoryProvider,
                this.allSubscriptionsDirectionsRepositoryProvider,
                this.allSubscriptionsTicketsRepositoryProvider,
                this.allSubscriptionsFlexibleRepositoryProvider,
                this.flexibleSubscriptionsRepositoryProvider,
                this.subscriptionEventsMediatorProvider,
                this.provideRxSchedulersProvider,
                this.provideFeatureFlagsRepositoryProvider,
                this.subscriptionsStatisticsProvider,
                this.outdatedSubscriptionsRepositoryProvider,
                this.placesRepositoryProvider,
                this.searchManagerProvider,
                this.provideAppPreferencesProvider));
    this.supportSocialNetworksRepositoryProvider =
        DoubleCheck.provider(
            SupportSocialNetworksRepository_Factory.create(this.provideMobileInfoServiceProvider));
    this.provideUnitSystemFormatterProvider =
        DoubleCheck.provider(
            AppModule_ProvideUnitSystemFormatterFactory.create(
                appModuleParam, this.applicationProvider));
    this.licenseUrlProvider =
        DoubleCheck.provider(LicenseUrlProvider_Factory.create(this.apiPathProvider));
    // Uses the assisted type provider from initialize2 together with brand ticket and search
    // state.
    this.brandTicketBuyInfoFactoryProvider =
        DoubleCheck.provider(
            BrandTicketBuyInfoFactory_Factory.create(
                this.provideAssistedTypeProvider,
                this.brandTicketRepositoryProvider,
                this.searchDataRepositoryProvider,
                this.searchParamsRepositoryProvider));
    this.probableBookingsRepositoryProvider =
        DoubleCheck.provider(
            ProbableBookingsRepository_Factory.create(this.provideBookingsServiceProvider));
    // The mailing service uses the default client, and MailingRepository just below needs it.
    this.provideMailingServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMailingServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.mailingRepositoryProvider =
        DoubleCheck.provider(
            MailingRepository_Factory.create(
                this.provideAppPreferencesProvider,
                this.currenciesRepositoryProvider,
                this.deviceDataProvider,
                this.provideFirebaseInstanceIdProvider,
                this.provideMailingServiceProvider));
    this.searchFormValidatorStateProvider =
        DoubleCheck.provider(SearchFormValidatorState_Factory.create());
    this.selectedPassengersRepositoryProvider =
        DoubleCheck.provider(SelectedPassengersRepository_Factory.create());
    this.provideSocialNetworksLocatorProvider =
        DoubleCheck.provider(AppModule_ProvideSocialNetworksLocatorFactory.create(appModuleParam));
    // The explore-related services each take the shared default client and are cached one per
    // service.
    this.providePromoServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePromoServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.provideVsepokaServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideVsepokaServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.provideTabExploreServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideTabExploreServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.provideExploreContentServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideExploreContentServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.provideWorkManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideWorkManagerFactory.create(appModuleParam, this.applicationProvider));
    this.provideWeekendsServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideWeekendsServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.provideEurotoursServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideEurotoursServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
    this.provideEventsServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideEventsServiceFactory.create(
                networkModuleParam, this.provideDefaultOkHttpClientProvider));
  }

  /**
   * Builds a new DeviceDataProvider on every call, like the unwrapped field. The header builder
   * inside is the cached one. The private helpers and several accessors call this method too.
   */
  @Override
  public DeviceDataProvider deviceDataProvider() {
    return new DeviceDataProvider(
        this.application, this.provideClientDeviceInfoHeaderBuilderProvider.get());
  }

  /**
   * This and most accessors below return a DoubleCheck provider's cached instance, building it and
   * its dependencies on the first call.
   */
  @Override
  public BusProvider eventBus() {
    return this.provideEventBusProvider.get();
  }

  @Override
  public CurrenciesRepository currenciesRepository() {
    return this.currenciesRepositoryProvider.get();
  }

  @Override
  public DevSettings devSettings() {
    return this.provideDevSettingsProvider.get();
  }

  /**
   * Returns the searching image cacher.
   */
  @Override
  public PlaneImageCacher planeImageCacher() {
    return this.provideSearchingImageCacherProvider.get();
  }

  @Override
  public CyvatixSDKInterface cyvatixSdk() {
    return this.provideCyvatixSDKProvider.get();
  }

  @Override
  public FusedLocationProviderApi fusedLocationProvider() {
    return this.provideFusedLocationProvider.get();
  }

  /**
   * Backed by subscriptionDatabaseProvider.
   */
  @Override
  public SubscriptionsDBHandler subscriptionsDBHandler() {
    return this.subscriptionDatabaseProvider.get();
  }

  @Override
  public SubscriptionsService subscriptionsService() {
    return this.provideSubscriptionsServiceProvider.get();
  }

  @Override
  public RegulaService regulaService() {
    return this.provideRegulaServiceProvider.get();
  }

  @Override
  public HotelsPreferencesObserver hotelsPreferencesObserver() {
    return this.hotelsPreferencesObserverProvider.get();
  }

  @Override
  public SubscriptionsUpdateRepository subscriptionsUpdateRepository() {
    return this.provideSubscriptionsUpdateRepositoryProvider.get();
  }

  @Override
  public CommonSubscriptionsRepository commonSubscriptionsRepository() {
    return this.provideCommonSubscriptionsRepositoryProvider.get();
  }

  /**
   * Backed by provideStatisticsProvider.
   */
  @Override
  public LegacyStatistics legacyStatistics() {
    return this.provideStatisticsProvider.get();
  }

  @Override
  public SearchParamsStorage searchParamsStorage() {
    return this.searchParamsStorageProvider.get();
  }

  @Override
  public SearchDataRepository searchDataRepository() {
    return this.searchDataRepositoryProvider.get();
  }

  @Override
  public SearchParamsRepository searchParamsRepository() {
    return this.searchParamsRepositoryProvider.get();
  }

  @Override
  public SearchMetricsRepository searchMetricsRepository() {
    return this.searchMetricsRepositoryProvider.get();
  }

  @Override
  public BaggageInfoRepository baggageInfoRepository() {
    return this.baggageInfoRepositoryProvider.get();
  }

  @Override
  public CurrencyRatesRepository currencyRatesRepository() {
    return this.currencyRatesRepositoryProvider.get();
  }

  @Override
  public SmartFiltersRepository smartFiltersRepository() {
    return this.smartFiltersRepositoryProvider.get();
  }

  @Override
  public ClientInfo.Builder clientInfoBuilder() {
    return this.provideClientInfoBuilderProvider.get();
  }

  @Override
  public FirebaseRepository firebaseRepository() {
    return this.firebaseRepositoryProvider.get();
  }

  @Override
  public SubscriptionTasksRepository subscriptionTasksRepository() {
    return this.subscriptionTasksRepositoryProvider.get();
  }

  @Override
  public MinPricesRepository minPricesRepository() {
    return this.minPricesRepositoryProvider.get();
  }

  @Override
  public MobileIntelligenceApi.Service mobileIntelligenceService() {
    return this.provideMobileIntelligenceServiceProvider.get();
  }

  @Override
  public MobileIntelligenceRepository mobileIntelligenceRepository() {
    return this.provideMobileIntelligenceRepositoryProvider.get();
  }

  @Override
  public PlacesService placesService() {
    return this.providePlacesServiceProvider.get();
  }

  @Override
  public AutofillApi.Service autofillService() {
    return this.provideAutofillServiceProvider.get();
  }

  @Override
  public BestPricesService bestPricesService() {
    return this.provideBestPricesServiceProvider.get();
  }

  @Override
  public BuyApi buyApi() {
    return this.provideBuyApiProvider.get();
  }

  @Override
  public MobileInfoApi.Service mobileInfoService() {
    return this.provideMobileInfoServiceProvider.get();
  }

  @Override
  public PriceMapService priceMapService() {
    return this.providePriceMapServiceProvider.get();
  }

  @Override
  public UrlShortener urlShortener() {
    return this.provideUrlShortenerProvider.get();
  }

  @Override
  public MinPricesService minPricesService() {
    return this.provideMinPricesServiceProvider.get();
  }

  @Override
  public HistoryService historyService() {
    return this.provideHistoryServiceProvider.get();
  }

  @Override
  public AuthService authService() {
    return this.provideAuthServiceProvider.get();
  }

  @Override
  public ProfileService profileService() {
    return this.provideProfileServiceProvider.get();
  }

  /**
   * Fully qualified because the api2 AssistedBookingApi is imported under the simple name;
   * assistedBookingApi2() returns that one.
   */
  @Override
  public cyvatix.flights.booking.assisted.api.AssistedBookingApi assistedBookingApi() {
    return this.provideAssistedBookingApiProvider.get();
  }

  @Override
  public AssistedBookingApi assistedBookingApi2() {
    return this.provideAssistedBookingApi2Provider.get();
  }

  @Override
  public AeroflotApi aeroflotApi() {
    return this.provideAeroflotApiProvider.get();
  }

  @Override
  public PaymentsOsApi paymentsOsApi() {
    return this.providePaymentOsApiProvider.get();
  }

  @Override
  public MobileTrackingService mobileTrackingService() {
    return this.provideMobileTrackingServiceProvider.get();
  }

  @Override
  public BuyReviewApi.Service afterBuyService() {
    return this.provideAfterBuyServiceProvider.get();
  }

  @Override
  public BookingsService bookingsService() {
    return this.provideBookingsServiceProvider.get();
  }

  @Override
  public NotificationsService notificationsService() {
    return this.provideNotificationServiceProvider.get();
  }

  @Override
  public LocationSearchRepository locationSearchRepository() {
    return this.locationSearchRepositoryProvider.get();
  }

  @Override
  public PlacesRepository placesRepository() {
    return this.placesRepositoryProvider.get();
  }

  @Override
  public PlacesModelsRepository placesModelsRepository() {
    return this.placesModelsRepositoryProvider.get();
  }

  @Override
  public PlanesRepository planesRepository() {
    return this.planesRepositoryProvider.get();
  }

  @Override
  public PlanesService planesService() {
    return this.providePlanesServiceProvider.get();
  }

  /**
   * Returns the Factory's instance directly, with no Provider involved.
   */
  @Override
  public AppsFlyer appsFlyer() {
    return this.appsFlyer;
  }

  /**
   * Builds a new AppInstallTracker on each call. Cached pieces come from their providers, while
   * DeviceDataProvider and AppInstallStatsInteractor are built new each time.
   */
  @Override
  public AppInstallTracker appInstallTracker() {
    return new AppInstallTracker(
        this.appsFlyer,
        this.appBuildInfo,
        deviceDataProvider(),
        this.provideStatsPrefsRepositoryProvider.get(),
        this.provideMobileTrackingServiceProvider.get(),
        this.application,
        this.provideRxSchedulersProvider.get(),
        getAppInstallStatsInteractor(),
        this.statisticsTracker);
  }

  @Override
  public AppPreferences appPreferences() {
    return this.provideAppPreferencesProvider.get();
  }

  @Override
  public CyvatixDbManager cyvatixDbManager() {
    return this.cyvatixDbManagerProvider.get();
  }

  @Override
  public FirebaseInstanceIdInterface firebaseInstanceId() {
    return this.provideFirebaseInstanceIdProvider.get();
  }

  @Override
  public UserIdentificationPrefs userIdentificationPrefs() {
    return this.provideUserIdentificationPrefsProvider.get();
  }

  @Override
  public AuthRepository authRepository() {
    return this.provideAuthRepositoryProvider.get();
  }

  /**
   * Backed by provideAuthStorageProvider.
   */
  @Override
  public ProfileStorage profileStorage() {
    return this.provideAuthStorageProvider.get();
  }

  @Override
  public StatsPrefsRepository statsPrefsRepository() {
    return this.provideStatsPrefsRepositoryProvider.get();
  }

  @Override
  public FlexibleSubscriptionsDao flexibleSubscriptionsDao() {
    return this.flexibleSubscriptionsDaoProvider.get();
  }

  @Override
  public BookingDao bookingDao() {
    return this.bookingDaoProvider.get();
  }

  @Override
  public AirlinesInfoRepository airlinesInfoRepository() {
    return this.airlinesInfoRepositoryProvider.get();
  }

  @Override
  public PartnersInfoRepository partnersInfoRepository() {
    return this.partnersInfoRepositoryProvider.get();
  }

  @Override
  public AbTestRepository abTestsRepository() {
    return this.provideAbTestsRepositoryProvider.get();
  }

  @Override
  public AsRemoteConfigRepository remoteConfigRepository() {
    return this.provideRemoteConfigRepositoryProvider.get();
  }

  @Override
  public ContentResolver contentResolver() {
    return this.provideContentResolverProvider.get();
  }

  @Override
  public GtmManager gtmManager() {
    return this.provideGtmManagerProvider.get();
  }

  @Override
  public AsAppStatistics asAppStatistics() {
    return this.provideAsAppStatisticsProvider.get();
  }

  /**
   * New object per call from nine inputs. Among them, only deviceDataProvider() is freshly built;
   * the rest are cached or plain fields.
   */
  @Override
  public AppStatisticsLaunchInteractor appStatisticsLaunchInteractor() {
    return new AppStatisticsLaunchInteractor(
        this.provideLegacyAmplitudeTrackerProvider.get(),
        this.appBuildInfo,
        this.provideAppPreferencesProvider.get(),
        deviceDataProvider(),
        this.provideAuthStorageProvider.get(),
        this.provideRegionProvider.get(),
        this.statisticsTracker,
        this.subscriptionDatabaseProvider.get(),
        this.provideUserIdentificationPrefsProvider.get());
  }

  @Override
  public ResultsStatsPersistentData resultsStatsPersistentData() {
    return this.provideResultsPersistentDataProvider.get();
  }

  @Override
  public FiltersStatsPersistentData filtersStatsPersistentData() {
    return this.provideFiltersPersistentDataProvider.get();
  }

  @Override
  public BuyStatisticsPersistentData browserStatisticsPersistentData() {
    return this.provideBrowserStatisticsPersistentDataProvider.get();
  }

  @Override
  public ReferringScreenRepositoryInterface referringScreenRepository() {
    return this.provideReferringScreenRepositoryProvider.get();
  }

  /**
   * Returns the legacy amplitude tracker.
   */
  @Override
  public AmplitudeTracker amplitudeTracker() {
    return this.provideLegacyAmplitudeTrackerProvider.get();
  }

  @Override
  public Application application() {
    return this.application;
  }

  @Override
  public ApiPathProvider apiPathProvider() {
    return this.apiPathProvider.get();
  }

  /**
   * Calls the module's static method on each call instead of a cached provider, so repeated calls
   * go back to AppModule.
   */
  @Override
  public AssetManager assets() {
    return AppModule_ProvideAssetsFactory.provideAssets(this.appModule, this.application);
  }

  @Override
  public Resources resources() {
    return AppModule_ProvideResourcesFactory.provideResources(this.appModule, this.application);
  }

  /**
   * NotificationManager has no provider field, so this call is its only source here.
   */
  @Override
  public NotificationManager notificationManager() {
    return AppModule_ProvideNotificationManagerFactory.provideNotificationManager(this.appModule, this.application);
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return this.provideSharedPreferencesProvider.get();
  }

  @Override
  public AppCrashHandler appCrashHandler() {
    return this.provideAppCrashHandlerProvider.get();
  }

  @Override
  public AppBuildInfo appBuildInfo() {
    return this.appBuildInfo;
  }

  @Override
  public HostsConfig hostsConfig() {
    return this.provideHostConfigProvider.get();
  }

  @Override
  public HotelsSearchInteractor hotelsSearchInteractor() {
    return this.hotelsSearchInteractorProvider.get();
  }

  @Override
  public AppRouter appRouter() {
    return this.provideAppRouterProvider.get();
  }

  @Override
  public FeedbackEmailComposer emailComposer() {
    return this.provideEmailComposerProvider.get();
  }

  @Override
  public NavigatorHolder navigatorHolder() {
    return this.provideNavigatorHolderProvider.get();
  }

  @Override
  public MemoryLeaksTracker memoryLeaksTracker() {
    return this.provideMemoryLeaksTrackerProvider.get();
  }

  @Override
  public MrButler mrButler() {
    return this.provideMrButlerProvider.get();
  }

  @Override
  public PermissionsActivityDelegate permissionsDelegate() {
    return this.providePermissionsDelegateProvider.get();
  }

  @Override
  public AmplitudeClient amplitudeClient() {
    return this.amplitudeClient;
  }

  @Override
  public FirebaseAnalytics firebaseAnalytics() {
    return this.provideFirebaseAnalyticsProvider.get();
  }

  @Override
  public StatisticsTracker statisticsTracker() {
    return this.statisticsTracker;
  }

  @Override
  public OkHttpClient defaultOkHttpClient() {
    return this.provideDefaultOkHttpClientProvider.get();
  }

  @Override
  public ClientBadgesRepository clientBadgesRepository() {
    return this.clientBadgesRepositoryProvider.get();
  }

  @Override
  public BadgesRepository badgesRepository() {
    return this.badgesRepositoryProvider.get();
  }

  @Override
  public BadgesInteractor badgesInteractor() {
    return this.badgesInteractorProvider.get();
  }

  @Override
  public PriceFormatter priceFormatter() {
    return this.priceFormatterProvider.get();
  }

  @Override
  public CurrencyPriceConverter priceCurrencyConverter() {
    return this.currencyPriceConverterProvider.get();
  }

  /**
   * New interactor per call over the cached DirectTicketsRepository.
   */
  @Override
  public DirectTicketsScheduleInteractor directTicketsScheduleInteractor() {
    return new DirectTicketsScheduleInteractor(this.directTicketsRepositoryProvider.get());
  }

  @Override
  public DirectTicketsRepository directTicketsRepository() {
    return this.directTicketsRepositoryProvider.get();
  }

  @Override
  public FeatureFlagsRepository featureFlagsRepository() {
    return this.provideFeatureFlagsRepositoryProvider.get();
  }

  @Override
  public FeatureFlagsOverriddenValueStorage featureFlagsOverriddenValueStorage() {
    return this.provideFeatureFlagsOverriddenValueStorageProvider.get();
  }

  @Override
  public FeatureFlagsDefaultValueStorage featureFlagsDefaultValueStorage() {
    return this.provideFeatureFlagsDefaultValueStorageProvider.get();
  }

  @Override
  public RemoteConfig remoteConfig() {
    return this.remoteConfig;
  }

  @Override
  public CountryRepository countryRepository() {
    return this.countryRepositoryProvider.get();
  }

  @Override
  public LocaleRepository localeRepository() {
    return this.localeRepositoryProvider.get();
  }

  @Override
  public DefaultRegionProvider defaultRegionProvider() {
    return this.provideDefaultRegionProvider.get();
  }

  @Override
  public RegionProvider regionProvider() {
    return this.provideRegionProvider.get();
  }

  /**
   * New SettingsRepository on each call. ProfileInteractor, ContactsFragment,
   * persistentCacheInvalidator() and profileDataUpdater() each get their own over the same cached
   * preferences and locale.
   */
  @Override
  public SettingsRepository settingsRepository() {
    return new SettingsRepository(
        this.provideAppPreferencesProvider.get(), this.localeRepositoryProvider.get());
  }

  /**
   * New invalidator on each call, with a fresh SettingsRepository and FaqRepository and the cached
   * country, places and currencies repositories.
   */
  @Override
  public PersistentCacheInvalidator persistentCacheInvalidator() {
    return new PersistentCacheInvalidator(
        this.application,
        this.countryRepositoryProvider.get(),
        this.placesRepositoryProvider.get(),
        this.currenciesRepositoryProvider.get(),
        settingsRepository(),
        getFaqRepository());
  }

  /**
   * Three separate OrmLite helpers are exposed: the main one, the subscriptions one and the tmp
   * one.
   */
  @Override
  public OrmLiteSqliteOpenHelper cyvatixDatabaseHelper() {
    return this.cyvatixDatabaseHelperProvider.get();
  }

  @Override
  public OrmLiteSqliteOpenHelper subscriptionsDatabaseHelper() {
    return this.subscriptionsDatabaseHelperProvider.get();
  }

  @Override
  public OrmLiteSqliteOpenHelper tmpDbHelper() {
    return this.tmpDatabaseHelperProvider.get();
  }

  /**
   * Backed by the same cached presets provider that FiltersRepository and SearchManager receive.
   */
  @Override
  public FilterPresetsRepository getFilterPresetsRepository() {
    return this.filterPresetsRepositoryProvider.get();
  }

  @Override
  public ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder() {
    return this.provideClientDeviceInfoHeaderBuilderProvider.get();
  }

  @Override
  public SearchSourceStore searchSourceStore() {
    return this.searchSourceStoreProvider.get();
  }

  @Override
  public AirportChangeStopoverChecker airportChangeStopoverChecker() {
    return this.airportChangeStopoverCheckerProvider.get();
  }

  @Override
  public ConvenientLayoverChecker convenientLayoverChecker() {
    return this.convenientLayoverCheckerProvider.get();
  }

  @Override
  public InconvenientLayoverChecker inconvenientLayoverChecker() {
    return this.inconvenientLayoverCheckerProvider.get();
  }

  @Override
  public LongStopoverChecker longStopoverChecker() {
    return this.longStopoverCheckerProvider.get();
  }

  @Override
  public OvernightStopoverChecker overnightStopoverChecker() {
    return this.overnightStopoverCheckerProvider.get();
  }

  @Override
  public ShortStopoverChecker shortStopoverChecker() {
    return this.shortStopoverCheckerProvider.get();
  }

  @Override
  public SightseeingLayoverChecker sightseeingLayoverChecker() {
    return this.sightseeingLayoverCheckerProvider.get();
  }

  @Override
  public VisaRequiredLayoverChecker visaRequiredLayoverChecker() {
    return this.visaRequiredLayoverCheckerProvider.get();
  }

  /**
   * Each inject overload forwards to a private helper that sets fields through the type's
   * MembersInjector.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(LaunchTypeHandlerDelegate launchTypeHandlerDelegate) {
    injectLaunchTypeHandlerDelegate(launchTypeHandlerDelegate);
  }

  /**
   * This overload and the ResultsFragment and PurchaseBrowserFragment ones exist to implement
   * AppComponent and pass nothing into the instance.
   */
  @Override
  public void inject(SearchingPlaceHolder searchingPlaceHolder) {
    // no-op
  }

  @Override
  public void inject(FaqCategoryFragment faqCategoryFragment) {
    injectFaqCategoryFragment(faqCategoryFragment);
  }

  @Override
  public void inject(BrowserActivity browserActivity) {
    injectBrowserActivity(browserActivity);
  }

  @Override
  public void inject(ResultsFragment resultsFragment) {
    // no-op
  }

  @Override
  public void inject(ContactsFragment contactsFragment) {
    injectContactsFragment(contactsFragment);
  }

  @Override
  public void inject(PurchaseBrowserFragment purchaseBrowserFragment) {
    // no-op
  }

  @Override
  public void inject(OnboardingActivity onboardingActivity) {
    injectOnboardingActivity(onboardingActivity);
  }

  @Override
  public void inject(AutofillGatesFragment autofillGatesFragment) {
    injectAutofillGatesFragment(autofillGatesFragment);
  }

  @Override
  public void inject(SearchRootFragment searchRootFragment) {
    injectSearchRootFragment(searchRootFragment);
  }

  @Override
  public void inject(SynchronizeDocumentWorker synchronizeDocumentWorker) {
    injectSynchronizeDocumentWorker(synchronizeDocumentWorker);
  }

  @Override
  public AlternativeDirectFlightsRepository alternativeDirectFlightsRepository() {
    return this.alternativeDirectFlightsRepositoryProvider.get();
  }

  @Override
  public AlternativeFlightRepository alternativeFlightsRepository() {
    return this.alternativeFlightRepositoryProvider.get();
  }

  @Override
  public AssistedBookingTypeProvider assistedBookingTypeProvider() {
    return this.provideAssistedTypeProvider.get();
  }

  @Override
  public BestPricesManager bestPricesManager() {
    return this.bestPricesManagerProvider.get();
  }

  @Override
  public BlogService blogService() {
    return this.provideBlogServiceProvider.get();
  }

  @Override
  public BookingsRepository bookingsRepository() {
    return this.bookingsRepositoryProvider.get();
  }

  @Override
  public BuyRepository buyRepository() {
    return this.buyRepositoryProvider.get();
  }

  @Override
  public ColorProvider colorProvider() {
    return this.provideColorProvider.get();
  }

  @Override
  public CommonSubscriptionsInteractor commonSubscriptionsInteractor() {
    return this.commonSubscriptionsInteractorProvider.get();
  }

  @Override
  public DirectionSubscriptionsRepository directionSubscriptionsRepository() {
    return this.provideDirectionSubscriptionsRepositoryProvider.get();
  }

  @Override
  public DocumentsRepository documentsRepository() {
    return this.documentsRepositoryProvider.get();
  }

  @Override
  public ExploreStatistics exploreStatistics() {
    return this.exploreStatisticsProvider.get();
  }

  @Override
  public FiltersRepository filtersRepository() {
    return this.filtersRepositoryProvider.get();
  }

  @Override
  public GateScriptsRepository gateScriptsRepository() {
    return this.provideGateScriptsRepositoryProvider.get();
  }

  /**
   * Backed by allSubscriptionsInteractorProvider, the last subscription node wired in initialize3.
   */
  @Override
  public AllSubscriptionsInteractor getAllSubscriptionsInteractor() {
    return this.allSubscriptionsInteractorProvider.get();
  }

  @Override
  public SupportSocialNetworksRepository getSupportRepository() {
    return this.supportSocialNetworksRepositoryProvider.get();
  }

  @Override
  public UnitSystemFormatter getUnitSystemFormatter() {
    return this.provideUnitSystemFormatterProvider.get();
  }

  @Override
  public LicenseUrlProvider licenseUrlProvider() {
    return this.licenseUrlProvider.get();
  }

  @Override
  public FlightsAdvertisementProvider flightsAdvertisementProvider() {
    return this.provideFlightsAdvertisementProvider.get();
  }

  @Override
  public BrandTicketRepository brandTicketRepository() {
    return this.brandTicketRepositoryProvider.get();
  }

  @Override
  public BrandTicketBuyInfoFactory brandTicketBuyInfoFactory() {
    return this.brandTicketBuyInfoFactoryProvider.get();
  }

  @Override
  public MediaBannerRepository mediaBannerRepository() {
    return this.mediaBannerRepositoryProvider.get();
  }

  @Override
  public MediaBannerWebPageLoader mediaBannerWebPageLoader() {
    return this.provideMediaBannerWebPageLoaderProvider.get();
  }

  @Override
  public PerformanceTracker performanceTracker() {
    return this.performanceTracker;
  }

  /**
   * Named for the price calendar, but returns the cached PriceChartLoader.
   */
  @Override
  public PriceChartLoader priceCalendarLoader() {
    return this.priceChartLoaderProvider.get();
  }

  @Override
  public PriceChartRepository priceChartRepository() {
    return this.priceChartRepositoryProvider.get();
  }

  /**
   * Builds a new PriceCalendarRepository on each call from the min prices service, a fresh
   * DeviceDataProvider, schedulers and preferences.
   */
  @Override
  public PriceCalendarRepository priceCalendarRepository() {
    return new PriceCalendarRepository(
        this.provideMinPricesServiceProvider.get(),
        deviceDataProvider(),
        this.provideRxSchedulersProvider.get(),
        this.provideAppPreferencesProvider.get());
  }

  @Override
  public PriceMapFiltersRepository priceMapFiltersRepository() {
    return this.priceMapFiltersRepositoryProvider.get();
  }

  @Override
  public ProbableBookingsRepository probableBookingsRepository() {
    return this.probableBookingsRepositoryProvider.get();
  }

  /**
   * New updater per call. Its CommonDocumentsInteractor and SettingsRepository are new as well;
   * the mailing, profile, storage, schedulers and subscriptions interactor come from cached
   * providers.
   */
  @Override
  public ProfileDataUpdater profileDataUpdater() {
    return new ProfileDataUpdater(
        getCommonDocumentsInteractor(),
        this.mailingRepositoryProvider.get(),
        this.provideProfileRepositoryProvider.get(),
        this.provideAuthStorageProvider.get(),
        this.provideRxSchedulersProvider.get(),
        settingsRepository(),
        this.commonSubscriptionsInteractorProvider.get());
  }

  @Override
  public ProfileRepository profileRepository() {
    return this.provideProfileRepositoryProvider.get();
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return this.provideRxSchedulersProvider.get();
  }

  @Override
  public SearchFormValidatorState searchFormValidatorState() {
    return this.searchFormValidatorStateProvider.get();
  }

  /**
   * Returns HistoryRepository.
   */
  @Override
  public HistoryRepository searchHistoryRepository() {
    return this.historyRepositoryProvider.get();
  }

  @Override
  public SearchInfo searchInfo() {
    return this.provideSearchInfoProvider.get();
  }

  @Override
  public SearchManager searchManager() {
    return this.searchManagerProvider.get();
  }

  @Override
  public SearchResultsHandler searchResultsHandler() {
    return this.searchResultsHandlerProvider.get();
  }

  @Override
  public SearchStatistics searchStatistics() {
    return this.searchStatisticsProvider.get();
  }

  @Override
  public SelectedPassengersRepository selectedPassengersRepository() {
    return this.selectedPassengersRepositoryProvider.get();
  }

  @Override
  public SnackbarDelegate snackbarDelegate() {
    return this.snackbarDelegateProvider.get();
  }

  @Override
  public SocialNetworksLocator socialNetworksLocator() {
    return this.provideSocialNetworksLocatorProvider.get();
  }

  @Override
  public StatisticsMapper statisticsMapper() {
    return this.provideStatisticsMapperProvider.get();
  }

  @Override
  public StringProvider stringProvider() {
    return this.provideStringProvider.get();
  }

  @Override
  public FlexibleSubscriptionsRepository flexibleSubscriptionsRepository() {
    return this.flexibleSubscriptionsRepositoryProvider.get();
  }

  @Override
  public TicketSubscriptionsRepository ticketSubscriptionsRepository() {
    return this.ticketSubscriptionsRepositoryProvider.get();
  }

  @Override
  public PromoService promoService() {
    return this.providePromoServiceProvider.get();
  }

  @Override
  public VsepokaService vsepokaService() {
    return this.provideVsepokaServiceProvider.get();
  }

  @Override
  public TabExploreService tabExploreService() {
    return this.provideTabExploreServiceProvider.get();
  }

  @Override
  public ExploreContentService exploreContentService() {
    return this.provideExploreContentServiceProvider.get();
  }

  @Override
  public WorkManager workManager() {
    return this.provideWorkManagerProvider.get();
  }

  @Override
  public RouterRegistry routerRegistry() {
    return this.routerRegistryProvider.get();
  }

  @Override
  public WeekendsService weekendsService() {
    return this.provideWeekendsServiceProvider.get();
  }

  @Override
  public EurotoursService eurotoursService() {
    return this.provideEurotoursServiceProvider.get();
  }

  @Override
  public EventsService eventsService() {
    return this.provideEventsServiceProvider.get();
  }

  /**
   * Takes no dependencies and returns a new instance on each call.
   */
  @Override
  public LocalDateRepository localDateRepository() {
    return new LocalDateRepository();
  }

  @Override
  public Moshi moshi() {
    return this.provideMoshiProvider.get();
  }

  @Override
  public AbTestLocalConfig abTestLocalConfig() {
    return this.provideAbTestLocalConfigProvider.get();
  }

  /**
   * Sets seventeen members. The first get() on searchManagerProvider here builds SearchManager and
   * its chain if nothing has yet.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectAppRouter(instance, this.provideAppRouterProvider.get());
    // The AuthRouter is new for each injection and gets its own DeviceDataProvider.
    MainActivity_MembersInjector.injectAuthRouter(instance, getAuthRouter());
    MainActivity_MembersInjector.injectNavigatorHolder(
        instance, this.provideNavigatorHolderProvider.get());
    MainActivity_MembersInjector.injectSearchManager(
        instance, this.searchManagerProvider.get());
    MainActivity_MembersInjector.injectReferringScreenRepository(
        instance, this.provideReferringScreenRepositoryProvider.get());
    MainActivity_MembersInjector.injectNavigationStatisticsInteractor(
        instance, this.navigationStatisticsInteractorProvider.get());
    MainActivity_MembersInjector.injectDevSettings(instance, this.provideDevSettingsProvider.get());
    MainActivity_MembersInjector.injectPreferences(
        instance, this.provideSharedPreferencesProvider.get());
    MainActivity_MembersInjector.injectSnackbarDelegate(
        instance, this.snackbarDelegateProvider.get());
    MainActivity_MembersInjector.injectAppPreferences(
        instance, this.provideAppPreferencesProvider.get());
    MainActivity_MembersInjector.injectRemoteConfigRepository(
        instance, this.provideRemoteConfigRepositoryProvider.get());
    MainActivity_MembersInjector.injectFeatureFlagsRepository(
        instance, this.provideFeatureFlagsRepositoryProvider.get());
    // mainTabsProvider and, two calls below, performanceTracker come from plain fields rather than
    // providers.
    MainActivity_MembersInjector.injectMainTabsProvider(instance, this.mainTabsProvider);
    MainActivity_MembersInjector.injectHotelsSearchInteractor(
        instance, this.hotelsSearchInteractorProvider.get());
    MainActivity_MembersInjector.injectPerformanceTracker(instance, this.performanceTracker);
    MainActivity_MembersInjector.injectAppAccessDelegate(
        instance, this.provideAppAccessDelegateProvider.get());
    MainActivity_MembersInjector.injectStatisticsTracker(instance, this.statisticsTracker);
    return instance;
  }

  /**
   * Injects fifteen members. The flights, hotels and subscriptions launch routers and the two
   * stats interactors are built fresh for each delegate.
   */
  private LaunchTypeHandlerDelegate injectLaunchTypeHandlerDelegate(
      LaunchTypeHandlerDelegate instance) {
    LaunchTypeHandlerDelegate_MembersInjector.injectNotificationsService(
        instance, this.provideNotificationServiceProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectStatisticsTracker(
        instance, this.statisticsTracker);
    LaunchTypeHandlerDelegate_MembersInjector.injectUserIdentificationPrefs(
        instance, this.provideUserIdentificationPrefsProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectRouter(
        instance, this.provideAppRouterProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectRouterFlights(instance, getFlightsLaunchRouter());
    LaunchTypeHandlerDelegate_MembersInjector.injectRouterHotels(instance, getHotelsLaunchRouter());
    LaunchTypeHandlerDelegate_MembersInjector.injectRouterRegistry(
        instance, this.routerRegistryProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectRouterSubscriptions(
        instance, getSubscriptionsLaunchRouter());
    LaunchTypeHandlerDelegate_MembersInjector.injectAppBuildInfo(instance, this.appBuildInfo);
    LaunchTypeHandlerDelegate_MembersInjector.injectFiltersRepository(
        instance, this.filtersRepositoryProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectLoginStatsInteractor(
        instance, getLoginStatsInteractor());
    LaunchTypeHandlerDelegate_MembersInjector.injectLaunchStatsInteractor(
        instance, getLaunchStatsInteractor());
    LaunchTypeHandlerDelegate_MembersInjector.injectUrlShortener(
        instance, this.provideUrlShortenerProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectFeatureFlagRepository(
        instance, this.provideFeatureFlagsRepositoryProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectMainTabsProvider(instance, this.mainTabsProvider);
    return instance;
  }

  /**
   * Each fragment gets a new FaqRepository.
   */
  private FaqCategoryFragment injectFaqCategoryFragment(FaqCategoryFragment instance) {
    FaqCategoryFragment_MembersInjector.injectFaqRepository(instance, getFaqRepository());
    return instance;
  }

  private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
    BrowserActivity_MembersInjector.injectAppRouter(instance, this.provideAppRouterProvider.get());
    BrowserActivity_MembersInjector.injectNavigatorHolder(
        instance, this.provideNavigatorHolderProvider.get());
    return instance;
  }

  private ContactsFragment injectContactsFragment(ContactsFragment instance) {
    ContactsFragment_MembersInjector.injectProfileStorage(instance, this.provideAuthStorageProvider.get());
    ContactsFragment_MembersInjector.injectProfileRepository(
        instance, this.provideProfileRepositoryProvider.get());
    ContactsFragment_MembersInjector.injectSettingsRepository(instance, settingsRepository());
    // The interactor built here makes its own SettingsRepository and WidgetSettingsRepository,
    // separate from the SettingsRepository injected one call up.
    ContactsFragment_MembersInjector.injectProfileInteractor(instance, getProfileInteractor());
    return instance;
  }

  private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    OnboardingActivity_MembersInjector.injectPrefs(instance, this.provideAppPreferencesProvider.get());
    OnboardingActivity_MembersInjector.injectAppAccessRepository(
        instance, this.provideAppAccessRepositoryProvider.get());
    OnboardingActivity_MembersInjector.injectFeatureFlagsRepository(
        instance, this.provideFeatureFlagsRepositoryProvider.get());
    OnboardingActivity_MembersInjector.injectSnackbarDelegate(
        instance, this.snackbarDelegateProvider.get());
    return instance;
  }

  private AutofillGatesFragment injectAutofillGatesFragment(AutofillGatesFragment instance) {
    AutofillGatesFragment_MembersInjector.injectAutofillService(
        instance, this.provideAutofillServiceProvider.get());
    return instance;
  }

  private SearchRootFragment injectSearchRootFragment(SearchRootFragment instance) {
    SearchRootFragment_MembersInjector.injectAppRouter(instance, this.provideAppRouterProvider.get());
    SearchRootFragment_MembersInjector.injectSearchManager(
        instance, this.searchManagerProvider.get());
    return instance;
  }

  private SynchronizeDocumentWorker injectSynchronizeDocumentWorker(
      SynchronizeDocumentWorker instance) {
    // Each worker gets a new CommonDocumentsInteractor over cached repositories.
    SynchronizeDocumentWorker_MembersInjector.injectCommonDocumentsInteractor(
        instance, getCommonDocumentsInteractor());
    return instance;
  }

  /**
   * Checks every input except flightEngineHost for null before construction. A null among them
   * makes Preconditions.checkNotNull throw NullPointerException, and no component is built.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(
        AdvertisementProvider advertisementProvider,
        AmplitudeClient amplitudeClient,
        Application application,
        AppsFlyer appsFlyer,
        StatisticsTracker statisticsTracker,
        AppBuildInfo appBuildInfo,
        PerformanceTracker performanceTracker,
        RemoteConfig remoteConfig,
        MainTabsProvider mainTabsProvider,
        String flightEngineHost,
        AppModule appModule,
        CyvatixSdkModule cyvatixSdkModule,
        DatabaseModule databaseModule,
        HostConfigModule hostConfigModule,
        NetworkModule networkModule,
        PlacesQueryModule placesQueryModule,
        RemoteConfigModule remoteConfigModule,
        StatisticsModule statisticsModule,
        SubscriptionsDatabaseModule subscriptionsDatabaseModule,
        SubscriptionsModule subscriptionsModule) {
      Preconditions.checkNotNull(advertisementProvider);
      Preconditions.checkNotNull(amplitudeClient);
      Preconditions.checkNotNull(application);
      Preconditions.checkNotNull(appsFlyer);
      Preconditions.checkNotNull(statisticsTracker);
      Preconditions.checkNotNull(appBuildInfo);
      Preconditions.checkNotNull(performanceTracker);
      Preconditions.checkNotNull(remoteConfig);
      Preconditions.checkNotNull(mainTabsProvider);
      Preconditions.checkNotNull(appModule);
      Preconditions.checkNotNull(cyvatixSdkModule);
      Preconditions.checkNotNull(databaseModule);
      Preconditions.checkNotNull(hostConfigModule);
      Preconditions.checkNotNull(networkModule);
      Preconditions.checkNotNull(placesQueryModule);
      Preconditions.checkNotNull(remoteConfigModule);
      Preconditions.checkNotNull(statisticsModule);
      Preconditions.checkNotNull(subscriptionsDatabaseModule);
      Preconditions.checkNotNull(subscriptionsModule);
      // Passes the inputs in the constructor's order, modules first, which differs from the order
      // create() receives them in.
      return new DaggerAppComponent(
          appModule,
          cyvatixSdkModule,
          databaseModule,
          subscriptionsDatabaseModule,
          hostConfigModule,
          networkModule,
          placesQueryModule,
          remoteConfigModule,
          statisticsModule,
          subscriptionsModule,
          advertisementProvider,
          amplitudeClient,
          application,
          appsFlyer,
          statisticsTracker,
          appBuildInfo,
          performanceTracker,
          remoteConfig,
          mainTabsProvider,
          flightEngineHost);
    }
  }
}
