/*
 * Wraps a Retrofit service in RxJava Single calls that return app model types. Each public method
 * builds query parameters, calls the service, and maps the response through a mapper object. Most
 * calls pass the current default locale, an engine string and an "only" list that selects the
 * response sections. A search runs in steps: createSearch yields a SearchInfo, which
 * searchDisplayData and searchResult then take as input. The instance holds only values fixed at
 * construction, such as the service, the date formatter, host and token, so calls do not depend on
 * each other's order.
 */
package com.calbelor.api

import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Currency
import com.calbelor.api.model.DeeplinkInfoResponse
import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelReview
import com.calbelor.api.model.HotelSuggestion
import com.calbelor.api.model.LocationInfoResponse
import com.calbelor.api.model.PoiZone
import com.calbelor.api.model.SearchCreateRequest
import com.calbelor.api.model.SearchDisplayData
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.api.model.mapper.AutocompleteResponseMapper
import com.calbelor.api.model.mapper.CityMapper
import com.calbelor.api.model.mapper.CurrencyMapper
import com.calbelor.api.model.mapper.DeeplinkInfoMapper
import com.calbelor.api.model.mapper.GatesAdditionalInfoResponseMapper
import com.calbelor.api.model.mapper.HotelInfoMapper
import com.calbelor.api.model.mapper.HotelReviewsMapper
import com.calbelor.api.model.mapper.HotelSuggestionsMapper
import com.calbelor.api.model.mapper.LocationInfoMapper
import com.calbelor.api.model.mapper.PoiZonesMapper
import com.calbelor.api.model.mapper.SearchCreateResponseMapper
import com.calbelor.api.model.mapper.SearchDisplayDataResponseMapper
import com.calbelor.api.model.mapper.SearchResultResponseMapper
import com.calbelor.api.proto.Coords
import com.calbelor.api.proto.Room
import com.ixdelia.utils.BuildInfo
import io.reactivex.Single
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Retrofit
import java.util.Locale
import java.util.UUID

/**
 * All requests go through the Retrofit-created CalbelorService. The appType decides which
 * optional response sections, such as badges, are requested.
 */
