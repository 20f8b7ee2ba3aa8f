/*
 * Loads the country selector's data for a country code by running two requests and merging their
 * lists. One request turns server prices into a header plus priced city rows, and the other turns
 * the repository's top cities into unpriced rows. getCountryModel zips both Singles, so it emits
 * once, after both sources emit, and builds a CountryModel from the merged list and the number of
 * priced rows.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.min_prices.CountrySelectorRepository;
import ru.cyvatix.api.min_prices.object.CountryLatestPricesResponse;
import ru.cyvatix.api.min_prices.object.Price;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem;
import ru.cyvatix.screen.airportselector.country_selector.model.CountryModel;
import ru.cyvatix.screen.common.repository.PlacesRepository;

import timber.log.Timber;

public class CountrySelectorInteractor {

    private CountrySelectorRepository countrySelectorRepository;
    private PlacesRepository placesRepository;
    private CountrySelectorAdapterComposer composer;
    private SearchParamsStorage searchParamsStorage;

    @Inject
    public CountrySelectorInteractor(CountrySelectorRepository countrySelectorRepository,
                                     PlacesRepository placesRepository,
                                     CountrySelectorAdapterComposer composer,
                                     SearchParamsStorage searchParamsStorage) {
        this.countrySelectorRepository = countrySelectorRepository;
        this.placesRepository = placesRepository;
        this.composer = composer;
        this.searchParamsStorage = searchParamsStorage;
    }

    public Single<CountryModel> getCountryModel(String countryCode) {
        // zip errors if either source errors; the price load falls back to an empty list, but the
        // top-cities load has no fallback, so its failure fails the whole model.
        return Single.zip(
                loadCountryLatestPrices(countryCode),
                getCountryTop20Cities(countryCode),
                (items, cityItems) -> mergeServerAndLocalCities(items, cityItems));
    }

    /**
     * Errors are logged and replaced with an empty list, so a failed price request gives no header
     * and no priced rows instead of an error.
     */
    private Single<List<CountryItem>> loadCountryLatestPrices(String countryCode) {
        // The search-form params are read when getCountryModel is called, not when the returned
        // Single is subscribed.
        return countrySelectorRepository
                .getCountryLatestPricesResponse(
                        countryCode,
                        searchParamsStorage.getSearchParams(SearchSource.SearchForm.INSTANCE.getSearchParamsSource(), false))
                .map(CountryLatestPricesResponse::getPrices)
                .map(this::toCountryItems)
                .doOnError(Timber::e)
                .onErrorReturn(throwable -> Collections.emptyList());
    }

    private Single<List<CountryItem>> getCountryTop20Cities(String countryCode) {
        return placesRepository
                .getTopCitiesForCountry(countryCode)
                .map(autocompleteItems -> composer.composeFromAutocompleteCountryItems(autocompleteItems));
    }

    private List<CountryItem> toCountryItems(final List<Price> countryPrices) {
        return composer.composeCountryItems(countryPrices);
    }

    private CountryModel mergeServerAndLocalCities(List<CountryItem> items, List<CountryItem> localCities) {
        // Server items keep their order and come first; local items equal to one already present,
        // by CountryItem equality, are dropped, so [header, A, B] plus [B, C] gives [header, A, B,
        // C].
        LinkedHashSet<CountryItem> mergedItems = new LinkedHashSet<>(items);
        mergedItems.addAll(localCities);
        // Subtracting one leaves out the header from the count, so a header plus three priced
        // cities gives 3.
        return new CountryModel(new ArrayList<>(mergedItems), items.size() - 1);
    }

}
