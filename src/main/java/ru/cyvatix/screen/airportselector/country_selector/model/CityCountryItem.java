/*
 * Holds one row of the country selector list: a city name, a destination IATA code and, from the
 * three-argument constructor only, a price label. Equality and hashing use only the name and the
 * code, so two items that differ just in price compare equal.
 */
package ru.cyvatix.screen.airportselector.country_selector.model;

import androidx.annotation.Nullable;

public class CityCountryItem implements CountryItem {

	private String cityName;
	private String destinationIata;
	private String priceString;

	public CityCountryItem(String cityName, String destinationIata) {
		this.cityName = cityName;
		this.destinationIata = destinationIata;
	}

	public CityCountryItem(String priceString, String cityName, String destinationIata) {
		this.priceString = priceString;
		this.cityName = cityName;
		this.destinationIata = destinationIata;
	}

	/**
	 * Stays null when the two-argument constructor built the item.
	 */
	@Nullable
	public String getPriceString() {
		return priceString;
	}

	public String getCityName() {
		return cityName;
	}

	public String getDestinationIata() {
		return destinationIata;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CityCountryItem that = (CityCountryItem) o;

		if (!cityName.equals(that.cityName)) return false;
		return destinationIata.equals(that.destinationIata);
	}

	@Override
	public int hashCode() {
		// Combines the same two fields that equals compares, with the usual multiplier of 31, so
		// equal items always hash alike.
		int result = cityName.hashCode();
		result = 31 * result + destinationIata.hashCode();
		return result;
	}
}
