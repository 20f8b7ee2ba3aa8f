/*
 * Supplies the Sort value by passing a FiltersRepository, fetched fresh on each get, to
 * LocationPickerModule's provideSort method. The Filters factory beside it uses the same module
 * and repository provider, and the two derive their values in the same way.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationPickerModule_ProvideSortFactory implements Factory<Sort> {
  private final LocationPickerModule module;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public LocationPickerModule_ProvideSortFactory(LocationPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Sort get() {
    // No caching happens here; each get asks the repository provider and then the module again.
    return provideSort(module, filtersRepositoryProvider.get());
  }

  public static LocationPickerModule_ProvideSortFactory create(LocationPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new LocationPickerModule_ProvideSortFactory(module, filtersRepositoryProvider);
  }

  public static Sort provideSort(LocationPickerModule instance,
      FiltersRepository filtersRepository) {
    // Turns a null from the module into a NullPointerException carrying this message, so every
    // consumer of Sort gets a non-null value.
    return Preconditions.checkNotNull(instance.provideSort(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
