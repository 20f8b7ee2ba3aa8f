package ru.cyvatix.otto_events.search

/**
 * A search was added to the history.
 */
class HistoryItemAddedEvent
