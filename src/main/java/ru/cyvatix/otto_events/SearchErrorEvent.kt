package ru.cyvatix.otto_events

/**
 * The search failed with [errorCode] (and [httpCode] where the server answered).
 */
class SearchErrorEvent(val errorCode: Int, val httpCode: Int, val searchId: String?, val exception: Throwable?)
