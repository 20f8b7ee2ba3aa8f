package ru.cyvatix.otto_events

/**
 * Click on sapsan train offer ticket
 */
class SapsanTrainTicketClickedEvent(val ticketHash: String)
