package ru.cyvatix.screen.ticketdetails.model.adapteritem

/**
 * Warns that the ticket is for a charter flight; the row carries no data of its own.
 */
class TicketDetailsCharterItem : TicketDetailsItem
