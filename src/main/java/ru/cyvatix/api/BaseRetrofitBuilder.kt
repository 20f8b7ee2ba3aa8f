package ru.cyvatix.api

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit setup the flights REST APIs share: RxJava 2 calls and Gson bodies.
 */
object BaseRetrofitBuilder {

    /**
     * The builder has no base URL yet; each API sets its own before build().
     */
    @JvmStatic
    fun create(client: OkHttpClient): Retrofit.Builder =
        Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())

    /**
     * Moves the logging interceptors to the end (keeping the order of the others), so the log
     * shows requests with every header the other interceptors add.
     */
    @JvmStatic
    fun sortInterceptors(interceptors: MutableList<Interceptor>) {
        // sortedBy is stable and false sorts before true: [logging, jwt, appsflyer] becomes [jwt,
        // appsflyer, logging].
        val sorted = interceptors.sortedBy { it is HttpLoggingInterceptor }
        // The list is sorted into a copy and written back, so the caller's list (e.g.
        // OkHttpClient.Builder.interceptors()) changes in place.
        interceptors.clear()
        interceptors.addAll(sorted)
    }
}
