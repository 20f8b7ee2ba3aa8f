/*
 * Pairs a non-null IATA code with an airport name that may be null.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TechnicalStopModel(
    val iata: String,
    val airportName: String?
)
