/*
 * Builds the MailingService proxy on the shared Retrofit builder with the given client.
 */
package ru.cyvatix.api.mailing

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object MailingServiceFactory {

    private const val BASE_URL = "https://mailing.service.example/"

    /**
     * Builds a new Retrofit instance and proxy on every call.
     */
    @JvmStatic
    fun create(client: OkHttpClient): MailingService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(MailingService::class.java)
}
