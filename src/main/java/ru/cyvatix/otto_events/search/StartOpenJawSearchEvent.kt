package ru.cyvatix.otto_events.search

/**
 * An open-jaw search is to be started from the form.
 */
class StartOpenJawSearchEvent
