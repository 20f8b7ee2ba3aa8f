/*
 * Builds a ResultsLegacyStatisticsInteractor from a SearchParamsRepository and a GtmManager. The
 * constructor and create() only store the two providers, so nothing is resolved until get() runs.
 * get() then pulls one value from each provider and passes them to newInstance, which calls the
 * interactor's constructor.
 */
package ru.cyvatix.screen.results.stats;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class ResultsLegacyStatisticsInteractor_Factory implements Factory<ResultsLegacyStatisticsInteractor> {
  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<GtmManager> gtmManagerProvider;

  public ResultsLegacyStatisticsInteractor_Factory(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<GtmManager> gtmManagerProvider) {
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.gtmManagerProvider = gtmManagerProvider;
  }

  @Override
  public ResultsLegacyStatisticsInteractor get() {
    // Each call yields a new interactor; its two dependencies are whatever the providers return at
    // that moment.
    return newInstance(searchParamsRepositoryProvider.get(), gtmManagerProvider.get());
  }

  public static ResultsLegacyStatisticsInteractor_Factory create(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<GtmManager> gtmManagerProvider) {
    return new ResultsLegacyStatisticsInteractor_Factory(searchParamsRepositoryProvider, gtmManagerProvider);
  }

  public static ResultsLegacyStatisticsInteractor newInstance(
      SearchParamsRepository searchParamsRepository, GtmManager gtmManager) {
    return new ResultsLegacyStatisticsInteractor(searchParamsRepository, gtmManager);
  }
}
