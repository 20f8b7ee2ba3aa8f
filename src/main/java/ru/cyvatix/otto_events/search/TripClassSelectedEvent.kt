package ru.cyvatix.otto_events.search

/**
 * A trip class ("Y", "W", "C") was picked in the search form.
 */
class TripClassSelectedEvent(val tripClass: String)
