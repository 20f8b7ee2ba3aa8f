package ru.cyvatix.api.authorization

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * The base URL ends in "/", so Retrofit resolves "v1/auth" to ".../android/sdk/v1/auth" for the
 * path "sdk".
 */
object AuthServiceFactory {

    /** [applicationPath] is the app's path segment from ApiPathProvider, e.g. "sdk"; the client is built from [builder] as given. */
    @JvmStatic
    fun create(applicationPath: String, builder: OkHttpClient.Builder): AuthService =
        BaseRetrofitBuilder.create(builder.build())
            .baseUrl("https://mobile-personal-account.service.example/android/$applicationPath/")
            .build()
            .create(AuthService::class.java)
}
