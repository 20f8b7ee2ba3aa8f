/*
 * Builds SearchManager objects from 35 injected Providers through Dagger's Factory interface. The
 * constructor and the static create method only store the providers. Nothing is resolved until
 * get() runs: it asks every provider for a value in field order and hands the results to
 * newInstance, which passes them by position to the SearchManager constructor. Because of this,
 * the parameter order of the constructor, create, get and newInstance must stay in step. Two of
 * the providers supply SearchStartHandler and SearchResultsHandler, the same types that
 * SearchStartHandler_Factory and SearchResultsHandler_Factory build.
 */
package ru.cyvatix.search;

import android.content.SharedPreferences;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.performance.PerformanceTracker;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.JwtHeaderInterceptor;
import ru.cyvatix.api.authorization.UnauthorizedInterceptor;
import ru.cyvatix.core.CyvatixSDKInterface;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.filters.FilterPresetsRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.results.badges.BadgesRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.search.badges.BadgesInteractor;
import ru.cyvatix.search.badges.TicketBadgeMarker;
import ru.cyvatix.search.searchsource.SearchSourceStore;
import ru.cyvatix.search.stats.SearchStatisticsInteractor;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * A Dagger Factory<SearchManager> is also a Provider<SearchManager>, so an instance can be passed
 * wherever a Provider of SearchManager is expected. Each get() on it yields a newly constructed
 * SearchManager, because newInstance always calls new.
 */
public final class SearchManager_Factory implements Factory<SearchManager> {
  /**
   * Every field holds a Provider rather than the dependency itself, so each dependency is looked
   * up again on every get(). Whether that lookup returns a shared object or a new one is decided
   * by how the provider is bound, not by this class.
   */
  private final Provider<CyvatixSDKInterface> cyvatixSDKProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DevSettings> devSettingsProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<FilterPresetsRepository> filtersPresetRepositoryProvider;

  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  private final Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider;

  /**
   * Supplies the SearchStartHandler that SearchStartHandler_Factory constructs. Since a Factory is
   * itself a Provider, that factory can be passed here directly, and each SearchManager built then
   * gets a new handler unless the binding is scoped.
   */
  private final Provider<SearchStartHandler> searchStartHandlerProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  private final Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

  private final Provider<AppsflyerHeaderInterceptor> appsflyerHeaderInterceptorProvider;

  /**
   * One of three fields typed only as Provider<Interceptor>, along with
   * dnsBypassInterceptorProvider and okHttpErrorInterceptorProvider. The compiler cannot tell them
   * apart, so only their position keeps each interceptor in its role. Swapping two of them in any
   * argument list would still compile.
   */
  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<AsDns> dnsProvider;

  /**
   * Second Provider<Interceptor>. It sits at position 17 of 35 in every argument list, between
   * dnsProvider at 16 and okHttpErrorInterceptorProvider at 18, while loggingInterceptorProvider
   * is at 15.
   */
  private final Provider<Interceptor> dnsBypassInterceptorProvider;

  private final Provider<Interceptor> okHttpErrorInterceptorProvider;

  private final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

  private final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  private final Provider<BusProvider> eventBusProvider;

  private final Provider<SearchInfo> searchInfoProvider;

  /**
   * A different type from SearchParamsStorage at position 8, with its own provider, so the two are
   * resolved independently on each get().
   */
  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<SearchStatisticsInteractor> statsInteractorProvider;

  private final Provider<GtmManager> gtmManagerProvider;

  /**
   * Supplies the handler that SearchResultsHandler_Factory can build. That factory also takes
   * SearchDataRepository and SearchParamsRepository, which SearchManager requests here too.
   * Whether both receive the same instances depends on the bindings behind the providers.
   */
  private final Provider<SearchResultsHandler> searchResultsHandlerProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<TicketBadgeMarker> ticketBadgeMarkerProvider;

  private final Provider<BadgesInteractor> badgesInteractorProvider;

  private final Provider<BadgesRepository> badgesRepositoryProvider;

  /**
   * AppBuildInfo is requested by all three factories in this package. Each factory calls its own
   * provider, so sharing one instance relies on the provider's binding.
   */
  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<HostsConfig> hostsConfigProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchSourceStore> searchSourceStoreProvider;

