/*
 * Kinds of layover hint that LayoverHintProvider collects and toLayoverViewModel turns into list
 * items.
 */
package ru.cyvatix.screen.ticketdetails.interactor.layoverhints

enum class LayoverHint {
    SIMPLE_LAYOVER,
    NIGHT_LAYOVER,
    SIGHTSEEING_LAYOVER,
    SHORT_LAYOVER,
    VISA_LAYOVER,
    BAGGAGE_RECHECK_LAYOVER,
    AIRPORT_CHANGING,
    BUS_TRANSFER,
    RAILWAY_TRANSFER
}
