package ru.cyvatix.otto_events

/**
 * The filters screen is to be opened.
 */
class FiltersOpenEvent
