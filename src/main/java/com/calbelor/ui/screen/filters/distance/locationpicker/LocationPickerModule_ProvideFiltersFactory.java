/*
 * Supplies the Filters value by handing a FiltersRepository to LocationPickerModule's
 * provideFilters method. The repository is fetched from its provider on every get, while the one
 * module instance held here is reused for the factory's whole lifetime.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationPickerModule_ProvideFiltersFactory implements Factory<Filters> {
  private final LocationPickerModule module;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public LocationPickerModule_ProvideFiltersFactory(LocationPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Filters get() {
    // The module method runs again on every call, so nothing here caches the Filters it returns.
    return provideFilters(module, filtersRepositoryProvider.get());
  }

  public static LocationPickerModule_ProvideFiltersFactory create(LocationPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new LocationPickerModule_ProvideFiltersFactory(module, filtersRepositoryProvider);
  }

  public static Filters provideFilters(LocationPickerModule instance,
      FiltersRepository filtersRepository) {
    // A null result from the module becomes a NullPointerException with this message, so anyone
    // consuming Filters never receives null.
    return Preconditions.checkNotNull(instance.provideFilters(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
