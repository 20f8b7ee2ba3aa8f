/*
 * Adapts RatingFilterCardModule.provideFilters to Dagger's Factory contract, turning a
 * FiltersRepository provider into a source of Filters. The static provideFilters method is the
 * shared entry point: get uses it with a newly provided repository, and the rating card component
 * calls it directly.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingFilterCardModule_ProvideFiltersFactory implements Factory<Filters> {
    private final RatingFilterCardModule module;

    private final Provider<FiltersRepository> filtersRepositoryProvider;

    public RatingFilterCardModule_ProvideFiltersFactory(RatingFilterCardModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
        this.module = module;
        this.filtersRepositoryProvider = filtersRepositoryProvider;
    }

    @Override
    public Filters get() {
        return provideFilters(module, filtersRepositoryProvider.get());
    }

    public static RatingFilterCardModule_ProvideFiltersFactory create(RatingFilterCardModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
        return new RatingFilterCardModule_ProvideFiltersFactory(module, filtersRepositoryProvider);
    }

    public static Filters provideFilters(RatingFilterCardModule instance, FiltersRepository filtersRepository) {
        // A null result from the module is rejected with a NullPointerException, because the
        // Filters binding is declared non-nullable.
        return Preconditions.checkNotNull(instance.provideFilters(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
