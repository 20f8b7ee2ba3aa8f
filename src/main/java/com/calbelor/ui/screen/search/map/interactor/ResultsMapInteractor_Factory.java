/*
 * Creates ResultsMapInteractor instances from ten javax.inject Provider objects, one for each
 * constructor argument. A caller builds the factory with create or the constructor, then calls
 * get() whenever an interactor is needed; get() asks each provider for its current value and
 * passes the values to newInstance in constructor order. One input, ResultsClusterer, is itself
 * built by a factory of the same shape, so in a typical graph each get() here can also cause a
 * fresh clusterer to be constructed. The factory keeps no state besides the providers and performs
 * no null checks.
 */
package com.calbelor.ui.screen.search.map.interactor;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every field holds a provider rather than a value, so no collaborator is fetched until get()
 * runs.
 */
public final class ResultsMapInteractor_Factory implements Factory<ResultsMapInteractor> {
    private final Provider<SearchRepository> searchRepositoryProvider;

    private final Provider<FiltersRepository> filtersRepositoryProvider;

    private final Provider<SearchParams> searchParamsProvider;

    private final Provider<StringProvider> stringProvider;

    /**
     * This provider is the link to ResultsClusterer; if it is backed by ResultsClusterer_Factory,
     * every interactor receives its own clusterer instance.
     */
    private final Provider<ResultsClusterer> clustererProvider;

    private final Provider<ProfilePreferences> profilePreferencesProvider;

    private final Provider<FavoritesRepository> favoritesRepositoryProvider;

    private final Provider<PriceFormatter> priceFormatterProvider;

    private final Provider<CurrencySignFormatter> currencySignFormatterProvider;

    /**
     * This collaborator comes from a different screen package, so changes to its constructor
     * requirements affect this factory's callers only through its own provider.
     */
    private final Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider;

    /**
     * The providers are stored unchecked, so a null provider passes construction and fails only
     * with a NullPointerException on the first get().
     */
    public ResultsMapInteractor_Factory(Provider<SearchRepository> searchRepositoryProvider,
                                        Provider<FiltersRepository> filtersRepositoryProvider,
                                        Provider<SearchParams> searchParamsProvider,
                                        Provider<StringProvider> stringProvider,
                                        Provider<ResultsClusterer> clustererProvider,
                                        Provider<ProfilePreferences> profilePreferencesProvider,
                                        Provider<FavoritesRepository> favoritesRepositoryProvider,
                                        Provider<PriceFormatter> priceFormatterProvider,
                                        Provider<CurrencySignFormatter> currencySignFormatterProvider,
                                        Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider
    ) {
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.filtersRepositoryProvider = filtersRepositoryProvider;
        this.searchParamsProvider = searchParamsProvider;
        this.stringProvider = stringProvider;
        this.clustererProvider = clustererProvider;
        this.profilePreferencesProvider = profilePreferencesProvider;
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.priceFormatterProvider = priceFormatterProvider;
        this.currencySignFormatterProvider = currencySignFormatterProvider;
        this.poiZoneSelectorInteractorProvider = poiZoneSelectorInteractorProvider;
    }

    /**
     * Each call queries all ten providers and constructs a new ResultsMapInteractor, so
     * interactors are never shared through this factory.
     */
    @Override
    public ResultsMapInteractor get() {
        // The providers are evaluated left to right before the constructor runs, so an exception
        // from any provider means no interactor is created.
        return newInstance(searchRepositoryProvider.get(), filtersRepositoryProvider.get(), searchParamsProvider.get(), stringProvider.get(), clustererProvider.get(), profilePreferencesProvider.get(), favoritesRepositoryProvider.get(), priceFormatterProvider.get(), currencySignFormatterProvider.get(), poiZoneSelectorInteractorProvider.get());
    }

    /**
     * Static equivalent of the public constructor, taking the same ten providers in the same
     * order.
     */
    public static ResultsMapInteractor_Factory create(
            Provider<SearchRepository> searchRepositoryProvider,
            Provider<FiltersRepository> filtersRepositoryProvider,
            Provider<SearchParams> searchParamsProvider,
            Provider<StringProvider> stringProvider,
            Provider<ResultsClusterer> clustererProvider,
            Provider<ProfilePreferences> profilePreferencesProvider,
            Provider<FavoritesRepository> favoritesRepositoryProvider,
            Provider<PriceFormatter> priceFormatterProvider,
            Provider<CurrencySignFormatter> currencySignFormatterProvider,
            Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider
    ) {
        return new ResultsMapInteractor_Factory(searchRepositoryProvider, filtersRepositoryProvider, searchParamsProvider, stringProvider, clustererProvider, profilePreferencesProvider, favoritesRepositoryProvider, priceFormatterProvider, currencySignFormatterProvider, poiZoneSelectorInteractorProvider);
    }

    /**
     * Construction path for callers that already hold all ten collaborators, bypassing the
     * providers and passing each argument through unchanged.
     */
    public static ResultsMapInteractor newInstance(SearchRepository searchRepository,
                                                   FiltersRepository filtersRepository,
                                                   SearchParams searchParams,
                                                   StringProvider stringProvider,
                                                   ResultsClusterer clusterer,
                                                   ProfilePreferences profilePreferences,
                                                   FavoritesRepository favoritesRepository,
                                                   PriceFormatter priceFormatter,
                                                   CurrencySignFormatter currencySignFormatter,
                                                   PoiZoneSelectorInteractor poiZoneSelectorInteractor
    ) {
        // The argument order mirrors the ResultsMapInteractor constructor and is the same order
        // get() uses, so both paths build identical interactors from identical inputs.
        return new ResultsMapInteractor(searchRepository, filtersRepository, searchParams, stringProvider, clusterer, profilePreferences, favoritesRepository, priceFormatter, currencySignFormatter, poiZoneSelectorInteractor);
    }
}
