/*
 * Parses a compact flight-search code from the last path segment of an intent URI into search
 * parameters. parseWithRegex cuts off any '?' part and matches the rest against one pattern,
 * keeping the groups of the final match in a 26-slot array. convertToSearchParams then reads fixed
 * group indexes to build up to seven segments, the trip class and the passenger counts. getSegment
 * checks codes against the places repository and turns yearless ddMM dates into server dates. Any
 * failure during matching or conversion is rethrown as BadLaunchException carrying the host and
 * path.
 */
package ru.cyvatix.launch_features.intent_parser

import android.content.Intent

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Pattern

import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.launch_features.BadLaunchException
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.SearchParamsUtils

class SearchParamsParser : BaseSearchUrlParser {

    private val appPreferences: AppPreferences = CyvatixDependencies.get().appPreferences()
    private val placesRepository: PlacesRepository = CyvatixDependencies.get().placesRepository()

    override fun parseParams(intent: Intent): SearchParams.Builder? {
        return parseWithRegex(intent)
    }

    private fun parseWithRegex(intent: Intent): SearchParams.Builder? {
        // This check sits outside the try, so an intent without data fails with
        // IllegalStateException and not BadLaunchException.
        val uri = checkNotNull(intent.data)
        // A missing or empty path returns null instead of throwing.
        val pathSegments = uri.path ?: return null
        if (pathSegments.isEmpty()) return null

        val lastSegment = uri.pathSegments
        val completeUrl = uri.host + "/" + uri.path
        try {
            val query: String = lastSegment[lastSegment.size - 1]
            // Only the text before the first '?' in the last segment is matched.
            val parts: List<String> = query.split(Regex("\\?"))
            val matchResult: Array<String?> = parts.dropLastWhile { it.isEmpty() }.toTypedArray()

            val parseString = matchResult[0]

            // UNICODE_CASE lets the Cyrillic range and the class letters match in either case,
            // along with Latin letters.
            val pattern = Pattern.compile(IXDELIA_PARSE_REGEX,
                    Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)

            val matches = pattern.matcher(parseString!!)

            val matchResults = arrayOfNulls<String>(TOTAL_MATCHES_COUNT)

            var finalMatchesCount = 0
            // Check all occurrences
            while (matches.find()) {
                // The pattern has 25 groups, so indexes 0 to 25 fill exactly the 26 slots. Every
                // find overwrites every slot, so only the last match's groups remain.
                for (i in 0..matches.groupCount()) {
                    matchResults[i] = matches.group(i)
                }
                finalMatchesCount++
            }

            if (finalMatchesCount == 0) {
                throw BadLaunchException("Initial or invalid url : $completeUrl", R.string.bad_launch_error)
            }

            return convertToSearchParams(matchResults)
        } catch (e: Exception) {
            // This also catches BadLaunchException thrown by the checks above and wraps it again
            // with the URL.
            throw BadLaunchException("Wrong url: $completeUrl", e)
        }
    }

    private fun convertToSearchParams(matches: Array<String?>): SearchParams.Builder {
        val searchParamsBuilder = SearchParams.Builder()
                .currency(appPreferences.currency.get())
                .source(SearchSource.URL.searchParamsSource)

        // Only the seven code indexes are visited, in ascending order, so segments follow URL
        // order and null results are skipped.
        for (matchIndex in matches.indices) {
            if (IATA_INDEXES.contains(matchIndex)) {
                val segment = getSegment(matchIndex, matches)
                if (segment != null) {
                    searchParamsBuilder.addSegment(segment)
                }
            }
        }

        searchParamsBuilder.tripClass(getTripClass(matches[TRIP_CLASS_INDEX]))

        // Group 23 is a required digit, so adults always comes from the URL, while absent children
        // and infants become 0.
        val adults: Int = matches[ADULTS_INDEX]?.toIntOrNull() ?: 1
        val children: Int = matches[CHILDREN_INDEX]?.toIntOrNull() ?: 0
        val infants: Int = matches[INFANTS_INDEX]?.toIntOrNull() ?: 0

        searchParamsBuilder.passengers(Passengers(adults, children, infants))

        return searchParamsBuilder
    }

