package ru.cyvatix.otto_events.search

import ru.cyvatix.core.search.params.Passengers

/**
 * The passengers of the search form were changed.
 */
class PassengersChangedEvent(@JvmField val passengers: Passengers)
