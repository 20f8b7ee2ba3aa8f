/*
 * Dagger factory for SegmentFiltersInteractor, which needs a filters repository, a
 * FiltersViewModelFactory and AppBuildInfo. create stores three providers. get resolves all three
 * on every call, in constructor order, and forwards them to newInstance, which simply invokes the
 * constructor.
 */
package ru.cyvatix.screen.filters.ui.segment.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.screen.filters.ui.FiltersViewModelFactory;
import ru.cyvatix.utils.AppBuildInfo;

public final class SegmentFiltersInteractor_Factory implements Factory<SegmentFiltersInteractor> {
  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<FiltersViewModelFactory> viewModelFactoryProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  public SegmentFiltersInteractor_Factory(Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<FiltersViewModelFactory> viewModelFactoryProvider,
      Provider<AppBuildInfo> buildInfoProvider) {
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public SegmentFiltersInteractor get() {
    // The providers are resolved from left to right, so if one provider's get throws, the
    // providers after it are never reached.
    return newInstance(filtersRepositoryProvider.get(), viewModelFactoryProvider.get(), buildInfoProvider.get());
  }

  public static SegmentFiltersInteractor_Factory create(
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<FiltersViewModelFactory> viewModelFactoryProvider,
      Provider<AppBuildInfo> buildInfoProvider) {
    return new SegmentFiltersInteractor_Factory(filtersRepositoryProvider, viewModelFactoryProvider, buildInfoProvider);
  }

  /**
   * newInstance lets code that already holds the three dependencies build an interactor without
   * wrapping them in providers.
   */
  public static SegmentFiltersInteractor newInstance(FiltersRepository filtersRepository,
      FiltersViewModelFactory viewModelFactory, AppBuildInfo buildInfo) {
    return new SegmentFiltersInteractor(filtersRepository, viewModelFactory, buildInfo);
  }
}
