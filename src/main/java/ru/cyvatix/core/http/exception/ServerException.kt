package ru.cyvatix.core.http.exception

import java.io.IOException

/**
 * The search server answered with an error [responseCode].
 */
class ServerException(
    val responseCode: Int,
    val searchId: String?,
    message: String? = null
) : IOException("Server error $responseCode${message?.let { ": $it" }.orEmpty()}")
