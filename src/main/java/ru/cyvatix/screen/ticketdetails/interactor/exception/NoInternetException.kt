package ru.cyvatix.screen.ticketdetails.interactor.exception

/**
 * There is no network connection to carry out the action.
 */
class NoInternetException : Exception()
