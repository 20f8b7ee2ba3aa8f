/*
 * Creates HotelNameFilterInteractor instances from a filters provider and a search repository
 * provider. create and the constructor only store the providers; get() resolves both and passes
 * the values to newInstance, which calls the constructor. Each get() builds a new interactor, so
 * sharing one needs a wrapper such as the component's DoubleCheck.
 */
package com.calbelor.ui.screen.filters.name;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelNameFilterInteractor_Factory implements Factory<HotelNameFilterInteractor> {
    private final Provider<Filters> filtersProvider;
    private final Provider<SearchRepository> searchRepositoryProvider;

    public HotelNameFilterInteractor_Factory(Provider<Filters> filtersProvider, Provider<SearchRepository> searchRepositoryProvider) {
        this.filtersProvider = filtersProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    @Override
    public HotelNameFilterInteractor get() {
        // Filters is resolved before the repository; if it throws, the repository provider is
        // never read.
        return newInstance(filtersProvider.get(), searchRepositoryProvider.get());
    }

    public static HotelNameFilterInteractor_Factory create(Provider<Filters> filtersProvider, Provider<SearchRepository> searchRepositoryProvider) {
        return new HotelNameFilterInteractor_Factory(filtersProvider, searchRepositoryProvider);
    }

    /**
     * Lets a caller holding both values build an interactor without any providers.
     */
    public static HotelNameFilterInteractor newInstance(Filters filters, SearchRepository searchRepository) {
        return new HotelNameFilterInteractor(filters, searchRepository);
    }
}
