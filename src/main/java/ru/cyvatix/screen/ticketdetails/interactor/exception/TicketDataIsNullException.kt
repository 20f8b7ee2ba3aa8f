/*
 * Singleton IllegalStateException without a message; every throw reuses one instance.
 */
package ru.cyvatix.screen.ticketdetails.interactor.exception

object TicketDataIsNullException : IllegalStateException()
