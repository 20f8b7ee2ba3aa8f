/*
 * Produces AirlineFiltersPickerInteractor objects for Dagger from a filters repository provider
 * and a device data provider. get resolves both providers on each call and passes the values to
 * newInstance, which calls the interactor constructor. create is the static entry point that wraps
 * the providers.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class AirlineFiltersPickerInteractor_Factory implements Factory<AirlineFiltersPickerInteractor> {
  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  public AirlineFiltersPickerInteractor_Factory(Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public AirlineFiltersPickerInteractor get() {
    // Nothing is cached, so every call returns a new interactor. Whether the repository and device
    // data are shared depends only on the providers' scope.
    return newInstance(filtersRepositoryProvider.get(), deviceDataProvider.get());
  }

  public static AirlineFiltersPickerInteractor_Factory create(
      Provider<FiltersRepository> filtersRepositoryProvider, Provider<DeviceDataProvider> deviceDataProvider) {
    return new AirlineFiltersPickerInteractor_Factory(filtersRepositoryProvider, deviceDataProvider);
  }

  public static AirlineFiltersPickerInteractor newInstance(FiltersRepository filtersRepository,
      DeviceDataProvider deviceDataProvider) {
    return new AirlineFiltersPickerInteractor(filtersRepository, deviceDataProvider);
  }
}
