/*
 * Builds the default SearchParams for the search form. The three public
 * createDefaultSearchFormData overloads differ only in where the destination comes from: two read
 * the default city's localized names from a StringProvider or from Android Resources through one
 * shared lambda, and the third takes a ready City. All of them end in the private overload that
 * fills in the dates, guests, currency and timestamp, so every default search differs only in its
 * destination. The default city mixes localized names from string resources with fixed Latin names
 * and codes.
 */
package com.calbelor.sdk.model

import android.content.res.Resources
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.core.R
import com.calbelor.core.location.LocationIds
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.utils.LocaleUtils
import com.ixdelia.utils.resources.StringProvider

/**
 * The search-form parameters used before the user has chosen any: Moscow (named in the app's
 * language), today to tomorrow, two adults and no kids, in the currency of the device's locale.
 */
object SearchParamsFactory {

    /**
     * Written into the default city's countryId and hotelsCount.
     */
    private const val UNKNOWN = -1
    private const val DEFAULT_CITY_CODE = "MOW"
    private const val DEFAULT_COUNTRY_CODE = "RU"
    private const val DEFAULT_CITY_LATIN_NAME = "Moscow"
    private const val DEFAULT_COUNTRY_LATIN_NAME = "Russia"
    private val DEFAULT_CITY_CENTER = Coordinates(55.755826, 37.6173)

    /**
     * Both overloads adapt their string source to an (Int) -> String lambda, so defaultCity reads
     * its names the same way whether it is given a StringProvider or Resources.
     */
    fun createDefaultSearchFormData(stringProvider: StringProvider): SearchParams =
        createDefaultSearchFormData { stringRes -> stringProvider.getString(stringRes) }

    fun createDefaultSearchFormData(resources: Resources): SearchParams =
        createDefaultSearchFormData { stringRes -> resources.getString(stringRes) }

    /**
     * The default search, in [city] instead of Moscow.
     */
    fun createDefaultSearchFormData(city: City): SearchParams =
        createDefaultSearchFormData(DestinationData.City(city))

    private fun createDefaultSearchFormData(getString: (Int) -> String): SearchParams =
        createDefaultSearchFormData(DestinationData.City(defaultCity(getString)))

    /**
     * CalendarData() with no arguments supplies the dates, and the currency is read from
     * LocaleUtils on each call. lastUpdateTimestamp is 0L, meaning the parameters have not been
     * changed.
     */
    private fun createDefaultSearchFormData(destinationData: DestinationData): SearchParams =
        SearchParams(
            destinationData = destinationData,
            calendarData = CalendarData(),
            guestsData = GuestsData(GuestsData.DEFAULT_ADULTS, GuestsData.DEFAULT_KIDS),
            additionalData = AdditionalData(LocaleUtils.defaultCurrency()),
            lastUpdateTimestamp = 0L
        )

    /**
     * The two names are read once and reused: fullName joins them as "name, countryName", and the
     * country name also fills parentNames and countryName. latinFullName is built only from the
     * fixed Latin constants, so it does not follow the app's language. The city has no iatas and
     * no seasons.
     */
    private fun defaultCity(getString: (Int) -> String): City {
        val name = getString(R.string.hl_default_city_name)
        val countryName = getString(R.string.hl_default_city_country_name)
        return City(
            id = LocationIds.MOSCOW,
            code = DEFAULT_CITY_CODE,
            name = name,
            latinName = DEFAULT_CITY_LATIN_NAME,
            fullName = "$name, $countryName",
            parentNames = countryName,
            latinFullName = "$DEFAULT_CITY_LATIN_NAME, $DEFAULT_COUNTRY_LATIN_NAME",
            countryId = UNKNOWN,
            countryCode = DEFAULT_COUNTRY_CODE,
            countryName = countryName,
            latinCountryName = DEFAULT_COUNTRY_LATIN_NAME,
            centerCoordinates = DEFAULT_CITY_CENTER,
            hotelsCount = UNKNOWN,
            iatas = emptyList(),
            seasons = emptyList(),
            metaSearchRequired = false
        )
    }
}
