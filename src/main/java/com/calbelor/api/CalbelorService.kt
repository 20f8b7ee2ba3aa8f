/*
 * Retrofit endpoints of the hotels API, each returning an RxJava Single of a protobuf response.
 * Most read calls pass locale together with the `only` part list. searchResult, searchDisplayData
 * and searchClick take a search_id, while createSearch is the only call with a request body.
 * Nullable query arguments are dropped from the URL when null.
 */
package com.calbelor.api

import com.calbelor.api.proto.AutocompleteResponse
import com.calbelor.api.proto.ClickResponse
import com.calbelor.api.proto.CurrencyInfoResponse
import com.calbelor.api.proto.GatesAdsFiltrationDependenciesResponse
import com.calbelor.api.proto.HotelInfoResponse
import com.calbelor.api.proto.HotelSuggestResponse
import com.calbelor.api.proto.LocationInfoResponse
import com.calbelor.api.proto.LocationNearestResponse
import com.calbelor.api.proto.PoiZoneResponse
import com.calbelor.api.proto.ReviewHotelResponse
import com.calbelor.api.proto.SearchCreateRequest
import com.calbelor.api.proto.SearchCreateResponse
import com.calbelor.api.proto.SearchDisplayDataResponse
import com.calbelor.api.proto.SearchResultResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The hotels API (protobuf bodies). `only` names the parts of a response the caller needs, and
 * `engine` the search engine (meta or booking) the data is for.
 */
interface CalbelorService {

    /**
     * limit caps the number of suggestions. term is sent as typed, and Retrofit URL-encodes it.
     */
    @GET("autocomplete")
    fun autocomplete(
        @Query("term") term: String,
        @Query("limit") limit: Int,
        @Query("locale") locale: String,
        @Query("only") only: String,
        @Query("engine") engine: String
    ): Single<AutocompleteResponse>

    @GET("currency/info")
    fun currencyInfo(
        @Query("locale") locale: String,
        @Query("only") only: String
    ): Single<CurrencyInfoResponse>

    @GET("location/nearest")
    fun locationNearest(
        @Query("locale") locale: String,
        @Query("expected_id") expectedId: Int?,
        @Query("expected_type") expectedType: String?,
        @Query("lat") lat: Float,
        @Query("lon") lon: Float,
        @Query("engine") engine: String
    ): Single<LocationNearestResponse>

    /**
     * ids is a List, so Retrofit repeats the parameter once per element: [1, 2] becomes
     * ids=1&ids=2, and an empty list adds no ids at all. A null term, maxDistance or filterParams
     * is left out.
     */
    @GET("location/info")
    fun locationInfo(
        @Query("term") term: String?,
        @Query("max_distance") maxDistance: Int?,
        @Query("ids") ids: List<Int>,
        @Query("filter_params") filterParams: String?,
        @Query("aggregated") aggregated: Boolean,
        @Query("include_zone_data") includeZoneData: Boolean,
        @Query("locale") locale: String,
        @Query("only") only: String,
        @Query("engine") engine: String
    ): Single<LocationInfoResponse>

    /**
     * Identifies one offer by its search, hotel, room and gate ids.
     */
    @GET("search/click")
    fun searchClick(
        @Query("search_id") searchId: String,
        @Query("hotel_id") hotelId: Int,
        @Query("room_id") roomId: Int,
        @Query("gate_id") gateId: Int,
        @Query("only") only: String
    ): Single<ClickResponse>

    /**
     * engine is nullable here, unlike in autocomplete, so hotel info can be requested without it.
     * The Boolean flags go out as "true" or "false".
     */
    @GET("hotel/info")
    fun hotelInfo(
        @Query("ids") ids: List<Int>,
        @Query("use_trustyou_rating") useTrustYouRating: Boolean,
        @Query("hide_pois_without_name") hidePoisWithoutName: Boolean,
        @Query("include_amenities_v2") includeAmenitiesV2: Boolean,
        @Query("locale") locale: String,
        @Query("only") only: String,
        @Query("engine") engine: String?
    ): Single<HotelInfoResponse>

    /**
     * Dates are plain Strings, so the caller formats them. Unlike most calls, this one sends no
     * locale and no `only`.
     */
    @GET("hotel/suggests")
    fun hotelSuggests(
        @Query("hotel_id") hotelId: Int,
        @Query("check_in") checkIn: String,
        @Query("check_out") checkOut: String,
        @Query("adults") adults: Int,
        @Query("currency") currency: String
    ): Single<HotelSuggestResponse>

    /**
     * Paged by limit and offset: limit 20 with offset 40 asks for the third page of 20. A null
     * searchId is left out of the URL.
     */
    @GET("hotel/reviews")
    fun hotelReviews(
        @Query("hotel_id") hotelId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("with_text") withText: Boolean,
        @Query("locale") locale: String,
        @Query("search_id") searchId: String?,
        @Query("only") only: String,
        @Query("engine") engine: String?
    ): Single<ReviewHotelResponse>

    /**
     * The protobuf SearchCreateRequest is sent as the request body.
     */
    @POST("search/create")
    fun createSearch(@Body request: SearchCreateRequest): Single<SearchCreateResponse>

    @GET("search/display_data")
    fun searchDisplayData(
        @Query("search_id") searchId: String,
        @Query("aggregated") aggregated: Boolean,
        @Query("only") only: String,
        @Query("engine") engine: String
    ): Single<SearchDisplayDataResponse>

    /**
     * Each gate id goes out as its own received_gates_ids parameter, in the same way as ids in
     * locationInfo.
     */
    @GET("search/result")
    fun searchResult(
        @Query("search_id") searchId: String,
        @Query("received_gates_ids") receivedGatesIds: List<Int>,
        @Query("only") only: String
    ): Single<SearchResultResponse>

    @GET("gates/ads_filtration_dependencies")
    fun gatesAdsFiltrationDependencies(): Single<GatesAdsFiltrationDependenciesResponse>

    @GET("poi/zones")
    fun poiZones(
        @Query("lat") lat: Float,
        @Query("lon") lon: Float,
        @Query("locale") locale: String
    ): Single<PoiZoneResponse>
}
