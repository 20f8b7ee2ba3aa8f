package ru.cyvatix.screen.agencies.model

/**
 * Marks shown beside an agency's name.
 */
enum class Badge {
    /** The agency is the airline itself. */
    AIRLINE,

    /** The ticket is booked inside the app. */
    INSTANT_BOOKING,

    /** The agency has a mobile site. */
    MOBILE_VERSION,

    /** Passenger data can be filled in on the agency site automatically. */
    AUTOFILL
}
