/*
 * Turns server prices and autocomplete results into list items for the country selector screen.
 * composeCountryItems puts a header first, then one city row per price. Each row holds a localized
 * "starts from" price string, a city name looked up by destination code, and that code.
 * composeFromAutocompleteCountryItems maps each autocomplete result to a row with only name and
 * code, and it adds no header.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.min_prices.object.Price;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.base.R;
import ru.cyvatix.screen.airportselector.country_selector.model.CityCountryItem;
import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem;
import ru.cyvatix.screen.airportselector.country_selector.model.HeaderCountryItem;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.PriceUtil;

public class CountrySelectorAdapterComposer {

    private Application application;
    private PlacesRepository placesRepository;

    @Inject
    public CountrySelectorAdapterComposer(Application application,
                                          PlacesRepository placesRepository) {
        this.application = application;
        this.placesRepository = placesRepository;
    }

    public List<CountryItem> composeCountryItems(List<Price> prices) {
        List<CountryItem> countryItems = new ArrayList<>();

        // The header is added even for an empty price list, so this result always has at least one
        // element; the interactor subtracts one from its size to count the priced rows.
        countryItems.add(createHeader());

        for (Price price : prices) {
            countryItems.add(new CityCountryItem(getPriceString(price), getCityName(price), price.getDestination()));
        }

        return countryItems;
    }

    private String getCityName(Price price) {
        // The lookup is synchronous and runs once per price on the calling thread; the presenter
        // subscribes the whole chain on the io scheduler.
        return placesRepository.getCityNameForIataSync(price.getDestination());
    }

    private String getPriceString(Price price) {
        // The price is cut to an int toward zero before formatting, so 1234.9 becomes 1234, then
        // placed into the localized template string.
        return String.format(
                application.getString(R.string.country_cities_starts_from),
                PriceUtil.formatPriceWithCurrency((int) price.getValue().doubleValue(), 1)
        );
    }

    private CountryItem createHeader() {
        return new HeaderCountryItem(application.getString(R.string.country_cities_header));
    }

    public List<CountryItem> composeFromAutocompleteCountryItems(List<PlaceAutocompleteItem> autocompleteItems) {
        List<CountryItem> items = new ArrayList<>();
        for (PlaceAutocompleteItem item : autocompleteItems) {
            items.add(new CityCountryItem(item.getCityName(), item.getCityCode()));
        }
        return items;
    }
}
