package ru.cyvatix.otto_events.search

/**
 * A search was started.
 */
class SearchStartedSuccessfullyEvent
