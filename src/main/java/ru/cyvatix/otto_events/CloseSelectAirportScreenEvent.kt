package ru.cyvatix.otto_events

/**
 * The airport picker is to be closed.
 */
class CloseSelectAirportScreenEvent
