package ru.cyvatix.screen.ticketdetails.interactor.exception

/**
 * The action needs a signed-in user.
 */
class UserNotLoggedInException : Exception()
