package ru.cyvatix.screen.agencies.model

import ru.cyvatix.screen.ticketdetails.BaggageDescription

/**
 * The baggage of one offer on one direction; title names the direction and is null when the same
 * baggage holds for the whole trip.
 */
data class BaggageItemViewModel(
    val baggageDescription: BaggageDescription,
    val title: String?
)
