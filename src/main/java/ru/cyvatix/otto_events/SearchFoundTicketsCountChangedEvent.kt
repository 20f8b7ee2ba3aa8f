package ru.cyvatix.otto_events

/**
 * The search found more tickets; [minPrice] is the lowest unified price so far.
 */
class SearchFoundTicketsCountChangedEvent(val ticketsCount: Int, val minPrice: Long)
