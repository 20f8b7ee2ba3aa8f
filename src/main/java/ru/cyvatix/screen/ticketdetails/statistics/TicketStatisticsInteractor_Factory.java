/*
 * Builds TicketStatisticsInteractor instances for Dagger from thirteen providers. They cover the
 * statistics tracker, repositories for baggage, search params, search data, planes and client
 * badges, persistent results and filters statistics data, the subscriptions database handler,
 * proposal ticket storage, the browser statistics interactor, results statistics and a sightseeing
 * layover checker. The constructor only stores the providers, while get() reads all thirteen in
 * constructor order and passes them to newInstance, which calls the interactor constructor.
 * create() is the static entry point that wraps the providers, and newInstance can be called
 * directly with ready objects.
 */
package ru.cyvatix.screen.ticketdetails.statistics;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.screen.results.stats.ResultsStatistics;
import ru.cyvatix.search.layover.SightseeingLayoverChecker;
import ru.cyvatix.statistics.data.FiltersStatsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class TicketStatisticsInteractor_Factory implements Factory<TicketStatisticsInteractor> {
  /**
   * The thirteen fields follow the order of the constructor and of newInstance's parameters.
   * Adding a dependency means a new field plus matching changes to the constructor, create(),
   * get() and newInstance, with every argument kept in the same position.
   */
  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  private final Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider;

  private final Provider<ResultsStatistics> resultsStatisticsProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider;

  private final Provider<ProposalTicketStorage> proposalTicketStorageProvider;

  private final Provider<FiltersStatsPersistentData> filtersStatsPersistentDataProvider;

  private final Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider;

  private final Provider<PlanesRepository> planesRepositoryProvider;

  private final Provider<ClientBadgesRepository> badgesRepositoryProvider;

  private final Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider;

  public TicketStatisticsInteractor_Factory(
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider,
      Provider<ResultsStatistics> resultsStatisticsProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider,
      Provider<ProposalTicketStorage> proposalTicketStorageProvider,
      Provider<FiltersStatsPersistentData> filtersStatsPersistentDataProvider,
      Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<ClientBadgesRepository> badgesRepositoryProvider,
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider) {
    // Assignment only: no provider is read here, so building the factory creates no dependency. A
    // provider that cannot supply its value fails only when get() runs.
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
    this.resultsStatsPersistentDataProvider = resultsStatsPersistentDataProvider;
    this.resultsStatisticsProvider = resultsStatisticsProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.subscriptionsHandlerProvider = subscriptionsHandlerProvider;
    this.proposalTicketStorageProvider = proposalTicketStorageProvider;
    this.filtersStatsPersistentDataProvider = filtersStatsPersistentDataProvider;
    this.browserStatisticsInteractorProvider = browserStatisticsInteractorProvider;
    this.planesRepositoryProvider = planesRepositoryProvider;
    this.badgesRepositoryProvider = badgesRepositoryProvider;
    this.sightseeingLayoverCheckerProvider = sightseeingLayoverCheckerProvider;
  }

  /**
   * Factory extends Provider, so this factory can itself be used wherever a
   * Provider<TicketStatisticsInteractor> is expected, including as an input to another factory.
   */
  @Override
  public TicketStatisticsInteractor get() {
    // Each call pulls one value from every provider in order, from the tracker through the layover
    // checker, and builds a new interactor. Whether dependencies such as the persistent statistics
    // data are shared across interactors depends on each provider's scope, not on this factory.
    return newInstance(statisticsTrackerProvider.get(), baggageInfoRepositoryProvider.get(), resultsStatsPersistentDataProvider.get(), resultsStatisticsProvider.get(), searchParamsRepositoryProvider.get(), searchDataRepositoryProvider.get(), subscriptionsHandlerProvider.get(), proposalTicketStorageProvider.get(), filtersStatsPersistentDataProvider.get(), browserStatisticsInteractorProvider.get(), planesRepositoryProvider.get(), badgesRepositoryProvider.get(), sightseeingLayoverCheckerProvider.get());
  }

  public static TicketStatisticsInteractor_Factory create(
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider,
      Provider<ResultsStatistics> resultsStatisticsProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider,
      Provider<ProposalTicketStorage> proposalTicketStorageProvider,
      Provider<FiltersStatsPersistentData> filtersStatsPersistentDataProvider,
      Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<ClientBadgesRepository> badgesRepositoryProvider,
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider) {
    // Passes the thirteen providers straight to the constructor in the same order. Because all
    // thirteen types differ, a misordered argument here or in the other argument lists is a
    // compile error rather than a silent swap.
    return new TicketStatisticsInteractor_Factory(statisticsTrackerProvider, baggageInfoRepositoryProvider, resultsStatsPersistentDataProvider, resultsStatisticsProvider, searchParamsRepositoryProvider, searchDataRepositoryProvider, subscriptionsHandlerProvider, proposalTicketStorageProvider, filtersStatsPersistentDataProvider, browserStatisticsInteractorProvider, planesRepositoryProvider, badgesRepositoryProvider, sightseeingLayoverCheckerProvider);
  }

  public static TicketStatisticsInteractor newInstance(StatisticsTracker statisticsTracker,
      BaggageInfoRepository baggageInfoRepository,
      ResultsStatsPersistentData resultsStatsPersistentData,
      ResultsStatistics resultsStatistics, SearchParamsRepository searchParamsRepository,
      SearchDataRepository searchDataRepository, SubscriptionsDBHandler subscriptionsHandler,
      ProposalTicketStorage proposalTicketStorage,
      FiltersStatsPersistentData filtersStatsPersistentData,
      BrowserStatisticsInteractor browserStatisticsInteractor, PlanesRepository planesRepository,
      ClientBadgesRepository badgesRepository,
      SightseeingLayoverChecker sightseeingLayoverChecker) {
    // Plain positional constructor call with no extra work, so code that already holds the
    // thirteen dependencies can build an interactor without going through providers.
    return new TicketStatisticsInteractor(statisticsTracker, baggageInfoRepository, resultsStatsPersistentData, resultsStatistics, searchParamsRepository, searchDataRepository, subscriptionsHandler, proposalTicketStorage, filtersStatsPersistentData, browserStatisticsInteractor, planesRepository, badgesRepository, sightseeingLayoverChecker);
  }
}
