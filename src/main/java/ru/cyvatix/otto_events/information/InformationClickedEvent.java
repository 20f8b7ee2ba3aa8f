package ru.cyvatix.otto_events.information;

/**
 * The information screen is to be opened.
 */
public class InformationClickedEvent {
}
