package ru.cyvatix.otto_events

/**
 * The user reset the filters.
 */
class FiltersResetClickedEvent
