package ru.cyvatix.otto_events.search

import ru.cyvatix.core.search.params.Passengers

/**
 * The passengers and trip class were changed together.
 */
class PassengersAndTripClassChangedEvent(val passengers: Passengers, val tripClass: String)
