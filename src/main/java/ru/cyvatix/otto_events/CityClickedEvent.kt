package ru.cyvatix.otto_events

/**
 * A city was picked (by its IATA code).
 */
class CityClickedEvent(@JvmField val iata: String)
