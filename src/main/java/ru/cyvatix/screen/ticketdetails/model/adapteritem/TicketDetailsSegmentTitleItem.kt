/*
 * Data for a segment title row: two city names and an integer travel time.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TicketDetailsSegmentTitleItem(
    val departureCityName: String,
    val arrivalCityName: String,
    val timeInTheWay: Int
) : TicketDetailsItem
