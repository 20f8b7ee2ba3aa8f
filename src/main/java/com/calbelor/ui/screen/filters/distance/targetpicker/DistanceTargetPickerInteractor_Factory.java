/*
 * Creates DistanceTargetPickerInteractor objects from five providers: open source, search
 * repository, filters, sort and string provider. get resolves them all and passes them to
 * newInstance. DaggerDistanceTargetPickerComponent wraps this factory in DoubleCheck, so there get
 * runs at most once per component, while on its own every get builds a new interactor.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceTargetPickerInteractor_Factory implements Factory<DistanceTargetPickerInteractor> {
  private final Provider<DistanceTargetPickerOpenSource> openSourceProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<Filters> filtersProvider;

  private final Provider<Sort> sortProvider;

  private final Provider<StringProvider> stringProvider;

  public DistanceTargetPickerInteractor_Factory(
      Provider<DistanceTargetPickerOpenSource> openSourceProvider,
      Provider<SearchRepository> searchRepositoryProvider, Provider<Filters> filtersProvider,
      Provider<Sort> sortProvider, Provider<StringProvider> stringProvider) {
    this.openSourceProvider = openSourceProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersProvider = filtersProvider;
    this.sortProvider = sortProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DistanceTargetPickerInteractor get() {
    // Arguments are resolved in constructor order; the Filters and Sort providers each run their
    // module method, which in turn asks the repository provider.
    return newInstance(openSourceProvider.get(), searchRepositoryProvider.get(), filtersProvider.get(), sortProvider.get(), stringProvider.get());
  }

  public static DistanceTargetPickerInteractor_Factory create(
      Provider<DistanceTargetPickerOpenSource> openSourceProvider,
      Provider<SearchRepository> searchRepositoryProvider, Provider<Filters> filtersProvider,
      Provider<Sort> sortProvider, Provider<StringProvider> stringProvider) {
    return new DistanceTargetPickerInteractor_Factory(openSourceProvider, searchRepositoryProvider, filtersProvider, sortProvider, stringProvider);
  }

  /**
   * Lets callers that already hold concrete values construct the interactor without any provider.
   */
  public static DistanceTargetPickerInteractor newInstance(
      DistanceTargetPickerOpenSource openSource, SearchRepository searchRepository, Filters filters,
      Sort sort, StringProvider stringProvider) {
    return new DistanceTargetPickerInteractor(openSource, searchRepository, filters, sort, stringProvider);
  }
}
