/*
 * getService builds a Retrofit proxy of Service on the shared builder, and each Service method
 * POSTs its single argument as the request body. The relative paths resolve under the base URL, so
 * search_recommendations goes to the v1/search_recommendations path of the host. Most calls answer
 * with a Single of one value, but smart filters and direct flights are typed as Observable.
 */
package ru.cyvatix.api.mobile_intelligence

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.OkHttpClient

import retrofit2.http.Body
import retrofit2.http.POST

import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.api.directflights.DirectFlightsRequestBody
import ru.cyvatix.api.directflights.DirectFlightsResponse
import ru.cyvatix.api.mobile_intelligence.objects.AlterFlightResponse
import ru.cyvatix.api.mobile_intelligence.objects.SearchRecommendations
import ru.cyvatix.api.mobile_intelligence.objects.SmartFiltersResponse
import ru.cyvatix.api.mobile_intelligence.objects.TicketHintsApiModel
import ru.cyvatix.api.mobile_intelligence.params.AlterFlightRequest
import ru.cyvatix.api.mobile_intelligence.params.EquipmentTransitRequest
import ru.cyvatix.api.mobile_intelligence.params.SearchRecommendationsParams
import ru.cyvatix.api.mobile_intelligence.params.SmartFiltersRequest
import ru.cyvatix.api.mobile_intelligence.params.TicketHintsParams

/**
 * The mobile intelligence service: suggestions made from the search data (recommended searches,
 * filters, ticket hints, direct flight dates, cheaper alternatives, sports equipment rules).
 */
object MobileIntelligenceApi {

    /**
     * The trailing slash keeps v1 in the path when Retrofit joins the relative endpoint names to
     * it.
     */
    private const val BASE_URL = "https://mobile-intelligence.service.example/v1/"

    /**
     * Builds a new Retrofit instance and proxy on every call.
     */
    @JvmStatic
    fun getService(client: OkHttpClient): Service =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(Service::class.java)

    interface Service {

        @POST("search_recommendations")
        fun getSearchRecommendations(@Body params: SearchRecommendationsParams): Single<SearchRecommendations>

        // Typed as Observable, unlike most calls here, so subscribers receive the response through
        // onNext rather than onSuccess.
        @POST("smart_filters")
        fun getSmartFilters(@Body request: SmartFiltersRequest): Observable<SmartFiltersResponse>

        @POST("ticket_hints")
        fun getTicketHints(@Body params: TicketHintsParams): Single<TicketHintsApiModel>

        @POST("direct_flights")
        fun searchForDirectFlights(@Body body: DirectFlightsRequestBody): Observable<DirectFlightsResponse>

        @POST("alternative_flights")
        fun getAlternativeFlights(@Body request: AlterFlightRequest): Single<AlterFlightResponse>

        /** Which sports equipment (by kind) each airline of the search carries. */
        @POST("equipment_transit")
        fun getEquipmentTransitInfo(@Body request: EquipmentTransitRequest): Single<Map<String, List<String>>>
    }
}
