package ru.cyvatix.api.mobileinfo

import io.reactivex.Single

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Query

import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.api.mobileinfo.model.AirlineApiModel
import ru.cyvatix.api.mobileinfo.model.AutofillGateId
import ru.cyvatix.api.mobileinfo.model.FaqApiModel
import ru.cyvatix.api.mobileinfo.model.PartnerApiModel
import ru.cyvatix.api.mobileinfo.model.SocialNetworkApiModel

/**
 * The mobile info service: reference data of the app (airlines, partners, currency rates, FAQ,
 * support contacts, gates with autofill).
 */
object MobileInfoApi {

    /**
     * The trailing slash is required. Relative paths like "airlines" resolve under "v1/" only
     * because of it.
     */
    private const val BASE_URL = "https://mobile-info.service.example/v1/"

    /**
     * Each call builds a new Retrofit instance. Keep the returned service rather than calling this
     * repeatedly.
     */
    @JvmStatic
    fun getService(client: OkHttpClient): Service =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(Service::class.java)

    /**
     * Every call returns a cold Single, so no request is sent until it is subscribed.
     */
    interface Service {

        // locale selects the language of the returned texts.
        @GET("airlines")
        fun loadAirlinesInfo(@Query("locale") locale: String): Single<List<AirlineApiModel>>

        @GET("partners")
        fun loadPartnersInfo(@Query("locale") locale: String): Single<List<PartnerApiModel>>

        /** Rates of the currencies: how much one unit of each costs in the unified currency. */
        @GET("currency_rates")
        fun loadCurrencyRates(@Query("locale") locale: String): Single<Map<String, Double>>

        @GET("support_social_networks")
        fun getSocialNetworks(@Query("locale") locale: String): Single<List<SocialNetworkApiModel>>

        @GET("faq")
        fun loadFaq(@Query("locale") locale: String): Single<List<FaqApiModel>>

        /** Only the headers of the autofill gates list, to see whether it changed. */
        @HEAD("autofill_gates")
        fun getAutofillGateasHead(): Single<Response<Void>>

        // This is declared as a property, so Retrofit sees it as getAutofillGates(). Every access
        // returns a new Single.
        @get:GET("autofill_gates")
        val autofillGates: Single<List<AutofillGateId>>
    }
}
