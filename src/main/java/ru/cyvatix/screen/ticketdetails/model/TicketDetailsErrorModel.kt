/*
 * Wraps an error message for ticket details, which may be null.
 */
package ru.cyvatix.screen.ticketdetails.model

data class TicketDetailsErrorModel(val errorMessage: String?)
