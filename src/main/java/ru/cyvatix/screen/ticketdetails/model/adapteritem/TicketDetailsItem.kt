package ru.cyvatix.screen.ticketdetails.model.adapteritem

/**
 * A row of the ticket details list; each row type has its own adapter delegate.
 */
interface TicketDetailsItem
