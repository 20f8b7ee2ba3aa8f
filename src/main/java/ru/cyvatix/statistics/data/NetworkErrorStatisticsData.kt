/*
 * Collects details of one failed network call for error statistics. Connection type, carrier and
 * internal error code are assigned directly. The exception, request and response fields can only
 * be filled by the three setters, which copy the exception class name and message and OkHttp's
 * headers and URL into strings.
 */
package ru.cyvatix.statistics.data

import okhttp3.Request
import okhttp3.Response
import ru.cyvatix.network.NetworkConnectionType

class NetworkErrorStatisticsData {
    var connectionType: NetworkConnectionType? = null
    var carrier: String? = null
    var exceptionName: String? = null
        private set
    var exceptionMessage: String? = null
        private set
    var errorCode: Int? = null
        private set
    var internalErrorCode: String? = null
    var url: String? = null
        private set
    var deviceHeaders: String? = null
        private set
    var serverHeaders: String? = null
        private set

    fun setException(exception: Exception) {
        exceptionName = exception.javaClass.simpleName
        exceptionMessage = exception.message
    }

    fun setRequest(request: Request) {
        deviceHeaders = request.headers.toString()
        url = request.url.toString()
    }

    fun setResponse(response: Response) {
        // The HTTP status code stays null unless setResponse runs, for example when no response
        // arrived.
        errorCode = response.code
        serverHeaders = response.headers.toString()
    }

}
