/*
 * An autocomplete list entry that carries only a title string, set once in the constructor and
 * never changed.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.model;

import ru.cyvatix.api.places.entity.AutocompleteItem;

public class AutocompleteErrorItem implements AutocompleteItem {

    private final String title;

    public AutocompleteErrorItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
