/*
 * Builds SearchMetricsRepository instances for Dagger from two providers: get() reads the layover
 * checker and the search params repository and hands them to newInstance, which calls the
 * constructor. create builds the factory from the same two providers.
 */
package ru.cyvatix.repositories.searching;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.search.layover.SightseeingLayoverChecker;

public final class SearchMetricsRepository_Factory implements Factory<SearchMetricsRepository> {
  private final Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public SearchMetricsRepository_Factory(
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.sightseeingLayoverCheckerProvider = sightseeingLayoverCheckerProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public SearchMetricsRepository get() {
    // A new repository on every call, with provider values fetched each time.
    return newInstance(sightseeingLayoverCheckerProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static SearchMetricsRepository_Factory create(
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new SearchMetricsRepository_Factory(sightseeingLayoverCheckerProvider, searchParamsRepositoryProvider);
  }

  public static SearchMetricsRepository newInstance(
      SightseeingLayoverChecker sightseeingLayoverChecker,
      SearchParamsRepository searchParamsRepository) {
    return new SearchMetricsRepository(sightseeingLayoverChecker, searchParamsRepository);
  }
}
