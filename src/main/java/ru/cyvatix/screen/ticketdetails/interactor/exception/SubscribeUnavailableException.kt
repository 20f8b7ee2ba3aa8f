package ru.cyvatix.screen.ticketdetails.interactor.exception

/**
 * Subscribing to the ticket is not available for it.
 */
class SubscribeUnavailableException : Exception()
