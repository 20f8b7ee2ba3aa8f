package ru.cyvatix.api.profile

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Retrofit needs the base URL to end with "/"; relative endpoint paths then resolve after the app
 * segment.
 */
object ProfileServiceFactory {

    /** [applicationPath] is the app's path segment from ApiPathProvider, e.g. "sdk". */
    @JvmStatic
    fun create(applicationPath: String, client: OkHttpClient): ProfileService =
        BaseRetrofitBuilder.create(client)
            .baseUrl("https://mobile-personal-account.service.example/android/$applicationPath/")
            .build()
            .create(ProfileService::class.java)
}
