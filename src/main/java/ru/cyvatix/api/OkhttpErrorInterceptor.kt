/*
 * Wraps each call through the OkHttp chain. A connection failure is reported together with the
 * request and the exception and then rethrown. Any unsuccessful response is reported together with
 * the request and the response and is still returned to the caller. A 451 answer also sets
 * AppAccessRepository to restricted, and nothing in this class sets it back.
 */
package ru.cyvatix.api

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.event.AsStatisticsEvent

/**
 * Sends failed requests of the flights APIs to the statistics, and marks the app restricted when
 * the server answers that the service is not available here (HTTP 451).
 */
class OkhttpErrorInterceptor(
    private val asAppStatistics: AsAppStatistics,
    private val deviceDataProvider: DeviceDataProvider,
    private val appAccessRepository: AppAccessRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            asAppStatistics.sendEvent(AsStatisticsEvent.NetworkConnectionError(errorData().apply {
                setRequest(request)
                setException(e)
            }))
            // Rethrowing keeps the failure visible to the caller; the interceptor only records it.
            throw e
        }
        // A 451 is also unsuccessful, so it is both flagged here and reported below.
        if (response.code == HTTP_UNAVAILABLE_FOR_LEGAL_REASONS) {
            appAccessRepository.setAppRestricted(true)
        }
        if (!response.isSuccessful) {
            asAppStatistics.sendEvent(AsStatisticsEvent.NetworkError(errorData().apply {
                setRequest(request)
                setResponse(response)
            }))
        }
        return response
    }

    private fun errorData() = NetworkErrorStatisticsData().apply {
        // Each event gets a new data object holding the network type and carrier read at the time
        // of the failure.
        connectionType = deviceDataProvider.networkType
        carrier = deviceDataProvider.carrier
    }

    private companion object {
        const val HTTP_UNAVAILABLE_FOR_LEGAL_REASONS = 451
    }
}
