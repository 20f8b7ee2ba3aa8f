package ru.cyvatix.otto_events.search

/**
 * The passengers picker was closed.
 */
class PassengersClosedEvent
