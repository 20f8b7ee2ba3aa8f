package ru.cyvatix.screen.ticketdetails.interactor.exception

/**
 * The search results are too old to buy or open the ticket; the search must be run again.
 */
class OutdatedSearchException : Exception()
