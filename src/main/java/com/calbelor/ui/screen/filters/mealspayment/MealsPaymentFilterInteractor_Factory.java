/*
 * Creates MealsPaymentFilterInteractor instances from providers for filters, strings and the
 * search repository. create and the constructor only store the providers; get() resolves all three
 * and passes the values to newInstance, which calls the interactor's constructor. Nothing is
 * cached here, so each get() builds a new interactor unless the caller wraps this factory, as the
 * component does with DoubleCheck.
 */
package com.calbelor.ui.screen.filters.mealspayment;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MealsPaymentFilterInteractor_Factory implements Factory<MealsPaymentFilterInteractor> {
    private final Provider<Filters> filtersProvider;
    private final Provider<StringProvider> stringProvider;
    private final Provider<SearchRepository> searchRepositoryProvider;

    public MealsPaymentFilterInteractor_Factory(Provider<Filters> filtersProvider, Provider<StringProvider> stringProvider, Provider<SearchRepository> searchRepositoryProvider) {
        this.filtersProvider = filtersProvider;
        this.stringProvider = stringProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    @Override
    public MealsPaymentFilterInteractor get() {
        // Providers are resolved left to right, so if the filters provider throws, the other two
        // are never read.
        return newInstance(filtersProvider.get(), stringProvider.get(), searchRepositoryProvider.get());
    }

    public static MealsPaymentFilterInteractor_Factory create(Provider<Filters> filtersProvider, Provider<StringProvider> stringProvider, Provider<SearchRepository> searchRepositoryProvider) {
        return new MealsPaymentFilterInteractor_Factory(filtersProvider, stringProvider, searchRepositoryProvider);
    }

    /**
     * Lets a caller that already holds the three values build an interactor without any providers.
     */
    public static MealsPaymentFilterInteractor newInstance(Filters filters, StringProvider stringProvider, SearchRepository searchRepository) {
        return new MealsPaymentFilterInteractor(filters, stringProvider, searchRepository);
    }
}