open class CalbelorApi(
    retrofit: Retrofit,
    private val appType: BuildInfo.AppType,
    private val host: String,
    private val token: String
) {

    /**
     * Created once per instance from the injected Retrofit, so every method shares one service
     * proxy.
     */
    private val service: CalbelorService = retrofit.create(CalbelorService::class.java)

    /**
     * Zero-pads month and day to two digits, so the ninth day of the third month is sent with
     * "-03-09" after the year.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Read again on every call, so a change to the default locale affects later requests; the
     * value uses Locale's toString form, such as "en_US".
     */
    private fun locale() = Locale.getDefault().toString()

    /**
     * The section list is fixed, and the limit falls back to 50 when the caller omits it.
     */
    fun autocomplete(
        term: String,
        engine: String,
        limit: Int = DEFAULT_AUTOCOMPLETE_LIMIT
    ): Single<AutocompleteResponse> =
        service.autocomplete(
            term,
            limit,
            locale(),
            "hotels,cities,airports,locations,pois,meta_search_required_items_info",
            engine
        ).map(AutocompleteResponseMapper::map)

    /**
     * Every currency entry is mapped together with the response's shared rates map.
     */
    fun currencyList(): Single<List<Currency>> =
        service.currencyInfo(locale(), "meta")
            .map { response ->
                response.metaList.map { CurrencyMapper.map(it, response.ratesMap) }
            }

    /**
     * When locationData is null, both of its query values are sent as null. Each city is flagged
     * by whether its id appears in the response's meta-search-required location ids.
     */
    fun nearbyCities(
        coordinates: Coordinates,
        locationData: Pair<Int, String>? = null,
        engine: String
    ): Single<List<City>> =
        service.locationNearest(
            locale(),
            locationData?.first,
            locationData?.second,
            coordinates.latitude.toFloat(),
            coordinates.longitude.toFloat(),
            engine
        ).map { response ->
            response.locationsList.map { CityMapper.map(it, response.metaSearchRequiredItemsInfo.locationsIdsList.contains(it.id)) }
        }

    /**
     * If the response holds no locations, first() throws, and the returned Single fails with that
     * error.
     */
    fun cityInfo(
        cityId: Int,
        engine: String
    ): Single<City> =
        cities(cityIds = listOf(cityId), engine = engine).map { it.first() }

    /**
     * Requests unaggregated data limited to the "locations" section. Results come from the map's
     * values, so their order need not match cityIds.
     */
    fun cities(
        cityIds: List<Int>,
        engine: String
    ): Single<List<City>> =
        service.locationInfo(
            term = null,
            maxDistance = null,
            ids = cityIds,
            filterParams = null,
            aggregated = false,
            includeZoneData = true,
            locale = locale(),
            only = "locations",
            engine = engine
        ).map { response ->
            response.locationsMap.values.map { CityMapper.map(it) }
        }


    /**
     * Like cities, but aggregated and with a wider section list, returned as one mapped response
     * instead of a city list.
     */
    fun locationInfo(
        cityIds: List<Int>,
        engine: String
    ): Single<LocationInfoResponse> = service.locationInfo(
        term = null,
        maxDistance = null,
        ids = cityIds,
        filterParams = null,
        aggregated = true,
        includeZoneData = true,
        locale = locale(),
        only = when (appType) {
            // SDK builds leave out the badges section, and every other app type asks for it.
            BuildInfo.AppType.SDK -> "locations,pois,districts,hotels,trustyou,hotels_known_guests,hotels_amenities," +
                "hotels_room_photos"
            else -> "locations,pois,districts,hotels,trustyou,hotels_known_guests,hotels_amenities," +
                "hotels_room_photos,badges"
        },
        engine = engine
    ).map(LocationInfoMapper::map)

    /**
     * Open so that it can be overridden. It asks for the deeplink, price, gate name and related
     * fields for one room offer of one gate within a search.
     */
    open fun deeplinkInfo(
        searchId: String,
        hotelId: Int,
        roomId: Int,
        gateId: Int
    ): Single<DeeplinkInfoResponse> =
        service.searchClick(
            searchId, hotelId, roomId, gateId, "deeplink,price,gate_name,official_website,webviewjs"
        ).map(DeeplinkInfoMapper::map)

    /**
     * engine may be null here and is passed to the service unchanged.
     */
    fun hotelInfo(
        hotelId: Int,
        engine: String?,
        useTrustYouRating: Boolean = true,
        hidePoisWithoutName: Boolean = true
    ): Single<Hotel> =
        service.hotelInfo(
            listOf(hotelId),
            useTrustYouRating,
            hidePoisWithoutName,
            true,
            locale(),
            only = when (appType) {
                // Follows the same badges rule as locationInfo, and both variants add poi_scores.
                BuildInfo.AppType.SDK -> "hotels,trustyou,districts,pois,locations,hotels_amenities,poi_scores"
                else -> "hotels,trustyou,districts,pois,locations,hotels_amenities,badges,poi_scores"
            },
            engine = engine
        ).map(HotelInfoMapper::map)

    /**
     * Both dates go out in the formatter's year-month-day form.
     */
    fun hotelSuggestions(
        hotelId: Int,
        checkIn: LocalDate,
        checkOut: LocalDate,
        adults: Int,
        currency: String
    ): Single<List<HotelSuggestion>> =
        service.hotelSuggests(
            hotelId,
            checkIn.format(dateFormatter),
            checkOut.format(dateFormatter),
            adults,
            currency
        ).map(HotelSuggestionsMapper::map)

    /**
     * Paged by limit and offset, with offset defaulting to 0 for the first page; searchId may be
     * null.
     */
    open fun hotelReviews(
        hotelId: Int,
        searchId: String?,
        engine: String?,
        limit: Int,
        offset: Int = 0
    ): Single<List<HotelReview>> =
        service.hotelReviews(
            hotelId,
            limit,
            offset,
            true,
            locale(),
            searchId,
            only = "reviews,gates",
            engine = engine
        ).map(HotelReviewsMapper::map)

    /**
     * Converts the model request into the protobuf request, adds this instance's host and token,
     * and maps the reply together with the search mode.
     */
    fun createSearch(searchCreateRequest: SearchCreateRequest): Single<SearchInfo> {
        with(searchCreateRequest) {
            // Fully qualified because the model SearchCreateRequest, imported above, has the same
            // simple name.
            val searchRequestBuilder = com.calbelor.api.proto.SearchCreateRequest.newBuilder()
                .addAllHotelsIds(hotelIds)
                .addAllLocationsIds(locationIds)
                .setCheckIn(checkIn.format(dateFormatter))
                .setCheckOut(checkOut.format(dateFormatter))
                .setCurrency(currency)
                .setMarker(marker)
                .setHost(host)
                .setMobileToken(token)
                .setUuid(UUID.randomUUID().toString())
                .setAllowEn(true)
                .addAllRooms(rooms.map { room ->
                    Room.newBuilder()
                        .setAdults(room.adultsCount)
                        .addAllChildren(room.kids.map { it.age })
                        .build()
                })
                .setEngine(searchMode.engine)
                .putAllFlags(flags)
                .setResultChunkSize(0)
                .setLocale(locale())
            // Protobuf fields cannot hold null, so a missing target location or hotel is sent as
            // 0.
            searchRequestBuilder.targetLocationId = targetLocationId ?: 0
            searchRequestBuilder.targetHotelId = targetHotelId ?: 0
            // The coordinates are narrowed from Double to Float by toProto below.
            searchRequestBuilder.coords = location.toProto()
            // searchMode is handed to the mapper so that the resulting SearchInfo carries it;
            // searchDisplayData later reads its engine from there.
            return service.createSearch(searchRequestBuilder.build())
                .map { SearchCreateResponseMapper.map(it, searchMode) }
        }
    }

    /**
     * Needs the SearchInfo produced by createSearch. SDK builds again drop badge data and request
     * only hotel ranking.
     */
    fun searchDisplayData(searchInfo: SearchInfo): Single<SearchDisplayData> =
        service.searchDisplayData(
            searchInfo.searchId,
            false,
            only = when (appType) {
                BuildInfo.AppType.SDK -> "hotels_rank"
                else -> "badges_info,hotels_rank"
            },
            engine = searchInfo.searchMode.engine
        ).map(SearchDisplayDataResponseMapper::map)

    /**
     * Sends the search id along with the gate ids the caller has already received. Unlike most
     * methods here, no engine or locale is passed.
     */
    fun searchResult(
        searchInfo: SearchInfo,
        receivedGateIds: List<Int>
    ): Single<SearchResultResponse> =
        service.searchResult(
            searchId = searchInfo.searchId,
            receivedGatesIds = receivedGateIds,
            only = "gates,stop,hotels,hotels_discounts,hotels_highlights"
        ).map { SearchResultResponseMapper.map(it, searchInfo) }

    /**
     * Takes no parameters and maps the response into a list of gate entries.
     */
    fun gatesAdditionalInfo(): Single<List<GateAdditionalInfo>> =
        service.gatesAdsFiltrationDependencies()
            .map(GatesAdditionalInfoResponseMapper::map)

    /**
     * Latitude and longitude are narrowed to Float before being sent.
     */
    fun poiZones(
        latitude: Double,
        longitude: Double
    ): Single<List<PoiZone>> = service.poiZones(latitude.toFloat(), longitude.toFloat(), locale())
        .map(PoiZonesMapper::map)

    /**
     * Float keeps about seven significant digits, so coordinates lose precision beyond that.
     */
    private fun Coordinates.toProto(): Coords =
        Coords.newBuilder()
            .setLat(latitude.toFloat())
            .setLon(longitude.toFloat())
            .build()

    companion object {
        // Used when autocomplete is called without an explicit limit.
        private const val DEFAULT_AUTOCOMPLETE_LIMIT = 50
    }
}