    /**
     * For a code at index i, slot i+1 holds its date and slot i+3 the next code. For example, i=2
     * reads groups 2, 3 and 5. A code followed by a date and then a code with no date, such as
     * groups 2, 3 and 5, gives a one-way flight. If the second code has its own date, index 5 adds
     * a return flight to group 2.
     */
    private fun getSegment(matchIndex: Int, matches: Array<String?>): Segment? {
        val iata = matches[matchIndex]
        val cityIata = matches[matchIndex + 3]
        val date = formatUrlToServerDateFormat(matches[matchIndex + 1])

        val isFirstSegment = isFirstSegment(matchIndex)
        val isLastSegment = isLastSegment(matchIndex, matches)

        // A code whose date is absent or '-' adds no segment, which is why the trailing code in a
        // one-way URL adds nothing by itself.
        if (date == null || iata == null)
            return null

        // An unknown code, either this one or the following one, aborts the whole parse.
        if (placesRepository.getPlaceForIataSync(iata).isEmpty() || cityIata != null && placesRepository.getPlaceForIataSync(cityIata).isEmpty()) {
            throw BadLaunchException("Wrong iatas", R.string.bad_launch_error)
        }

        val segment = Segment()

        if (isFirstSegment || cityIata != null) {
            segment.origin = iata
            segment.originType = getPlaceType(iata)
            segment.date = date
            segment.destination = cityIata
            segment.destinationType = getPlaceType(cityIata ?: "")
            return segment
        }

        // The last segment without a destination returns to the first origin
        if (isLastSegment) {
            segment.origin = iata
            segment.originType = getPlaceType(iata)
            segment.date = date
            segment.destination = matches[FIRST_SEGMENT_IATA_INDEX]
            segment.destinationType = getPlaceType(matches[FIRST_SEGMENT_IATA_INDEX] ?: "")
            return segment
        }

        // Otherwise an empty Segment is returned, and the caller still adds it.
        return segment
    }

    private fun getPlaceType(iata: String): Int {
        return SearchParamsUtils.convertToSegmentType(placesRepository.getPlaceForIataSync(iata).type)
    }

    private fun isLastSegment(matchIndex: Int, matches: Array<String?>): Boolean {
        // Slot i+4 is the date slot of the following code, so a segment is last when that code has
        // no date or when it is the seventh code.
        return matchIndex == LAST_SEGMENT_IATA_INDEX || matches[matchIndex + 4] == null
    }

    private fun getTripClass(match: String?): String {
        var tripClass = "Y"
        // b or C gives C and W gives W, while Y, F, any other value or null give Y.
        if (match != null && !match.equals("Y", true)) {
            if (match.equals("b", true) || match.equals("C", true)) {
                tripClass = "C"
            }
            if (match.equals("W", true)) {
                tripClass = "W"
            }
        }
        return tripClass
    }

    // URL dates have no year; a date that has already passed is moved to the next year
    private fun formatUrlToServerDateFormat(dateInServerFormat: String?): String? {
        if (dateInServerFormat == null || dateInServerFormat == "-") {
            return null
        } else {
            // The ddMM text gets the current four-digit year appended and is parsed as ddMMyyyy.
            val fullDate = dateInServerFormat + Calendar.getInstance().get(Calendar.YEAR)

            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
            // the next month instead of failing.
            val inputFormat = SimpleDateFormat("ddMMyyyy")
            inputFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
            val outputFormat = SimpleDateFormat("yyyy-MM-dd")
            outputFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
            return try {
                val date: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
                date.time = inputFormat.parse(fullDate)
                if (DateUtils.datePassed(date)) {
                    date.add(Calendar.YEAR, 1)
                }
                outputFormat.format(date.time)
            } catch (e: ParseException) {
                throw BadLaunchException("Wrong depart date", R.string.bad_launch_wrong_depart_date)
            }
        }
    }

    private fun isFirstSegment(matchIndex: Int): Boolean {
        return matchIndex == FIRST_SEGMENT_IATA_INDEX
    }

    companion object {
        /**
         * Indexes into the group array filled by parseWithRegex.
         */
        private val FIRST_SEGMENT_IATA_INDEX: Int = 2
        private val LAST_SEGMENT_IATA_INDEX: Int = 20
        private val TRIP_CLASS_INDEX: Int = 22
        private val ADULTS_INDEX: Int = 23
        private val CHILDREN_INDEX: Int = 24
        private val INFANTS_INDEX: Int = 25

        /**
         * Group numbers of the seven place codes, three apart because each code is followed by its
         * date and the next optional prefix.
         */
        private val IATA_INDEXES = arrayOf(FIRST_SEGMENT_IATA_INDEX, 5, 8, 11, 14, 17, LAST_SEGMENT_IATA_INDEX)

        /**
         * 25 capture groups plus group 0.
         */
        private val TOTAL_MATCHES_COUNT = 26

        /**
         * Up to seven three-letter codes, each optionally prefixed by a or c. Each code is
         * followed by a four-digit ddMM date or '-', except that the first date is required and
         * the last cannot be '-'. Then come an optional class letter, a required adults digit and
         * optional children and infants digits.
         */
        private val IXDELIA_PARSE_REGEX =
                "([ac])?([a-z\u0430-\u044f]{3})(\\d{4})([ac])?([a-z\u0430-\u044f]{3})(\\d{4}|-)?" +
                "(?:([ac])?([a-z\u0430-\u044f]{3})(\\d{4}|-)?)?(?:([ac])?([a-z\u0430-\u044f]{3})(\\d{4}|-)?)?" +
                "(?:([ac])?([a-z\u0430-\u044f]{3})(\\d{4}|-)?)?" +
                "(?:([ac])?([a-z\u0430-\u044f]{3})(\\d{4}|-)?)?" +
                "(?:([ac])?([a-z\u0430-\u044f]{3})(\\d{4})?)?" +
                "([bYCWF])?(\\d)(\\d)?(\\d)?"
    }
}
