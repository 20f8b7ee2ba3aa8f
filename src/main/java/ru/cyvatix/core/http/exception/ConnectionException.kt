package ru.cyvatix.core.http.exception

import java.io.IOException

/**
 * The search server could not be reached.
 */
class ConnectionException(cause: Throwable) : IOException(cause)
