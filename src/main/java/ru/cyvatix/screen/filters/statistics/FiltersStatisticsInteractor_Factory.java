/*
 * Builds FiltersStatisticsInteractor objects for Dagger from five providers. The constructor and
 * create only store the providers, and the dependencies are resolved when get() runs. get() pulls
 * one value from each provider and hands them to newInstance, which calls the
 * FiltersStatisticsInteractor constructor. newInstance can also be called directly with ready
 * objects, which skips the providers. One of its inputs is FiltersStatistics, whose own factory is
 * FiltersStatistics_Factory.
 */
package ru.cyvatix.screen.filters.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.statistics.data.FiltersStatsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;

public final class FiltersStatisticsInteractor_Factory implements Factory<FiltersStatisticsInteractor> {
  private final Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider;

  private final Provider<FiltersStatistics> filtersStatisticsProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<FiltersStatsPersistentData> statsPersistentDataProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependencies. A
   * null provider is kept as given and only fails, with a NullPointerException, when get() runs.
   */
  public FiltersStatisticsInteractor_Factory(
      Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider,
      Provider<FiltersStatistics> filtersStatisticsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<FiltersStatsPersistentData> statsPersistentDataProvider) {
    this.resultsStatsPersistentDataProvider = resultsStatsPersistentDataProvider;
    this.filtersStatisticsProvider = filtersStatisticsProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.statsPersistentDataProvider = statsPersistentDataProvider;
  }

  @Override
  public FiltersStatisticsInteractor get() {
    // Each call asks every provider again and returns a new interactor. The providers are asked in
    // the listed order, because Java evaluates arguments left to right. Whether the five
    // dependencies are shared between calls depends only on how the providers are scoped.
    return newInstance(
        resultsStatsPersistentDataProvider.get(),
        filtersStatisticsProvider.get(),
        filtersRepositoryProvider.get(),
        searchParamsRepositoryProvider.get(),
        statsPersistentDataProvider.get());
  }

  public static FiltersStatisticsInteractor_Factory create(
      Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider,
      Provider<FiltersStatistics> filtersStatisticsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<FiltersStatsPersistentData> statsPersistentDataProvider) {
    return new FiltersStatisticsInteractor_Factory(
        resultsStatsPersistentDataProvider,
        filtersStatisticsProvider,
        filtersRepositoryProvider,
        searchParamsRepositoryProvider,
        statsPersistentDataProvider);
  }

  /**
   * The parameter order matches the FiltersStatisticsInteractor constructor, which receives the
   * arguments unchanged.
   */
  public static FiltersStatisticsInteractor newInstance(
      ResultsStatsPersistentData resultsStatsPersistentData,
      FiltersStatistics filtersStatistics,
      FiltersRepository filtersRepository,
      SearchParamsRepository searchParamsRepository,
      FiltersStatsPersistentData statsPersistentData) {
    return new FiltersStatisticsInteractor(
        resultsStatsPersistentData,
        filtersStatistics,
        filtersRepository,
        searchParamsRepository,
        statsPersistentData);
  }
}
