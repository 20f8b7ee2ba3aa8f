package ru.cyvatix.otto_events.information;

/**
 * The user asked to open the airline's rules for pets ({@code url}) of the airline {@code name}.
 */
public class AnimalsClickedEvent {
    /**
     * Stored as passed, with no null check; the event cannot change after it is built.
     */
    private final String url;
    private final String name;

    public AnimalsClickedEvent(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
