package ru.cyvatix.screen.airportselector.country_selector.model;

import java.util.List;

/**
 * The cities of one country to pick from: the priced cities (after their header) first, then the
 * country's other popular cities.
 */
public class CountryModel {

    private final List<CountryItem> countryItems;
    /**
     * A value of -1 means the prices failed to load, so check for it before using this as a count.
     */
    private final int pricedCitiesCount;

    public CountryModel(List<CountryItem> countryItems, int pricedCitiesCount) {
        // The list is kept as passed, not copied, so later changes by the caller show through
        // getCountryItems.
        this.countryItems = countryItems;
        this.pricedCitiesCount = pricedCitiesCount;
    }

    public List<CountryItem> getCountryItems() {
        return countryItems;
    }

    /** Cities that came with a price; -1 when the prices could not be loaded. */
    public int getPricedCitiesCount() {
        return pricedCitiesCount;
    }
}
