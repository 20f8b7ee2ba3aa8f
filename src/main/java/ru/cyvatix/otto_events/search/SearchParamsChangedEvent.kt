package ru.cyvatix.otto_events.search

/**
 * The stored search parameters changed.
 */
class SearchParamsChangedEvent
