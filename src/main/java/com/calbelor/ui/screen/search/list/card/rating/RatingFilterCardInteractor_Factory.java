/*
 * Supplies RatingFilterCardInteractor instances through Dagger's Factory contract. A caller can
 * obtain a factory from create, wrapping three providers, and call get, which pulls a
 * SearchRepository, a FiltersRepository and a Filters value and constructs a new interactor each
 * time. Alternatively, a caller can use newInstance directly with values it already holds.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingFilterCardInteractor_Factory implements Factory<RatingFilterCardInteractor> {
    private final Provider<SearchRepository> searchRepositoryProvider;

    private final Provider<FiltersRepository> filtersRepositoryProvider;

    private final Provider<Filters> filtersProvider;

    public RatingFilterCardInteractor_Factory(Provider<SearchRepository> searchRepositoryProvider,
                                              Provider<FiltersRepository> filtersRepositoryProvider,
                                              Provider<Filters> filtersProvider) {
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.filtersRepositoryProvider = filtersRepositoryProvider;
        this.filtersProvider = filtersProvider;
    }

    @Override
    public RatingFilterCardInteractor get() {
        // The providers are invoked in constructor-argument order: the search repository first,
        // then the filters repository, then filters. Any side effects in them run in that order.
        return newInstance(searchRepositoryProvider.get(), filtersRepositoryProvider.get(), filtersProvider.get());
    }

    public static RatingFilterCardInteractor_Factory create(
            Provider<SearchRepository> searchRepositoryProvider,
            Provider<FiltersRepository> filtersRepositoryProvider,
            Provider<Filters> filtersProvider) {
        return new RatingFilterCardInteractor_Factory(searchRepositoryProvider, filtersRepositoryProvider, filtersProvider);
    }

    public static RatingFilterCardInteractor newInstance(
            SearchRepository searchRepository,
            FiltersRepository filtersRepository,
            Filters filters) {
        return new RatingFilterCardInteractor(searchRepository, filtersRepository, filters);
    }
}
