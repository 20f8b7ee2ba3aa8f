/*
 * Carries one segment's display data for AssistedSegmentView, which parses the dates with
 * yyyy-MM-dd and the times with HH:mm, along with the stopovers it inflates.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo

class AssistedSegmentViewModel(
        val departureDate: String,
        val departureTime: String,
        val departureCity: String,
        val departureAirport: String,
        val departureIata: String,
        val arrivalDate: String,
        val arrivalTime: String,
        val arrivalCity: String,
        val arrivalAirport: String,
        val arrivalIata: String,
        val stopovers: List<AssistedStopOverViewModel>
)
