/*
 * A list item that carries only a title string, read back through getTitle.
 */
package ru.cyvatix.screen.airportselector.country_selector.model;

public class HeaderCountryItem implements CountryItem {
	private String title;

	public HeaderCountryItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
