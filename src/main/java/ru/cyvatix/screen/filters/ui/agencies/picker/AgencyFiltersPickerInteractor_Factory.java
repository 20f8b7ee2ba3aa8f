/*
 * Builds AgencyFiltersPickerInteractor objects for Dagger from three stored providers: the
 * assisted booking type provider, dev settings and the filters repository. get takes one value
 * from each provider and passes it to newInstance, which calls the interactor constructor. create
 * is the static way to wrap the three providers into a factory.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.filters.FiltersRepository;

public final class AgencyFiltersPickerInteractor_Factory implements Factory<AgencyFiltersPickerInteractor> {
  private final Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider;

  private final Provider<DevSettings> devSettingsProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public AgencyFiltersPickerInteractor_Factory(
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.assistedBookingTypeProvider = assistedBookingTypeProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public AgencyFiltersPickerInteractor get() {
    // Every provider is asked again on each call, and no instance is kept here. So each call
    // returns a new interactor, and whether its dependencies are shared depends only on how those
    // providers are scoped.
    return newInstance(assistedBookingTypeProvider.get(), devSettingsProvider.get(), filtersRepositoryProvider.get());
  }

  public static AgencyFiltersPickerInteractor_Factory create(
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new AgencyFiltersPickerInteractor_Factory(assistedBookingTypeProvider, devSettingsProvider, filtersRepositoryProvider);
  }

  /**
   * The arguments must stay in the constructor's order: booking type provider, dev settings, then
   * filters repository.
   */
  public static AgencyFiltersPickerInteractor newInstance(AssistedBookingTypeProvider assistedBookingTypeProvider,
      DevSettings devSettings, FiltersRepository filtersRepository) {
    return new AgencyFiltersPickerInteractor(assistedBookingTypeProvider, devSettings, filtersRepository);
  }
}
