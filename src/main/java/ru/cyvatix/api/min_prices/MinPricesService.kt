/*
 * Each method maps to one Retrofit GET whose arguments become query parameters. A nullable
 * argument passed as null is left out of the query entirely, so a caller drops a filter by passing
 * null. Booleans and Ints are sent as text, such as one_way=true. Parsing the Date fields of the
 * responses depends on the converter that MinPricesServiceFactory puts first.
 */
package ru.cyvatix.api.min_prices

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

import ru.cyvatix.api.min_prices.`object`.CountryLatestPricesResponse
import ru.cyvatix.api.min_prices.`object`.MinPricesResponse
import ru.cyvatix.api.min_prices.`object`.NearestPricesResponse
import ru.cyvatix.api.min_prices.`object`.PriceCalendarItem

/**
 * Cached minimal prices: by day for the calendar, by direction for the price chart, by country for
 * the country selector. Dates are "yyyy-MM-dd".
 */
interface MinPricesService {

    /**
     * Both month-matrix methods hit the same path with the same parameters and give the same
     * MinPricesResponse; only the method name differs.
     */
    @GET("v2/prices/month-matrix")
    fun getMinPrices(
        @Query("origin") origin: String?,
        @Query("destination") destination: String?,
        @Query("depart_date") departDate: String?,
        @Query("trip_duration") tripDuration: String?,
        @Query("depart_month") departMonth: String?,
        @Query("return_month") returnMonth: String?,
        @Query("one_way") oneWay: Boolean
    ): Single<MinPricesResponse>

    /** The same matrix as [getMinPrices], used by the price calendar screen. */
    @GET("v2/prices/month-matrix")
    fun getMinPricesForCalendar(
        @Query("origin") origin: String?,
        @Query("destination") destination: String?,
        @Query("depart_date") departDate: String?,
        @Query("trip_duration") tripDuration: String?,
        @Query("depart_month") departMonth: String?,
        @Query("return_month") returnMonth: String?,
        @Query("one_way") oneWay: Boolean
    ): Single<MinPricesResponse>

    /**
     * Each list element becomes its own parameter, so a departMonths list of two items sends
     * depart_months[] twice. A Kotlin caller that skips noUkVisa passes null, which leaves
     * no_uk_visa out of the query.
     */
    @GET("v2/prices/calendar")
    fun getCalendarPrices(
        @Query("origin") origin: String?,
        @Query("destination") destination: String?,
        @Query("only_direct") onlyDirect: Boolean,
        @Query("trip_class") tripClass: Int,
        @Query("one_way") oneWay: Boolean,
        @Query("depart_months[]") departMonths: List<String>?,
        @Query("return_months[]") returnMonths: List<String>?,
        @Query("max_trip_duration") maxTripDuration: Int?,
        @Query("min_trip_duration") minTripDuration: Int?,
        @Query("group_by_date") groupByDate: Boolean?,
        @Query("no_uk_visa") noUkVisa: Boolean? = null
    ): Single<List<PriceCalendarItem>>

    /**
     * Here the one-way flag is an Int, so it goes out as a number rather than true or false. A
     * null returnDate is omitted.
     */
    @GET("v2/prices/nearest-places-matrix")
    fun getNearestPrices(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("depart_date") departDate: String,
        @Query("return_date") returnDate: String?,
        @Query("one_way") oneway: Int
    ): Single<NearestPricesResponse>

    @GET("v2/prices/latest-by-country")
    fun getCountryPrices(
        @Query("origin") origin: String?,
        @Query("destination_country") destinationCountry: String?,
        @Query("beginning_of_period") beginningOfPeriod: String?,
        @Query("period_type") periodType: String?,
        @Query("trip_duration") tripDuration: Int,
        @Query("one_way") oneWay: Boolean,
        @Query("show_to_affiliates") showToAffiliates: Boolean,
        @Query("sorting") sorting: Boolean
    ): Single<CountryLatestPricesResponse>
}
