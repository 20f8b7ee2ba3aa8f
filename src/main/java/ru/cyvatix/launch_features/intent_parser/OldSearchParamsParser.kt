/*
 * Builds search parameters from an intent URI whose query string carries origin, destination,
 * dates, class and passenger counts. parseParams first checks the URI and then checks both codes
 * against the places repository. It adds an outbound segment and an optional mirrored return
 * segment, then sets class and passengers. Bad input ends in a BadLaunchException, or in a
 * NumberFormatException for a non-numeric class or count.
 */
package ru.cyvatix.launch_features.intent_parser

import android.content.Intent
import android.net.Uri

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

import ru.cyvatix.core.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.launch_features.BadLaunchException
import ru.cyvatix.utils.DateUtils

class OldSearchParamsParser : BaseSearchUrlParser {

    /**
     * Throws when neither origin nor destination is present, so that CompatSearchParamsParser
     * goes on to the path format.
     */
    override fun parseParams(intent: Intent): SearchParams.Builder? {
        val data = intent.data ?: throw BadLaunchException("no data", R.string.bad_launch_error)

        if (!data.queryParameterNames.contains(ORIGIN_IATA_KEY) && !data.queryParameterNames.contains(DESTINATION_IATA_KEY))
            throw BadLaunchException("no origin and destination parameters", R.string.bad_launch_error)

        val originIata = data.getQueryParameter(ORIGIN_IATA_KEY)
        val destinationIata = data.getQueryParameter(DESTINATION_IATA_KEY)
        val departDate = data.getQueryParameter(DEPART_DATE_KEY)
        val returnDate = data.getQueryParameter(RETURN_DATE_KEY)
        val tripClassStr = data.getQueryParameter(TRIP_CLASS_KEY)
        val placesRepository = CyvatixDependencies.get().placesRepository()

        // Both codes must resolve to a known place and the departure date must be present, while a
        // missing return date only makes the search one-way.
        if (originIata == null ||
                destinationIata == null ||
                departDate == null ||
                placesRepository.getPlaceForIataSync(originIata).isEmpty() ||
                placesRepository.getPlaceForIataSync(destinationIata).isEmpty()) {
            throw BadLaunchException("Wrong iatas. Url: ${data.path}", R.string.bad_launch_error)
        }

        val searchParamsBuilder = SearchParams.Builder()
        searchParamsBuilder.addSegment(originIata, destinationIata, convertDateToServerFormat(departDate))
        if (returnDate != null) {
            // The return segment reverses the pair, so origin A and destination B give a second
            // segment from B to A on the return date.
            searchParamsBuilder.addSegment(destinationIata, originIata, convertDateToServerFormat(returnDate))
        }
        if (tripClassStr == null) {
            // A missing class gets economy code Y, the same result as an unknown numeric value.
            searchParamsBuilder.tripClass("Y")
        } else {
            // toInt throws NumberFormatException for non-numeric text, and that exception is not
            // turned into a BadLaunchException here.
            searchParamsBuilder.tripClass(parseTripClass(tripClassStr.toInt()))
        }

        val passengers = Passengers(
                parsePassengersCount(data, ADULTS_KEY),
                parsePassengersCount(data, CHILDREN_KEY),
                parsePassengersCount(data, INFANTS_KEY)
        )

        searchParamsBuilder.passengers(passengers)

        return searchParamsBuilder
    }

    private fun convertDateToServerFormat(dateString: String): String {
        return try {
            val dateFormatInput = SimpleDateFormat("dd.MM.yyyy")
            val dateFormatOutput = SimpleDateFormat("yyyy-MM-dd")
            dateFormatInput.timeZone = TimeZone.getTimeZone("Europe/Moscow")
            dateFormatOutput.timeZone = TimeZone.getTimeZone("Europe/Moscow")
            // Dashes become dots, so dd-MM-yyyy input also matches the dd.MM.yyyy pattern and
            // comes out as yyyy-MM-dd. Both formats share one time zone, so the day does not shift
            // between parsing and formatting.
            DateUtils.convertDateFromTo(dateString.replace("-", "."), dateFormatInput, dateFormatOutput)
        } catch (e: ParseException) {
            throw BadLaunchException("Wrong date", R.string.bad_launch_wrong_date)
        }
    }

    private fun parsePassengersCount(data: Uri, passengerTypeKey: String): Int {
        // An absent parameter counts as 0, so a URI with no passenger parameters gives 0 adults.
        // Non-numeric text throws NumberFormatException.
        return data.getQueryParameter(passengerTypeKey)?.toInt() ?: 0
    }

    /**
     * Maps 0 to Y, 1 to C, -1 to W and any other number to Y.
     */
    private fun parseTripClass(value: Int): String {
        return when (value) {
            TRIP_CLASS_ECONOMY -> "Y"
            TRIP_CLASS_BUSINESS -> "C"
            TRIP_CLASS_PREMIUM_ECONOMY -> "W"
            else -> "Y"
        }
    }

    companion object {
        /**
         * Query parameter names read from the URI.
         */
        private const val ORIGIN_IATA_KEY = "origin"
        private const val DESTINATION_IATA_KEY = "destination"
        private const val DEPART_DATE_KEY = "departure"
        private const val RETURN_DATE_KEY = "return"
        private const val ADULTS_KEY = "adults"
        private const val CHILDREN_KEY = "children"
        private const val INFANTS_KEY = "infants"
        private const val TRIP_CLASS_KEY = "class"

        private const val TRIP_CLASS_ECONOMY = 0
        private const val TRIP_CLASS_BUSINESS = 1
        private const val TRIP_CLASS_PREMIUM_ECONOMY = -1
    }

}
