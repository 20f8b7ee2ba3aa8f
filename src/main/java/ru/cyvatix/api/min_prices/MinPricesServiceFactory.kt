package ru.cyvatix.api.min_prices

import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient

import retrofit2.converter.gson.GsonConverterFactory

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Gson accepts every type, so the converter at index 0 handles all bodies of this service. That
 * includes bodies with no dates.
 */
object MinPricesServiceFactory {

    private const val BASE_URL = "https://min-prices.service.example/"

    /**
     * Dates in the responses are "yyyy-MM-dd"; this Gson converter is added before the default one
     * so DatePrice's Date fields parse.
     */
    @JvmStatic
    fun getService(client: OkHttpClient): MinPricesService =
        BaseRetrofitBuilder.create(client)
            .also { builder ->
                builder.converterFactories().add(
                    0,
                    GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd").create())
                )
            }
            .baseUrl(BASE_URL)
            .build()
            .create(MinPricesService::class.java)
}
