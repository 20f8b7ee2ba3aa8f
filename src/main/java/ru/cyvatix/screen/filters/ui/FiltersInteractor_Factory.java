/*
 * Builds FiltersInteractor objects for Dagger from six providers, including
 * FiltersStatisticsInteractor and FiltersViewModelFactory, whose own factories appear alongside
 * this one. The constructor and create only keep the providers. get() resolves one value from each
 * and passes them through newInstance to the FiltersInteractor constructor. Because the providers
 * are stored rather than their values, none of these dependencies is built until the first get()
 * call.
 */
package ru.cyvatix.screen.filters.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor;
import ru.cyvatix.utils.AppBuildInfo;

public final class FiltersInteractor_Factory implements Factory<FiltersInteractor> {
  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<FiltersViewModelFactory> viewModelFactoryProvider;

  private final Provider<FiltersStatisticsInteractor> statInteractorProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  /**
   * The six providers are kept as given, with no null checks, in the same order that get() and
   * newInstance use.
   */
  public FiltersInteractor_Factory(
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<FiltersViewModelFactory> viewModelFactoryProvider,
      Provider<FiltersStatisticsInteractor> statInteractorProvider,
      Provider<AppBuildInfo> buildInfoProvider) {
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.statInteractorProvider = statInteractorProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public FiltersInteractor get() {
    // Every call resolves all six providers, the filters repository first and the build info last,
    // and returns a separate FiltersInteractor. If a provider throws, no interactor is built and
    // the exception propagates out of get().
    return newInstance(
        filtersRepositoryProvider.get(),
        searchDataRepositoryProvider.get(),
        searchParamsRepositoryProvider.get(),
        viewModelFactoryProvider.get(),
        statInteractorProvider.get(),
        buildInfoProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same six providers.
   */
  public static FiltersInteractor_Factory create(
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<FiltersViewModelFactory> viewModelFactoryProvider,
      Provider<FiltersStatisticsInteractor> statInteractorProvider,
      Provider<AppBuildInfo> buildInfoProvider) {
    return new FiltersInteractor_Factory(
        filtersRepositoryProvider,
        searchDataRepositoryProvider,
        searchParamsRepositoryProvider,
        viewModelFactoryProvider,
        statInteractorProvider,
        buildInfoProvider);
  }

  /**
   * Used by get(), and also usable directly with objects that are already built. The arguments
   * reach the FiltersInteractor constructor unchanged and in the same order.
   */
  public static FiltersInteractor newInstance(
      FiltersRepository filtersRepository,
      SearchDataRepository searchDataRepository,
      SearchParamsRepository searchParamsRepository,
      FiltersViewModelFactory viewModelFactory,
      FiltersStatisticsInteractor statInteractor,
      AppBuildInfo buildInfo) {
    return new FiltersInteractor(
        filtersRepository,
        searchDataRepository,
        searchParamsRepository,
        viewModelFactory,
        statInteractor,
        buildInfo);
  }
}
