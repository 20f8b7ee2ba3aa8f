package ru.cyvatix.core.http.exception

import java.io.IOException

/**
 * The search server's answer could not be read.
 */
class ParseException(
    val searchId: String?,
    cause: Throwable
) : IOException(cause)
