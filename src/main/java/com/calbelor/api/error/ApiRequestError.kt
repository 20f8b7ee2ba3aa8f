/*
 * Wraps a failed request's exception together with its URL and request body, and works out a
 * category, message, status code and headers once at construction. The companion helpers build
 * NETWORK or UNEXPECTED errors from a URL string and a message when there is no underlying
 * exception.
 */
package com.calbelor.api.error

import com.google.protobuf.InvalidProtocolBufferException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.HttpException
import java.io.IOException
import java.net.HttpURLConnection

data class ApiRequestError(
    val exception: Throwable,
    val url: HttpUrl,
    val requestBody: String = ""
) : RuntimeException(exception) {

    enum class Kind {
        HTTP_UNAUTHORIZED,
        HTTP_UNAVAILABLE_FOR_LEGAL_REASONS,
        HTTP_GENERAL,
        NETWORK,
        CONVERSION,
        UNEXPECTED,
    }

    /**
     * The order of checks matters: InvalidProtocolBufferException is an IOException, so it has to
     * be tested before the IOException case or parse failures would become NETWORK. For example,
     * an HTTP 451 maps to HTTP_UNAVAILABLE_FOR_LEGAL_REASONS and an HTTP 500 maps to HTTP_GENERAL.
     */
    val kind: Kind = when (exception) {
        is HttpException -> {
            when (exception.code()) {
                HTTP_CODE_UNAUTHORIZED -> Kind.HTTP_UNAUTHORIZED
                HTTP_CODE_UNAVAILABLE_FOR_LEGAL_REASONS -> Kind.HTTP_UNAVAILABLE_FOR_LEGAL_REASONS
                else -> Kind.HTTP_GENERAL
            }
        }
        is InvalidProtocolBufferException -> Kind.CONVERSION
        is IOException -> Kind.NETWORK
        else -> Kind.UNEXPECTED
    }

    override val message = when (exception) {
        is HttpException -> exception.message ?: "Network error"
        is InvalidProtocolBufferException -> exception.unfinishedMessage?.toString() ?: "Network error"
        is IOException -> exception.message ?: "Network error"
        else -> exception.message ?: "Unexpected error"
    }

    /**
     * A protobuf parse failure reports 200 because the HTTP exchange succeeded. Network and
     * unexpected errors have no code.
     */
    val code: Int? = when (exception) {
        is HttpException -> exception.code()
        is InvalidProtocolBufferException -> HttpURLConnection.HTTP_OK
        else -> null
    }

    val headers = (exception as? HttpException)?.let { it.response()?.headers().toString() }

    companion object {

        private const val HTTP_CODE_UNAUTHORIZED = 401

        private const val HTTP_CODE_UNAVAILABLE_FOR_LEGAL_REASONS = 451

        /**
         * The IOException makes kind NETWORK and code null. toHttpUrl throws
         * IllegalArgumentException on a malformed URL.
         */
        fun networkError(
            url: String,
            message: String
        ): ApiRequestError = ApiRequestError(
            exception = IOException(message),
            url = url.toHttpUrl()
        )

        /**
         * A plain Exception makes kind UNEXPECTED.
         */
        fun unexpectedError(
            url: String,
            message: String
        ): ApiRequestError = ApiRequestError(
            exception = Exception(message),
            url = url.toHttpUrl()
        )
    }
}