  /**
   * Only assigns the providers, with no null checks. A null provider is accepted here and shows up
   * as a NullPointerException only when get() calls it.
   */
  public SearchManager_Factory(
      Provider<CyvatixSDKInterface> cyvatixSDKProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<FilterPresetsRepository> filtersPresetRepositoryProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<SearchStartHandler> searchStartHandlerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerHeaderInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider, Provider<AsDns> dnsProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider,
      Provider<Interceptor> okHttpErrorInterceptorProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<BusProvider> eventBusProvider, Provider<SearchInfo> searchInfoProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchStatisticsInteractor> statsInteractorProvider,
      Provider<GtmManager> gtmManagerProvider, Provider<SearchResultsHandler> searchResultsHandlerProvider,
      Provider<AppRouter> appRouterProvider, Provider<TicketBadgeMarker> ticketBadgeMarkerProvider,
      Provider<BadgesInteractor> badgesInteractorProvider,
      Provider<BadgesRepository> badgesRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider, Provider<HostsConfig> hostsConfigProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchSourceStore> searchSourceStoreProvider) {
    this.cyvatixSDKProvider = cyvatixSDKProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.filtersPresetRepositoryProvider = filtersPresetRepositoryProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.subscriptionsUpdateRepositoryProvider = subscriptionsUpdateRepositoryProvider;
    this.searchStartHandlerProvider = searchStartHandlerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.jwtHeaderInterceptorProvider = jwtHeaderInterceptorProvider;
    this.unauthorizedInterceptorProvider = unauthorizedInterceptorProvider;
    this.appsflyerHeaderInterceptorProvider = appsflyerHeaderInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.dnsProvider = dnsProvider;
    this.dnsBypassInterceptorProvider = dnsBypassInterceptorProvider;
    this.okHttpErrorInterceptorProvider = okHttpErrorInterceptorProvider;
    this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.searchInfoProvider = searchInfoProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.statsInteractorProvider = statsInteractorProvider;
    this.gtmManagerProvider = gtmManagerProvider;
    this.searchResultsHandlerProvider = searchResultsHandlerProvider;
    this.appRouterProvider = appRouterProvider;
    this.ticketBadgeMarkerProvider = ticketBadgeMarkerProvider;
    this.badgesInteractorProvider = badgesInteractorProvider;
    this.badgesRepositoryProvider = badgesRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.hostsConfigProvider = hostsConfigProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchSourceStoreProvider = searchSourceStoreProvider;
  }

