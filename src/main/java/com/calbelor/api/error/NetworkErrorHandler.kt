package com.calbelor.api.error

/**
 * Told of every failed hotels API request.
 */
interface NetworkErrorHandler {

    /**
     * Returns nothing, so it cannot change the outcome of the failed request.
     */
    fun handleApiError(error: ApiRequestError)
}
