/*
 * Creates hotel amenities filter interactors from providers of their three dependencies. The
 * component calls create once with its adapter providers and wraps the result in DoubleCheck. Each
 * get() here builds a new interactor, and newInstance builds one directly from objects already in
 * hand.
 */
package com.calbelor.ui.screen.filters.amenities.hotel;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelAmenitiesFilterInteractor_Factory
        implements Factory<HotelAmenitiesFilterInteractor> {
    /**
     * Held as providers rather than values, so dependencies are resolved only when get() runs.
     */
    private final Provider<Filters> filtersProvider;

    private final Provider<StringProvider> stringProvider;

    private final Provider<SearchRepository> searchRepositoryProvider;

    public HotelAmenitiesFilterInteractor_Factory(
            Provider<Filters> filtersProvider,
            Provider<StringProvider> stringProvider,
            Provider<SearchRepository> searchRepositoryProvider) {
        this.filtersProvider = filtersProvider;
        this.stringProvider = stringProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    @Override
    public HotelAmenitiesFilterInteractor get() {
        return newInstance(
                filtersProvider.get(), stringProvider.get(), searchRepositoryProvider.get());
    }

    public static HotelAmenitiesFilterInteractor_Factory create(
            Provider<Filters> filtersProvider,
            Provider<StringProvider> stringProvider,
            Provider<SearchRepository> searchRepositoryProvider) {
        return new HotelAmenitiesFilterInteractor_Factory(
                filtersProvider, stringProvider, searchRepositoryProvider);
    }

    /**
     * Skips providers entirely; get() delegates here so construction happens in one place.
     */
    public static HotelAmenitiesFilterInteractor newInstance(
            Filters filters, StringProvider stringProvider, SearchRepository searchRepository) {
        return new HotelAmenitiesFilterInteractor(filters, stringProvider, searchRepository);
    }
}
