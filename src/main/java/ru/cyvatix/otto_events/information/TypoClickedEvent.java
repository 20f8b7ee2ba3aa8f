package ru.cyvatix.otto_events.information;

/**
 * The user wants to report a typo in the info of the airline {@code name}.
 */
public class TypoClickedEvent {
    /**
     * Stored as passed, with no null check; it never changes afterwards.
     */
    private final String name;

    public TypoClickedEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
