/*
 * Builds marketing statistics parameters for one hotel from nullable search analytics data; a null
 * receiver yields an empty map, so callers need no null check.
 */
package com.calbelor.analytics.search

import cyvatix.common.statistics.api.StatisticsParam

import com.ixdelia.utils.kotlin.DateUtils

import java.util.Locale

import org.threeten.bp.format.DateTimeFormatter

private const val CONTENT_TYPE_HOTEL = "Hotel"
/**
 * Zero-padded year-month-day pattern, so month 3 and day 5 print as 03 and 05.
 */
private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)

fun SearchAnalyticsData?.toMarketingParams(contentId: String): Map<StatisticsParam, Any> = if (this != null) {
    // Each date is read once and reused for its formatted string, the night count and the raw
    // TravelStart or TravelEnd value.
    val checkInDate = searchCheckIn.get()
    val checkOutDate = searchCheckOut.get()
    // Passengers sums adults and kids after toInt(); for example, 2 adults and 1 kid give 3.
    mapOf(
        StatisticsParam.Adults to searchAdultsCount.get(),
        StatisticsParam.CheckInDate to checkInDate.format(DATE_FORMAT),
        StatisticsParam.CheckOutDate to checkOutDate.format(DATE_FORMAT),
        StatisticsParam.Children to searchChildrenCount.get(),
        StatisticsParam.City to searchLatinCityName.get(),
        StatisticsParam.ContentId to contentId,
        StatisticsParam.ContentType to CONTENT_TYPE_HOTEL,
        StatisticsParam.Country to searchLatinCountry.get(),
        StatisticsParam.Infants to searchInfantCount.get(),
        StatisticsParam.Nights to DateUtils.daysBetween(checkInDate, checkOutDate),
        StatisticsParam.Passengers to searchAdultsCount.get().toInt() + searchKidsCount.get().toInt(),
        StatisticsParam.Region to searchLatinFullName.get(),
        StatisticsParam.TravelEnd to checkOutDate,
        StatisticsParam.TravelStart to checkInDate
    )
} else {
    emptyMap()
}
