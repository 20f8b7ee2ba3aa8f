/*
 * Dagger factory that builds an AirportFiltersPickerInteractor from a filters repository and a
 * device data provider, each taken from its own Provider. create wraps the two providers, and get
 * asks each provider for a value on every call and hands both to newInstance, which calls the
 * constructor directly.
 */
package ru.cyvatix.screen.filters.ui.airports.picker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class AirportFiltersPickerInteractor_Factory implements Factory<AirportFiltersPickerInteractor> {
  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  public AirportFiltersPickerInteractor_Factory(
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public AirportFiltersPickerInteractor get() {
    // The providers are read when get runs, not when the factory is built, so each provider's own
    // scoping decides whether repeated calls share instances.
    return newInstance(filtersRepositoryProvider.get(), deviceDataProvider.get());
  }

  public static AirportFiltersPickerInteractor_Factory create(
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new AirportFiltersPickerInteractor_Factory(filtersRepositoryProvider, deviceDataProvider);
  }

  public static AirportFiltersPickerInteractor newInstance(FiltersRepository filtersRepository,
      DeviceDataProvider deviceDataProvider) {
    return new AirportFiltersPickerInteractor(filtersRepository, deviceDataProvider);
  }
}
