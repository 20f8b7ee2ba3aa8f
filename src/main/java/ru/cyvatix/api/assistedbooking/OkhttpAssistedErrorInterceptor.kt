/*
 * Watches each assisted booking call without altering it. intercept passes the request down the
 * chain. On failure it takes fresh base data from errorData, adds the request and either the
 * exception or the response, and sends the event before rethrowing or returning. errorData reads
 * the network type and carrier at the moment of failure.
 */
package ru.cyvatix.api.assistedbooking

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.event.AssistedStatisticsEvent

/**
 * Sends failed assisted booking requests (connection failures and unsuccessful responses) to the
 * statistics as assisted errors. The response or exception is passed on unchanged.
 */
class OkhttpAssistedErrorInterceptor(
    private val asAppStatistics: AsAppStatistics,
    private val deviceDataProvider: DeviceDataProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            asAppStatistics.sendEvent(AssistedStatisticsEvent.Error(errorData().apply {
                setRequest(request)
                setException(e)
            }))
            // Rethrown after the event is sent, so the caller still sees the same failure.
            throw e
        }
        // isSuccessful covers codes 200 to 299, so a 404 or 500 is reported and a 204 is not.
        if (!response.isSuccessful) {
            asAppStatistics.sendEvent(AssistedStatisticsEvent.Error(errorData().apply {
                setRequest(request)
                setResponse(response)
            }))
        }
        return response
    }

    private fun errorData() = NetworkErrorStatisticsData().apply {
        connectionType = deviceDataProvider.networkType
        carrier = deviceDataProvider.carrier
    }
}
