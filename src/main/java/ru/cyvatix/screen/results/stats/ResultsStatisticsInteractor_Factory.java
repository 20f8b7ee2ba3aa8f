/*
 * Builds a ResultsStatisticsInteractor from twelve dependencies that span search data and
 * parameters, persisted results and filter statistics, baggage, brand-ticket and plane data,
 * badges, layover checks, browser statistics and the referring screen. The factory keeps one
 * Provider per dependency, and constructing it, directly or through create(), only stores them.
 * get() resolves all twelve and hands them to newInstance, which forwards them positionally to the
 * interactor's constructor.
 */
package ru.cyvatix.screen.results.stats;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.ads.brandticket.BrandTicketRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.search.badges.BadgesInteractor;
import ru.cyvatix.search.layover.SightseeingLayoverChecker;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.FiltersStatsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;

public final class ResultsStatisticsInteractor_Factory implements Factory<ResultsStatisticsInteractor> {
  /**
   * Every field holds a Provider rather than a value, so nothing is resolved when the factory is
   * built; each dependency is requested only inside get().
   */
  private final Provider<BadgesInteractor> badgesInteractorProvider;

  private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  private final Provider<BrandTicketRepository> brandTicketRepositoryProvider;

  private final Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider;

  private final Provider<FiltersStatsPersistentData> filtersStatsPersistentDataProvider;

  /**
   * SightseeingLayoverChecker sits between the filters data and the planes repository rather than
   * in import order; the constructor, create(), get() and newInstance all use this same order.
   */
  private final Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider;

  private final Provider<PlanesRepository> planesRepositoryProvider;

  private final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  /**
   * ResultsStatistics is itself built from a mapper, a tracker and search statistics, as
   * ResultsStatistics_Factory shows, and reaches this interactor through its own provider.
   */
  private final Provider<ResultsStatistics> resultsStatisticsProvider;

  private final Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * The parameter order here fixes the field order that get() and newInstance follow; adding or
   * removing a dependency means editing the constructor, create(), get() and newInstance together.
   */
  public ResultsStatisticsInteractor_Factory(
      Provider<BadgesInteractor> badgesInteractorProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
      Provider<FiltersStatsPersistentData> filtersStatsPersistentDataProvider,
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<ResultsStatistics> resultsStatisticsProvider,
      Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    // The assignments only copy references and invoke no provider, so a dependency that cannot be
    // built shows up later, at the first get().
    this.badgesInteractorProvider = badgesInteractorProvider;
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
    this.brandTicketRepositoryProvider = brandTicketRepositoryProvider;
    this.browserStatisticsInteractorProvider = browserStatisticsInteractorProvider;
    this.filtersStatsPersistentDataProvider = filtersStatsPersistentDataProvider;
    this.sightseeingLayoverCheckerProvider = sightseeingLayoverCheckerProvider;
    this.planesRepositoryProvider = planesRepositoryProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
    this.resultsStatisticsProvider = resultsStatisticsProvider;
    this.resultsStatsPersistentDataProvider = resultsStatsPersistentDataProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public ResultsStatisticsInteractor get() {
    // Calls each provider's get() once, left to right in constructor order; if one throws, the
    // later providers are never asked and no interactor is built. Every successful call returns a
    // new interactor.
    return newInstance(badgesInteractorProvider.get(), baggageInfoRepositoryProvider.get(), brandTicketRepositoryProvider.get(), browserStatisticsInteractorProvider.get(), filtersStatsPersistentDataProvider.get(), sightseeingLayoverCheckerProvider.get(), planesRepositoryProvider.get(), referringScreenRepositoryProvider.get(), resultsStatisticsProvider.get(), resultsStatsPersistentDataProvider.get(), searchDataRepositoryProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static ResultsStatisticsInteractor_Factory create(
      Provider<BadgesInteractor> badgesInteractorProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
      Provider<FiltersStatsPersistentData> filtersStatsPersistentDataProvider,
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<ResultsStatistics> resultsStatisticsProvider,
      Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    // The static entry point is equivalent to the constructor and adds no caching or checks.
    return new ResultsStatisticsInteractor_Factory(badgesInteractorProvider, baggageInfoRepositoryProvider, brandTicketRepositoryProvider, browserStatisticsInteractorProvider, filtersStatsPersistentDataProvider, sightseeingLayoverCheckerProvider, planesRepositoryProvider, referringScreenRepositoryProvider, resultsStatisticsProvider, resultsStatsPersistentDataProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider);
  }

  public static ResultsStatisticsInteractor newInstance(
      BadgesInteractor badgesInteractor, BaggageInfoRepository baggageInfoRepository,
      BrandTicketRepository brandTicketRepository,
      BrowserStatisticsInteractor browserStatisticsInteractor,
      FiltersStatsPersistentData filtersStatsPersistentData,
      SightseeingLayoverChecker sightseeingLayoverChecker, PlanesRepository planesRepository,
      ReferringScreenRepositoryInterface referringScreenRepository,
      ResultsStatistics resultsStatistics,
      ResultsStatsPersistentData resultsStatsPersistentData,
      SearchDataRepository searchDataRepository,
      SearchParamsRepository searchParamsRepository) {
    // Being static, newInstance builds the interactor from values that are already resolved,
    // without going through any provider.
    return new ResultsStatisticsInteractor(badgesInteractor, baggageInfoRepository, brandTicketRepository, browserStatisticsInteractor, filtersStatsPersistentData, sightseeingLayoverChecker, planesRepository, referringScreenRepository, resultsStatistics, resultsStatsPersistentData, searchDataRepository, searchParamsRepository);
  }
}
