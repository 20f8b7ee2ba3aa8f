/*
 * Supplies SortingPickerInteractor instances from three providers: the search data repository, the
 * search parameters repository and the build info. create and the constructor only store the
 * providers, so no lookup happens until get. get resolves all three on every call and passes them
 * to newInstance, so each call returns a new interactor.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.utils.AppBuildInfo;

public final class SortingPickerInteractor_Factory implements Factory<SortingPickerInteractor> {
  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  public SortingPickerInteractor_Factory(
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
  }

  @Override
  public SortingPickerInteractor get() {
    // Providers are read in constructor-argument order; whether each returns a shared or a new
    // object depends on the provider, not on this class.
    return newInstance(searchDataRepositoryProvider.get(), searchParamsRepositoryProvider.get(), appBuildInfoProvider.get());
  }

  public static SortingPickerInteractor_Factory create(
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    return new SortingPickerInteractor_Factory(searchDataRepositoryProvider, searchParamsRepositoryProvider, appBuildInfoProvider);
  }

  /**
   * Static path that skips the providers, so a caller can pass already resolved dependencies
   * straight to the constructor.
   */
  public static SortingPickerInteractor newInstance(SearchDataRepository searchDataRepository,
      SearchParamsRepository searchParamsRepository, AppBuildInfo appBuildInfo) {
    return new SortingPickerInteractor(searchDataRepository, searchParamsRepository, appBuildInfo);
  }
}
