/*
 * Builds request-tracking flags for searches from stored preferences and turns them into a string
 * map. Factory methods read deeplink and source values from AppPreferences and compute the section
 * by comparing the new search with the last stored search; toMap then exposes every field except
 * marker under fixed keys.
 */
package com.calbelor.sdk.flags

import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.kotlin.DateUtils

data class RequestFlags(
    val marker: String?,
    val source: String,
    val section: String,
    val func: String,
    val badge: String,
    val hls: String,
    val utmDetail: String
) {
    /**
     * Leaves marker out of the map, so callers needing it must read the property directly; hls is
     * sent under the utm key.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            FLAGS_MOBILE_SOURCE to source,
            FLAGS_MOBILE_SECTION to section,
            FLAGS_MOBILE_FUNC to func,
            FLAGS_MOBILE_BADGE to badge,
            FLAGS_UTM to hls,
            FLAGS_UTM_DETAIL to utmDetail
        )
    }

    companion object Factory {
        private const val FLAGS_MOBILE_BADGE = "mobile_badge"
        private const val FLAGS_MOBILE_FUNC = "mobile_func"
        private const val FLAGS_MOBILE_SECTION = "mobile_section"
        private const val FLAGS_MOBILE_SOURCE = "mobile_source"
        private const val FLAGS_UTM = "utm"
        private const val FLAGS_UTM_DETAIL = "utmDetail"

        private const val FUNCTION_HOTEL_SEARCH_FROM_SEARCH_FORM = "searchForm"
        private const val SECTION_TONIGHT = "tonight"

        fun citySearchFromSearchForm(
            appPreferences: AppPreferences,
            developerPreferences: DeveloperPreferences,
            searchPreferences: SearchPreferences,
            searchParams: SearchParams
        ): RequestFlags {
            // A forced marker from developer preferences, when set, wins over the stored deeplink
            // marker; an empty deeplink marker becomes null, so with neither present marker is
            // null.
            val marker = developerPreferences.forceMarkerValue
                .takeIf { it.isSet() }
                ?.get()
                ?: appPreferences.deeplinkMarker.get().takeIf { it.isNotEmpty() }
            return RequestFlags(
                marker = marker,
                hls = appPreferences.deeplinkHls.get(),
                utmDetail = appPreferences.deeplinkUtmDetails.get(),
                source = appPreferences.urlSource.get(),
                section = getSection(searchPreferences, searchParams),
                func = "",
                badge = ""

            )
        }

        /**
         * Every field is empty and marker null, so toMap yields all six keys with empty values.
         */
        fun simpleCitySearch(): RequestFlags = RequestFlags(
            marker = null,
            hls = "",
            utmDetail = "",
            source = "",
            section = "",
            func = "",
            badge = ""
        )

        /**
         * Unlike citySearchFromSearchForm, ignores any forced developer marker and sets func to
         * the search form value.
         */
        fun hotelSearchFromSearchForm(
            appPreferences: AppPreferences,
            searchPreferences: SearchPreferences,
            searchParams: SearchParams
        ): RequestFlags {
            return RequestFlags(
                marker = appPreferences.deeplinkMarker.get().takeIf { it.isNotEmpty() },
                hls = appPreferences.deeplinkHls.get(),
                utmDetail = appPreferences.deeplinkUtmDetails.get(),
                source = appPreferences.urlSource.get(),
                func = FUNCTION_HOTEL_SEARCH_FROM_SEARCH_FORM,
                section = getSection(searchPreferences, searchParams),
                badge = ""

            )
        }

        private fun getSection(
            prefs: SearchPreferences,
            searchParams: SearchParams
        ): String {
            return if (checkIsTonight(prefs, searchParams)) SECTION_TONIGHT else ""
        }

        private fun checkIsTonight(
            prefs: SearchPreferences,
            searchParams: SearchParams
        ): Boolean {
            val lastSearchParams = prefs.lastSearchSearchParams

            // Tonight only when a last search exists, it targets the same city id as this search,
            // and check-in equals today; e.g. same city with check-in tomorrow gives an empty
            // section.
            return lastSearchParams.isSet()
                    && (lastSearchParams.get().destinationData.cityId
                    == searchParams.destinationData.cityId)
                    && (searchParams.calendarData.checkIn == DateUtils.today())
        }
    }

}
