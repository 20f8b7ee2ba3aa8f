package ru.cyvatix.screen.subscriptionsall.model

/**
 * One point of a TripRoute. [newStart] marks a departure that does not continue from the previous
 * arrival (an open jaw).
 */
data class TripPoint(
    val iata: String,
    val name: String,
    val newStart: Boolean = false
) {
    /**
     * Only an origin can begin a new departure; a destination point always has newStart false.
     */
    companion object {
        fun fromOrigin(segment: SubscriptionSegment, isNewDeparture: Boolean = false) =
            TripPoint(segment.origin, segment.originName, isNewDeparture)

        fun fromDestination(segment: SubscriptionSegment) =
            TripPoint(segment.destination, segment.destinationName)
    }
}
