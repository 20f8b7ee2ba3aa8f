package ru.cyvatix.api.profile

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object ProfileServiceFactory {

    /** [baseUrl] is the application API path from ApiPathProvider. */
    @JvmStatic
    fun create(baseUrl: String, client: OkHttpClient): ProfileService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(baseUrl)
            .build()
            .create(ProfileService::class.java)
}
