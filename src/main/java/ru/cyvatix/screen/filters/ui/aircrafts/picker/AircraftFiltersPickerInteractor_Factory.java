/*
 * Produces AircraftFiltersPickerInteractor objects for Dagger from a filters repository provider
 * and a device data provider. get asks both providers for a value on each call and passes them to
 * newInstance, which runs the interactor constructor. create is the static entry point that wraps
 * the two providers.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class AircraftFiltersPickerInteractor_Factory implements Factory<AircraftFiltersPickerInteractor> {
  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  public AircraftFiltersPickerInteractor_Factory(Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public AircraftFiltersPickerInteractor get() {
    // No instance is cached, so each call gives a new interactor, with the repository argument
    // first and the device data second.
    return newInstance(filtersRepositoryProvider.get(), deviceDataProvider.get());
  }

  public static AircraftFiltersPickerInteractor_Factory create(
      Provider<FiltersRepository> filtersRepositoryProvider, Provider<DeviceDataProvider> deviceDataProvider) {
    return new AircraftFiltersPickerInteractor_Factory(filtersRepositoryProvider, deviceDataProvider);
  }

  public static AircraftFiltersPickerInteractor newInstance(FiltersRepository filtersRepository,
      DeviceDataProvider deviceDataProvider) {
    return new AircraftFiltersPickerInteractor(filtersRepository, deviceDataProvider);
  }
}
