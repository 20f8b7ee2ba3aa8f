package ru.cyvatix.api.autofill

import io.reactivex.Single

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.http.GET

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * The dev-settings autofill service: gates with deeplinks for testing autofill scripts. It gets a
 * bare client with only the given (logging) interceptor.
 */
object AutofillApi {

    private const val BASE_URL = "https://mobile-info.service.example/v1/"

    /**
     * Each call builds a new client and Retrofit; only the given interceptor applies to these
     * requests.
     */
    @JvmStatic
    fun getService(loggingInterceptor: Interceptor): Service =
        BaseRetrofitBuilder.create(
            OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build()
        )
            .baseUrl(BASE_URL)
            .build()
            .create(Service::class.java)

    interface Service {

        /** The list is mutable, callers sort it in place. */
        @GET("autofill_deeplinks")
        fun loadDeeplinks(): Single<MutableList<AutofillData>>
    }
}
