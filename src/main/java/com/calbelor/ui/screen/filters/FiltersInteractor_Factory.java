/*
 * Builds FiltersInteractor instances from seven providers, one per constructor argument. get()
 * pulls a value from every provider and passes them in a fixed order to newInstance, which calls
 * the constructor. create is the static entry DaggerFiltersComponent uses, and it wraps the result
 * in DoubleCheck so that only the first get() builds an interactor. The factory itself caches
 * nothing.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersInteractor_Factory implements Factory<FiltersInteractor> {
  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<Filters> filtersProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<Sort> sortProvider;

  private final Provider<StringProvider> stringsProvider;

  public FiltersInteractor_Factory(
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<Filters> filtersProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<Sort> sortProvider,
      Provider<StringProvider> stringsProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.filtersProvider = filtersProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.sortProvider = sortProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public FiltersInteractor get() {
    // Each call resolves every provider anew, so for uncached inputs such as Filters and Sort the
    // module is invoked again. Any provider that throws stops construction.
    return newInstance(
        buildInfoProvider.get(),
        deviceInfoProvider.get(),
        filtersProvider.get(),
        filtersRepositoryProvider.get(),
        searchRepositoryProvider.get(),
        sortProvider.get(),
        stringsProvider.get());
  }

  /**
   * Stores the provider references without calling them, so nothing is resolved until the first
   * get().
   */
  public static FiltersInteractor_Factory create(
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<Filters> filtersProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<Sort> sortProvider,
      Provider<StringProvider> stringsProvider) {
    return new FiltersInteractor_Factory(
        buildInfoProvider,
        deviceInfoProvider,
        filtersProvider,
        filtersRepositoryProvider,
        searchRepositoryProvider,
        sortProvider,
        stringsProvider);
  }

  /**
   * Passes the arguments straight to the constructor in its order, with no null checks of its own;
   * the providers feeding get() perform those checks.
   */
  public static FiltersInteractor newInstance(
      BuildInfo buildInfo,
      DeviceInfo deviceInfo,
      Filters filters,
      FiltersRepository filtersRepository,
      SearchRepository searchRepository,
      Sort sort,
      StringProvider strings) {
    return new FiltersInteractor(
        buildInfo, deviceInfo, filters, filtersRepository, searchRepository, sort, strings);
  }
}
