/*
 * Builds a ShortUrlService through Retrofit, sending requests over the given OkHttpClient, parsing
 * JSON with Gson and returning RxJava2 types.
 */
package com.ixdelia.core.shortener.data

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ShortUrlServiceFactory {

    fun create(
        okHttpClient: OkHttpClient,
        baseUrl: String
    ): ShortUrlService {
        // Retrofit rejects a baseUrl whose path does not end with a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Retrofit generates the implementation from the interface's annotations.
        return retrofit.create(ShortUrlService::class.java)
    }
}
