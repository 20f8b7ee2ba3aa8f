/*
 * Event object that carries the new search bar text.
 */
package ru.cyvatix.otto_events.information;

public class SearchBarTextChangedEvent {
    private String newText;

    public SearchBarTextChangedEvent(String newText) {
        this.newText = newText;
    }

    public String getNewText() {
        return newText;
    }
}
