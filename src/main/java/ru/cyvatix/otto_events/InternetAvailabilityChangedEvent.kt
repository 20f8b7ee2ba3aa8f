package ru.cyvatix.otto_events

/**
 * The device went online or offline.
 */
class InternetAvailabilityChangedEvent(val internetAvailable: Boolean)
