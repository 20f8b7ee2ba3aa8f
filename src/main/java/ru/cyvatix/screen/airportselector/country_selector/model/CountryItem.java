package ru.cyvatix.screen.airportselector.country_selector.model;

/**
 * A row of the country selector list: a section header or a city.
 */
public interface CountryItem {
}
