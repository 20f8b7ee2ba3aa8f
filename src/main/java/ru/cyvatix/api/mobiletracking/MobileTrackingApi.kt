/*
 * Builds the MobileTrackingService proxy from the shared Retrofit builder and the caller's OkHttp
 * client.
 */
package ru.cyvatix.api.mobiletracking

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object MobileTrackingApi {

    /** Only a placeholder: every call passes its full URL. */
    private const val BASE_URL = "https://mobile-tracking.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): MobileTrackingService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(MobileTrackingService::class.java)
}
