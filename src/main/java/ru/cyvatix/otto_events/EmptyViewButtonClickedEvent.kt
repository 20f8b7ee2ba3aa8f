package ru.cyvatix.otto_events

/**
 * The button of the empty results view was tapped; [iata] is the city it offers.
 */
class EmptyViewButtonClickedEvent(val iata: String?)
