package ru.cyvatix.otto_events.information;

/**
 * The user asked to contact support.
 */
public class SupportClickedEvent {
}
