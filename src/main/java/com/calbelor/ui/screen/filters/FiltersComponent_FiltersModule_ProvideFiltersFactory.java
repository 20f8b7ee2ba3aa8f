/*
 * Turns a FiltersModule and a provider of FiltersRepository into a Factory of Filters by calling
 * the module's provideFilters. The instance form fetches the repository on each get(). The static
 * provideFilters lets a caller pass a repository directly, as DaggerFiltersComponent.filters()
 * does.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersComponent_FiltersModule_ProvideFiltersFactory implements Factory<Filters> {
  private final FiltersComponent.FiltersModule module;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public FiltersComponent_FiltersModule_ProvideFiltersFactory(
      FiltersComponent.FiltersModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Filters get() {
    // No caching: every get() fetches a repository and asks the module again.
    return provideFilters(module, filtersRepositoryProvider.get());
  }

  public static FiltersComponent_FiltersModule_ProvideFiltersFactory create(
      FiltersComponent.FiltersModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
    return new FiltersComponent_FiltersModule_ProvideFiltersFactory(
        module, filtersRepositoryProvider);
  }

  public static Filters provideFilters(
      FiltersComponent.FiltersModule instance, FiltersRepository filtersRepository) {
    // A null from the module throws NullPointerException here with this message.
    return Preconditions.checkNotNull(
        instance.provideFilters(filtersRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
