package ru.cyvatix.otto_events

/**
 * The search found no tickets.
 */
class NoResultsEvent
