/*
 * Builds FiltersViewModelFactory objects from seven providers: device data, build info, remote
 * config, and the filters, places, search-params and search-data repositories. The constructor and
 * create keep the providers. get() resolves each of them and passes the values through newInstance
 * to the FiltersViewModelFactory constructor. The resulting object is one of the inputs that
 * FiltersInteractor_Factory supplies to FiltersInteractor.
 */
package ru.cyvatix.screen.filters.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class FiltersViewModelFactory_Factory implements Factory<FiltersViewModelFactory> {
  /**
   * Named deviceDataProvider, but it holds a Provider of DeviceDataProvider. Calling get() on it
   * yields the DeviceDataProvider object that the constructor receives.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * Keeps the seven providers as given, with no null checks; a null one fails only when get()
   * calls it.
   */
  public FiltersViewModelFactory_Factory(Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.deviceDataProvider = deviceDataProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public FiltersViewModelFactory get() {
    // Resolves all seven providers on every call, in parameter order from device data to remote
    // config, and builds a new FiltersViewModelFactory. Any sharing of these dependencies between
    // calls comes only from the providers' own scoping.
    return newInstance(deviceDataProvider.get(),
        appBuildInfoProvider.get(),
        filtersRepositoryProvider.get(),
        placesRepositoryProvider.get(),
        searchParamsRepositoryProvider.get(),
        searchDataRepositoryProvider.get(),
        remoteConfigRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static FiltersViewModelFactory_Factory create(
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new FiltersViewModelFactory_Factory(deviceDataProvider,
        appBuildInfoProvider,
        filtersRepositoryProvider,
        placesRepositoryProvider,
        searchParamsRepositoryProvider,
        searchDataRepositoryProvider,
        remoteConfigRepositoryProvider);
  }

  /**
   * Direct path for callers that already hold the seven objects; each one is passed unchanged to
   * the FiltersViewModelFactory constructor.
   */
  public static FiltersViewModelFactory newInstance(
      DeviceDataProvider deviceDataProvider,
      AppBuildInfo appBuildInfo,
      FiltersRepository filtersRepository,
      PlacesRepository placesRepository,
      SearchParamsRepository searchParamsRepository,
      SearchDataRepository searchDataRepository,
      AsRemoteConfigRepository remoteConfigRepository) {
    return new FiltersViewModelFactory(deviceDataProvider,
        appBuildInfo,
        filtersRepository,
        placesRepository,
        searchParamsRepository,
        searchDataRepository,
        remoteConfigRepository);
  }
}
