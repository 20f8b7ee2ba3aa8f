/*
 * Supplies Filters for the target picker by passing a FiltersRepository, fetched from its provider
 * on each get, to DistanceTargetPickerModule's provideFilters. In
 * DaggerDistanceTargetPickerComponent that provider reads the repository from the dependencies
 * object, and the module is the one instance made in build.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistanceTargetPickerModule_ProvideFiltersFactory implements Factory<Filters> {
  private final DistanceTargetPickerModule module;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public DistanceTargetPickerModule_ProvideFiltersFactory(DistanceTargetPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Filters get() {
    // No result is cached here, so every get calls both the repository provider and the module
    // again.
    return provideFilters(module, filtersRepositoryProvider.get());
  }

  public static DistanceTargetPickerModule_ProvideFiltersFactory create(
      DistanceTargetPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new DistanceTargetPickerModule_ProvideFiltersFactory(module, filtersRepositoryProvider);
  }

  public static Filters provideFilters(DistanceTargetPickerModule instance,
      FiltersRepository filtersRepository) {
    // A null from the module becomes a NullPointerException with this message, so the Filters that
    // reach the interactor are never null.
    return Preconditions.checkNotNull(instance.provideFilters(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
