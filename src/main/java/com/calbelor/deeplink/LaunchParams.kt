/*
 * Holds the search and tracking values an app launch can carry. They are built either from a hotel
 * id, a city location id or a destination string with fixed dates and adults, or by reading a
 * deeplink URI's query parameters. Every field is nullable or defaulted, so a parameter the URI
 * lacks or that fails to parse stays null. fromUri also keeps the full URI text and flags launches
 * whose path starts with the instant-app segment.
 */
package com.calbelor.deeplink

import android.net.Uri
import com.calbelor.api.model.format.ServerDateFormatter
import com.calbelor.sdk.format.KidsSerializer
import org.threeten.bp.LocalDate

data class LaunchParams(
    val checkIn: LocalDate?,
    val checkOut: LocalDate?,
    val destination: String? = null,
    val adults: Int? = null,
    val locationId: Int? = null,
    val hotelId: Int? = null,
    val children: List<Int>? = null,
    val startSearch: Boolean = false,
    val selection: List<Int>? = null,
    val hls: String? = null,
    val utmSource: String? = null,
    val utmMedium: String? = null,
    val utmCampaign: String? = null,
    val utmContent: String? = null,
    val url: String? = null,
    val marker: String? = null,
    val instantApp: Boolean = false
) {
    companion object {

        private const val CHECK_IN_DATE = "checkIn"
        private const val CHECK_OUT_DATE = "checkOut"
        private const val DESTINATION = "destination"
        private const val ADULTS = "adults"
        private const val CHILDREN = "children"
        private const val LOCATION_ID = "locationId"
        private const val HOTEL_ID = "hotelId"
        private const val HLS = "hls"
        /**
         * The query key is "autosearch" although the field is startSearch.
         */
        private const val START_SEARCH = "autosearch"
        private const val SELECTION = "selection"
        private const val UTM_SOURCE = "utm_source"
        private const val UTM_MEDIUM = "utm_medium"
        private const val UTM_CAMPAIGN = "utm_campaign"
        private const val UTM_CONTENT = "utm_content"
        private const val MARKER = "marker"
        /**
         * Compared with the first path segment, not with a query parameter.
         */
        private const val INSTANT_APP_PATH = "instantapp"

        /**
         * The direct factories leave startSearch false and instantApp false, and leave url,
         * selection and the tracking fields null.
         */
        fun fromHotel(
            hotelId: Int,
            checkIn: LocalDate,
            checkOut: LocalDate,
            adults: Int
        ): LaunchParams =
            LaunchParams(checkIn = checkIn, checkOut = checkOut, adults = adults, hotelId = hotelId)

        fun fromCity(
            locationId: Int,
            checkIn: LocalDate,
            checkOut: LocalDate,
            adults: Int
        ): LaunchParams =
            LaunchParams(
                checkIn = checkIn,
                checkOut = checkOut,
                adults = adults,
                locationId = locationId
            )

        fun fromIata(
            destination: String,
            checkIn: LocalDate,
            checkOut: LocalDate,
            adults: Int
        ): LaunchParams =
            LaunchParams(
                checkIn = checkIn,
                checkOut = checkOut,
                destination = destination,
                adults = adults
            )

        /**
         * For "?adults=2&hotelId=abc&autosearch=true", adults is 2, hotelId is null because "abc"
         * is not a number, and startSearch is true; any key not present stays null.
         */
        fun fromUri(uri: Uri): LaunchParams {
            val adults = uri.parseInt(ADULTS)
            val locationId = uri.parseInt(LOCATION_ID)
            val hotelId = uri.parseInt(HOTEL_ID)
            val children = uri.getQueryParameter(CHILDREN)?.let { KidsSerializer.parse(it) }
            val destination = uri.getQueryParameter(DESTINATION)
            val checkInDate =
                uri.getQueryParameter(CHECK_IN_DATE)?.let { ServerDateFormatter.fromServerFormat(it) }
            val checkOutDate =
                uri.getQueryParameter(CHECK_OUT_DATE)?.let { ServerDateFormatter.fromServerFormat(it) }
            val hls = uri.getQueryParameter(HLS)
            // Android treats "false" or "0" as false and any other present value as true, so
            // "autosearch=1" starts a search; a missing key gives false.
            val startSearch = uri.getBooleanQueryParameter(START_SEARCH, false)
            // A present but empty parameter gives an empty list, not null. The single empty entry
            // from splitting "" is dropped, and "1, 2" yields [1] because " 2" does not parse.
            val selection = uri.parseIntList(SELECTION)
            val utmSource = uri.getQueryParameter(UTM_SOURCE)
            val utmMedium = uri.getQueryParameter(UTM_MEDIUM)
            val utmCampaign = uri.getQueryParameter(UTM_CAMPAIGN)
            val utmContent = uri.getQueryParameter(UTM_CONTENT)
            // This is the whole URI, query included, not only its path.
            val url = uri.toString()
            val marker = uri.getQueryParameter(MARKER)
            // getOrNull makes a URI with no path segments give false instead of throwing.
            val instantApp = uri.pathSegments.getOrNull(0) == INSTANT_APP_PATH

            return LaunchParams(
                destination = destination,
                checkIn = checkInDate,
                checkOut = checkOutDate,
                adults = adults,
                locationId = locationId,
                hotelId = hotelId,
                children = children,
                startSearch = startSearch,
                selection = selection,
                hls = hls,
                utmSource = utmSource,
                utmMedium = utmMedium,
                utmCampaign = utmCampaign,
                utmContent = utmContent,
                url = url,
                marker = marker,
                instantApp = instantApp
            )
        }

        /**
         * Non-numeric or out-of-range values such as "2.5" or "99999999999" become null.
         */
        private fun Uri.parseInt(paramKey: String): Int? =
            getQueryParameter(paramKey)?.toIntOrNull()

        // Comma-separated ids; entries that are not integers are skipped
        private fun Uri.parseIntList(paramKey: String): List<Int>? =
            getQueryParameter(paramKey)?.split(',')
                ?.mapNotNull { it.toIntOrNull() }
    }
}
