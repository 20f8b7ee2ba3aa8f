/*
 * Fixed set of transport kinds used by the ticket-details adapter items.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

enum class TransportationType {
    DEFAULT,
    TRAIN,
    BUS,
    SAPSAN
}
