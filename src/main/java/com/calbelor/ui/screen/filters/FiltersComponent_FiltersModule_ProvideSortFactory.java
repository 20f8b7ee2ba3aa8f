/*
 * Turns a FiltersModule and a provider of FiltersRepository into a Factory of Sort by calling the
 * module's provideSort. get() fetches the repository each time. The static provideSort serves
 * callers that already hold a repository, such as DaggerFiltersComponent.sort().
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersComponent_FiltersModule_ProvideSortFactory implements Factory<Sort> {
  private final FiltersComponent.FiltersModule module;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public FiltersComponent_FiltersModule_ProvideSortFactory(
      FiltersComponent.FiltersModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Sort get() {
    // Uncached: each call resolves the repository and invokes the module anew.
    return provideSort(module, filtersRepositoryProvider.get());
  }

  public static FiltersComponent_FiltersModule_ProvideSortFactory create(
      FiltersComponent.FiltersModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
    return new FiltersComponent_FiltersModule_ProvideSortFactory(
        module, filtersRepositoryProvider);
  }

  public static Sort provideSort(FiltersComponent.FiltersModule instance, FiltersRepository filtersRepository) {
    // A null Sort from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSort(filtersRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
