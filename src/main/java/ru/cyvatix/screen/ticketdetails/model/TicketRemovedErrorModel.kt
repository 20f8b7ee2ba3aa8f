package ru.cyvatix.screen.ticketdetails.model

/**
 * Singleton marker with no data; emitted when the ticket no longer exists.
 */
object TicketRemovedErrorModel
