/*
 * Builds SearchStatisticsInteractor objects for Dagger from twelve injected dependencies. The
 * constructor or create() stores one Provider per dependency. get() then asks every Provider for a
 * value and hands the twelve results to newInstance, which calls the interactor's constructor
 * directly. Nothing is cached here, so each get() produces a new interactor, and whether its
 * dependencies are shared depends only on what each Provider returns. newInstance can also be
 * called on its own with ready objects, bypassing the providers.
 */
package ru.cyvatix.search.stats;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.ads.brandticket.BrandTicketRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.search.badges.BadgesInteractor;
import ru.cyvatix.sort.SortFactory;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

/**
 * Holds only Providers, never resolved objects, so constructing the factory creates none of the
 * twelve dependencies; resolution waits until get().
 */
public final class SearchStatisticsInteractor_Factory implements Factory<SearchStatisticsInteractor> {
  /**
   * Each Provider field is final and set once in the constructor, and its name matches the
   * newInstance parameter it feeds.
   */
  private final Provider<BadgesInteractor> badgesInteractorProvider;

  private final Provider<BrandTicketRepository> brandTicketRepositoryProvider;

  /**
   * SearchStatistics_Factory also takes DeviceDataProvider and SearchMetricsRepository providers,
   * so whether the interactor and its SearchStatistics see the same objects depends on what those
   * providers return.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<PlanesRepository> planesRepositoryProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ResultsStatsPersistentData> resultsPersistentDataProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  private final Provider<SearchStatistics> searchStatisticsProvider;

  private final Provider<SortFactory> sortFactoryProvider;

  private final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  /**
   * No null checks are made here; a null Provider only shows up as a NullPointerException when
   * get() dereferences it.
   */
  public SearchStatisticsInteractor_Factory(Provider<BadgesInteractor> badgesInteractorProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ResultsStatsPersistentData> resultsPersistentDataProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<SearchStatistics> searchStatisticsProvider,
      Provider<SortFactory> sortFactoryProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider) {
    this.badgesInteractorProvider = badgesInteractorProvider;
    this.brandTicketRepositoryProvider = brandTicketRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.planesRepositoryProvider = planesRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.resultsPersistentDataProvider = resultsPersistentDataProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
    this.searchStatisticsProvider = searchStatisticsProvider;
    this.sortFactoryProvider = sortFactoryProvider;
    this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
  }

  @Override
  public SearchStatisticsInteractor get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, badges
    // first and the subscriptions DB handler last. An exception from any Provider aborts the call
    // before the interactor is constructed, and no partial state is left, since the factory holds
    // none.
    return newInstance(badgesInteractorProvider.get(), brandTicketRepositoryProvider.get(), deviceDataProvider.get(), planesRepositoryProvider.get(), preferencesProvider.get(), resultsPersistentDataProvider.get(), searchDataRepositoryProvider.get(), searchMetricsRepositoryProvider.get(), searchStatisticsProvider.get(), sortFactoryProvider.get(), statsPrefsRepositoryProvider.get(), subscriptionsDBHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor; unlike the factories with no dependencies, it returns a
   * new factory object on every call instead of a shared holder instance.
   */
  public static SearchStatisticsInteractor_Factory create(Provider<BadgesInteractor> badgesInteractorProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ResultsStatsPersistentData> resultsPersistentDataProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<SearchStatistics> searchStatisticsProvider,
      Provider<SortFactory> sortFactoryProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider) {
    return new SearchStatisticsInteractor_Factory(badgesInteractorProvider, brandTicketRepositoryProvider, deviceDataProvider, planesRepositoryProvider, preferencesProvider, resultsPersistentDataProvider, searchDataRepositoryProvider, searchMetricsRepositoryProvider, searchStatisticsProvider, sortFactoryProvider, statsPrefsRepositoryProvider, subscriptionsDBHandlerProvider);
  }

  /**
   * Plain positional pass-through: the parameter order must match the interactor's constructor,
   * and get() relies on the same order when it feeds the resolved values in.
   */
  public static SearchStatisticsInteractor newInstance(BadgesInteractor badgesInteractor,
      BrandTicketRepository brandTicketRepository, DeviceDataProvider deviceDataProvider,
      PlanesRepository planesRepository, SharedPreferences preferences,
      ResultsStatsPersistentData resultsPersistentData, SearchDataRepository searchDataRepository,
      SearchMetricsRepository searchMetricsRepository, SearchStatistics searchStatistics,
      SortFactory sortFactory, StatsPrefsRepository statsPrefsRepository,
      SubscriptionsDBHandler subscriptionsDBHandler) {
    return new SearchStatisticsInteractor(badgesInteractor, brandTicketRepository, deviceDataProvider, planesRepository, preferences, resultsPersistentData, searchDataRepository, searchMetricsRepository, searchStatistics, sortFactory, statsPrefsRepository, subscriptionsDBHandler);
  }
}
