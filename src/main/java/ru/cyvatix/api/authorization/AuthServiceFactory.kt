package ru.cyvatix.api.authorization

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object AuthServiceFactory {

    /** [baseUrl] is the application API path; the client is built from [builder] as given. */
    @JvmStatic
    fun create(baseUrl: String, builder: OkHttpClient.Builder): AuthService =
        BaseRetrofitBuilder.create(builder.build())
            .baseUrl(baseUrl)
            .build()
            .create(AuthService::class.java)
}