  /**
   * Produces one SearchManager per call by resolving all 35 providers anew and delegating to
   * newInstance, so construction logic lives in a single place.
   */
  @Override
  public SearchManager get() {
    // Java evaluates the arguments left to right, so the providers are called in field order, from
    // cyvatixSDKProvider first to searchSourceStoreProvider last. If any of them throws, the
    // values already obtained are dropped and no SearchManager is built.
    return newInstance(cyvatixSDKProvider.get(), sharedPreferencesProvider.get(), devSettingsProvider.get(), searchDataRepositoryProvider.get(), searchMetricsRepositoryProvider.get(), filtersRepositoryProvider.get(), filtersPresetRepositoryProvider.get(), searchParamsStorageProvider.get(), subscriptionsUpdateRepositoryProvider.get(), searchStartHandlerProvider.get(), historyRepositoryProvider.get(), jwtHeaderInterceptorProvider.get(), unauthorizedInterceptorProvider.get(), appsflyerHeaderInterceptorProvider.get(), loggingInterceptorProvider.get(), dnsProvider.get(), dnsBypassInterceptorProvider.get(), okHttpErrorInterceptorProvider.get(), statsPrefsRepositoryProvider.get(), currencyRatesRepositoryProvider.get(), eventBusProvider.get(), searchInfoProvider.get(), searchParamsRepositoryProvider.get(), statsInteractorProvider.get(), gtmManagerProvider.get(), searchResultsHandlerProvider.get(), appRouterProvider.get(), ticketBadgeMarkerProvider.get(), badgesInteractorProvider.get(), badgesRepositoryProvider.get(), appBuildInfoProvider.get(), hostsConfigProvider.get(), performanceTrackerProvider.get(), rxSchedulersProvider.get(), searchSourceStoreProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same 35 providers in the same order. It
   * resolves none of them and only returns a new factory.
   */
  public static SearchManager_Factory create(
      Provider<CyvatixSDKInterface> cyvatixSDKProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<FilterPresetsRepository> filtersPresetRepositoryProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<SearchStartHandler> searchStartHandlerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerHeaderInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider, Provider<AsDns> dnsProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider,
      Provider<Interceptor> okHttpErrorInterceptorProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<BusProvider> eventBusProvider, Provider<SearchInfo> searchInfoProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchStatisticsInteractor> statsInteractorProvider,
      Provider<GtmManager> gtmManagerProvider,
      Provider<SearchResultsHandler> searchResultsHandlerProvider,
      Provider<AppRouter> appRouterProvider, Provider<TicketBadgeMarker> ticketBadgeMarkerProvider,
      Provider<BadgesInteractor> badgesInteractorProvider,
      Provider<BadgesRepository> badgesRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider, Provider<HostsConfig> hostsConfigProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchSourceStore> searchSourceStoreProvider) {
    return new SearchManager_Factory(cyvatixSDKProvider, sharedPreferencesProvider, devSettingsProvider, searchDataRepositoryProvider, searchMetricsRepositoryProvider, filtersRepositoryProvider, filtersPresetRepositoryProvider, searchParamsStorageProvider, subscriptionsUpdateRepositoryProvider, searchStartHandlerProvider, historyRepositoryProvider, jwtHeaderInterceptorProvider, unauthorizedInterceptorProvider, appsflyerHeaderInterceptorProvider, loggingInterceptorProvider, dnsProvider, dnsBypassInterceptorProvider, okHttpErrorInterceptorProvider, statsPrefsRepositoryProvider, currencyRatesRepositoryProvider, eventBusProvider, searchInfoProvider, searchParamsRepositoryProvider, statsInteractorProvider, gtmManagerProvider, searchResultsHandlerProvider, appRouterProvider, ticketBadgeMarkerProvider, badgesInteractorProvider, badgesRepositoryProvider, appBuildInfoProvider, hostsConfigProvider, performanceTrackerProvider, rxSchedulersProvider, searchSourceStoreProvider);
  }

  /**
   * Builds a SearchManager from values that are already resolved, bypassing providers entirely, so
   * a caller can supply hand-made dependencies. No null checks are made here, so whatever is
   * passed reaches the SearchManager constructor unchanged.
   */
  public static SearchManager newInstance(CyvatixSDKInterface cyvatixSDK,
      SharedPreferences sharedPreferences, DevSettings devSettings,
      SearchDataRepository searchDataRepository,
      SearchMetricsRepository searchMetricsRepository, FiltersRepository filtersRepository,
      FilterPresetsRepository filtersPresetRepository, SearchParamsStorage searchParamsStorage,
      SubscriptionsUpdateRepository subscriptionsUpdateRepository,
      SearchStartHandler searchStartHandler, HistoryRepository historyRepository,
      JwtHeaderInterceptor jwtHeaderInterceptor, UnauthorizedInterceptor unauthorizedInterceptor,
      AppsflyerHeaderInterceptor appsflyerHeaderInterceptor, Interceptor loggingInterceptor,
      AsDns dns, Interceptor dnsBypassInterceptor, Interceptor okHttpErrorInterceptor,
      StatsPrefsRepository statsPrefsRepository,
      CurrencyRatesRepository currencyRatesRepository, BusProvider eventBus,
      SearchInfo searchInfo, SearchParamsRepository searchParamsRepository,
      SearchStatisticsInteractor statsInteractor, GtmManager gtmManager,
      SearchResultsHandler searchResultsHandler, AppRouter appRouter,
      TicketBadgeMarker ticketBadgeMarker, BadgesInteractor badgesInteractor,
      BadgesRepository badgesRepository, AppBuildInfo appBuildInfo, HostsConfig hostsConfig,
      PerformanceTracker performanceTracker, RxSchedulers rxSchedulers,
      SearchSourceStore searchSourceStore) {
    // Arguments reach the SearchManager constructor purely by position. With three Interceptor
    // parameters (loggingInterceptor, dnsBypassInterceptor, okHttpErrorInterceptor), reordering
    // them here would not be caught by type checking.
    return new SearchManager(cyvatixSDK, sharedPreferences, devSettings, searchDataRepository, searchMetricsRepository, filtersRepository, filtersPresetRepository, searchParamsStorage, subscriptionsUpdateRepository, searchStartHandler, historyRepository, jwtHeaderInterceptor, unauthorizedInterceptor, appsflyerHeaderInterceptor, loggingInterceptor, dns, dnsBypassInterceptor, okHttpErrorInterceptor, statsPrefsRepository, currencyRatesRepository, eventBus, searchInfo, searchParamsRepository, statsInteractor, gtmManager, searchResultsHandler, appRouter, ticketBadgeMarker, badgesInteractor, badgesRepository, appBuildInfo, hostsConfig, performanceTracker, rxSchedulers, searchSourceStore);
  }
}
