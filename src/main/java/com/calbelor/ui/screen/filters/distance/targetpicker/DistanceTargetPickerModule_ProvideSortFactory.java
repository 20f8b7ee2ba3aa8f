/*
 * Supplies Sort for the target picker by passing a FiltersRepository, fetched on each get, to
 * DistanceTargetPickerModule's provideSort. It shares the module instance and repository provider
 * with the Filters factory, so both values come from one repository.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistanceTargetPickerModule_ProvideSortFactory implements Factory<Sort> {
  private final DistanceTargetPickerModule module;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public DistanceTargetPickerModule_ProvideSortFactory(DistanceTargetPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Sort get() {
    // Nothing is stored between calls, so each get asks the provider and the module afresh.
    return provideSort(module, filtersRepositoryProvider.get());
  }

  public static DistanceTargetPickerModule_ProvideSortFactory create(
      DistanceTargetPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new DistanceTargetPickerModule_ProvideSortFactory(module, filtersRepositoryProvider);
  }

  public static Sort provideSort(DistanceTargetPickerModule instance,
      FiltersRepository filtersRepository) {
    // Rejects a null Sort by throwing a NullPointerException with this message, so the interactor
    // always receives a value.
    return Preconditions.checkNotNull(instance.provideSort(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
