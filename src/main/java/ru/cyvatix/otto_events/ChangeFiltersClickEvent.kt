package ru.cyvatix.otto_events

/**
 * Click on change filters
 */
object ChangeFiltersClickEvent
