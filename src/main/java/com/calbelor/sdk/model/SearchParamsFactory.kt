package com.calbelor.sdk.model

import android.content.res.Resources
import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.utils.LocaleUtils
import com.ixdelia.utils.resources.StringProvider

/**
 * The search-form parameters used before the user has chosen any: a map point at the default
 * location, today to tomorrow, two adults and no kids, in the currency of the device's locale.
 */
object SearchParamsFactory {

    /**
     * The centre of Moscow, the default place of the search form.
     */
    private val DEFAULT_LOCATION = Coordinates(55.755826, 37.6173)

    fun createDefaultSearchFormData(stringProvider: StringProvider): SearchParams =
        createDefaultSearchFormData()

    fun createDefaultSearchFormData(resources: Resources): SearchParams =
        createDefaultSearchFormData()

    private fun createDefaultSearchFormData(): SearchParams =
        SearchParams(
            destinationData = DestinationData.MapPoint(DestinationType.MAP_POINT, DEFAULT_LOCATION),
            calendarData = CalendarData(),
            guestsData = GuestsData(GuestsData.DEFAULT_ADULTS, GuestsData.DEFAULT_KIDS),
            additionalData = AdditionalData(LocaleUtils.defaultCurrency()),
            lastUpdateTimestamp = 0L
        )
}
