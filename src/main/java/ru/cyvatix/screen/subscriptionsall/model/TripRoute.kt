package ru.cyvatix.screen.subscriptionsall.model

/**
 * The points of a subscription's route as the header shows them; complex routes (multi-city,
 * open jaw) list every point, simple ones only origin and destination.
 */
data class TripRoute(
    val tripPoints: List<TripPoint>,
    val isComplex: Boolean
)
