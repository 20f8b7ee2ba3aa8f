/*
 * Holds the analytics state of a search session as typed values, each built on the one shared
 * MapDelegate under its own key string. Callers read and write these values as a search moves from
 * start through preload to finish, and reset() clears all delegate-backed values at once. Because
 * the class is a singleton, every injected user shares the same state.
 */
package com.calbelor.analytics.search

import com.calbelor.analytics.AnalyticsValues
import com.calbelor.utils.preferences.UniqueCounterValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.DoubleValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.date.LocalDateTimeValue
import io.pritavia.typedvalue.date.LocalDateValue
import io.pritavia.typedvalue.delegate.MapDelegate
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDateTime

@Singleton
class SearchAnalyticsData @Inject constructor() {

    /**
     * The single store behind every typed value below, and the only thing reset() clears.
     */
    private val delegate = MapDelegate()

    /**
     * Each wrapper is created on first access by a synchronized lazy. Its key string decides where
     * it is stored, so two wrappers with the same key would share one slot, and renaming a key
     * loses access to data stored under the old key.
     */
    val searchId by lazy { StringValue(delegate, "KEY_SEARCH_ID") }

    /**
     * The type argument differs between counters: Long for photos, Int for the three hotel
     * counters.
     */
    val uniquePhotosSwiped by lazy { UniqueCounterValue<Long>(delegate, "KEY_UNIQUE_PHOTOS_SWIPED") }
    val uniqueHotelsOpens by lazy { UniqueCounterValue<Int>(delegate, "KEY_UNIQUE_HOTELS_OPENS") }
    val uniqueHotelsImpressions by lazy { UniqueCounterValue<Int>(delegate, "KEY_UNIQUE_HOTELS_IMPRESSIONS") }
    val uniqueHotelsInteractions by lazy { UniqueCounterValue<Int>(delegate, "KEY_UNIQUE_HOTELS_INTERACTIONS") }

    val searchStartDateTime by lazy { LocalDateTimeValue(delegate, "KEY_SEARCH_START_DATE") }
    val searchPreloadDateTime by lazy { LocalDateTimeValue(delegate, "KEY_SEARCH_PRELOAD_DATE") }
    val searchFinishDateTime by lazy { LocalDateTimeValue(delegate, "KEY_SEARCH_FINISH_DATE") }
    val searchType by lazy { AnalyticsValues.SearchTypeValue(delegate, "KEY_SEARCH_TYPE") }
    val searchLocationId by lazy { IntValue(delegate, "KEY_LOCATION_ID") }
    val searchName by lazy { StringValue(delegate, "KEY_SEARCH_NAME") }
    val hotelId by lazy { IntValue(delegate, "KEY_HOTEL_ID") }

    /**
     * These keys carry a PRELOAD prefix that the property names lack, and storage follows the key,
     * not the name.
     */
    val filtersOpened by lazy { BoolValue(delegate, "KEY_PRELOAD_FILTERS_OPENED") }
    val filtersInteracted by lazy { BoolValue(delegate, "KEY_PRELOAD_FILTERS_INTERACTED") }
    val mapOpened by lazy { BoolValue(delegate, "KEY_PRELOAD_MAP_OPENED") }

    val searchFinished by lazy { BoolValue(delegate, "KEY_SEARCH_FINISHED") }
    val searchDepth by lazy { IntValue(delegate, "KEY_SEARCH_DEPTH") }
    val searchCheckIn by lazy { LocalDateValue(delegate, "KEY_SEARCH_CHECK_IN") }
    val searchCheckOut by lazy { LocalDateValue(delegate, "KEY_SEARCH_CHECK_OUT") }
    val searchLatinFullName by lazy { StringValue(delegate, "KEY_SEARCH_LATIN_FULL_NAME") }
    val searchLatinCityName by lazy { StringValue(delegate, "KEY_SEARCH_LATIN_CITY_NAME") }
    val searchLatinCountry by lazy { StringValue(delegate, "KEY_SEARCH_LATIN_COUNTRY") }
    val searchLength by lazy { IntValue(delegate, "KEY_SEARCH_LENGTH") }
    val searchAdultsCount by lazy { IntValue(delegate, "KEY_SEARCH_ADULTS") }
    val searchKidsCount by lazy { IntValue(delegate, "KEY_SEARCH_KIDS") }
    /**
     * The key string is spelled differently from the property name, and lookups depend only on the
     * key.
     */
    val searchChildrenCount by lazy { IntValue(delegate, "KEY_SEARCH_CHULDREN") }
    val searchInfantCount by lazy { IntValue(delegate, "KEY_SEARCH_INFANTS") }
    val searchHotelsTop by lazy { AnalyticsValues.SearchResultsTopHotelsValue(delegate, "KEY_SEARCH_HOTELS_TOP") }
    val searchCurrency by lazy { AnalyticsValues.UppercaseStringValue(delegate, "KEY_SEARCH_CURRENCY") }
    val searchRepeat by lazy { BoolValue(delegate, "KEY_SEARCH_REPEAT") }
    val searchDefault by lazy { BoolValue(delegate, "KEY_SEARCH_DEFAULT") }

    val resultsHotels by lazy { IntValue(delegate, "KEY_RESULTS_HOTELS") }
    val resultsAvailable by lazy { IntValue(delegate, "KEY_RESULTS_AVAILABLE") }
    val resultsSoldOut by lazy { IntValue(delegate, "KEY_RESULTS_SOLD_OUT") }
    val resultsNoRooms by lazy { IntValue(delegate, "KEY_RESULTS_NO_ROOMS") }
    val resultsHighlighted by lazy { IntValue(delegate, "KEY_RESULTS_HIGHLIGHTED") }
    val resultsGates by lazy { IntValue(delegate, "KEY_RESULTS_GATES") }
    val resultsBadges by lazy { AnalyticsValues.BadgesValue(delegate, "KEY_RESULTS_BADGES") }
    val resultsLowestPrice by lazy { DoubleValue(delegate, "KEY_RESULTS_LOWEST_PRICE") }

    val contentId by lazy { AnalyticsValues.ContentIdValue(delegate, "KEY_CONTENT_ID") }

    /**
     * This map is not stored in the delegate, so reset() leaves its entries in place. It is a
     * plain mutable map with no locking.
     */
    val resultsGatesDurationMap: MutableMap<String, LocalDateTime> by lazy { mutableMapOf<String, LocalDateTime>() }

    val notificationReferrerValue by lazy { AnalyticsValues.NotificationReferrerValue(delegate, "KEY_NOTIFICATION_REFERRER") }
    val notificationTypeValue by lazy { AnalyticsValues.NotificationTypeValue(delegate, "KEY_NOTIFICATION_TYPE") }

    /**
     * Wrappers already created keep their reference to the same delegate, so after clearing they
     * read the emptied store instead of old values.
     */
    fun reset() {
        delegate.clear()
    }
}
