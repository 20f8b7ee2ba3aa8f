/*
 * Builds analytics parameters describing which flight filters were applied and sends them as one
 * FlightsFilters event. Callers fill the mutable statData holder, then pass a FiltersEvent.Applied
 * to sendEvent. Open-jaw searches get only the general flags plus a "multicity" type. Other
 * searches also get equipment flags, durations, named selections and per-segment time windows.
 * Time values go through one shared Calendar and SimpleDateFormat, which every formatting call
 * mutates.
 */
package ru.cyvatix.screen.filters.statistics

import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.utils.DateUtils

class FiltersStatistics @Inject constructor(
    private val statisticsTracker: StatisticsTracker,
    private val referringScreenRepository: ReferringScreenRepositoryInterface
) : Statistics {

    /**
     * Used for arrival bounds, which are formatted as raw minute values in UTC rather than offsets
     * from a start date.
     */
    private val utc: TimeZone = TimeZone.getTimeZone("Etc/UTC")
    /**
     * Minute precision, and Locale.US keeps the digits ASCII; its time zone is overwritten on
     * every minutesToDate call.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Public mutable holder that is read at send time, so its fields must be set before Applied is
     * sent.
     */
    val statData: FiltersStatData = FiltersStatData()

    /**
     * Only FiltersEvent.Applied leads to a tracking call; any other event is dropped without
     * effect.
     */
    override fun <S : StatisticsEvent> sendEvent(event: S) {
        if (event is FiltersEvent.Applied) sendFiltersAppliedEvent()
    }

    private fun sendFiltersAppliedEvent() {
        val params: Map<String, Any> = if (statData.isOpenJawSearch) makeOpenJawParams() else makeSimpleParams()
        // Each string key is wrapped as a CustomParam, and the values are passed on unchanged.
        statisticsTracker.trackEvent(cyvatix.common.statistics.api.StatisticsEvent.FlightsFilters, params.mapKeys { (key, _) ->
            StatisticsParam.CustomParam(key)
        })
    }

    private fun makeSimpleParams(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        // Only exactly two segments counts as a return search; any other count, including zero,
        // reports "oneway".
        val isReturn = statData.segmentsCount == 2

        addGeneralParams(this, statData)

        put("Search type", if (isReturn) "return" else "oneway")
        put("Winter equipment", statData.winterEquipmentFiltered)
        put("Diving equipment", statData.divingFiltered)
        put("Cycling equipment", statData.bicycleFiltered)

        // Nullable values are left out of the map instead of being sent as null, because the map
        // holds non-null Any.
        statData.totalDuration?.let { put("Total Duration", it) }
        statData.stopoverDuration?.let { put("Stopover Duration", it) }

        addDirectTimeParams(this, statData)
        addReturnTimeParams(this, statData)

        statData.selectedAirlines?.let {
            put("Filter airlines name", it.toString())
        }

        statData.deselectedAirlines?.let {
            put("Filter airlines name off", it.toString())
        }

        statData.selectedAlliances?.let {
            put("Filter alliances name", it.toString())
        }

        statData.origins?.let {
            put("Filter airports origin", it.toString())
        }

        statData.destinations?.let {
            put("Filter airports destination", it.toString())
        }

        statData.stopovers?.let {
            put("Filter airports stopover", it.toString())
        }

        // This flag is only meaningful with two segments, so one-way reports omit the key
        // entirely.
        if (isReturn) {
            put("Same arrival and departure airports", statData.sameAirportsFiltered)
        }
    }

    private fun makeOpenJawParams(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        addGeneralParams(this, statData)
        put("Search type", "multicity")
    }

    private fun addGeneralParams(map: MutableMap<String, Any>, statData: FiltersStatData) {
        with(map) {
            put("Nothing is changed", statData.nothingChanged)
            put("Filter time", statData.timeFiltersApplied)

            // Price and stopover filters share one reported flag, which is true if either of them
            // is set.
            val priceFiltered = statData.priceFiltered || statData.stopoversFiltered
            put("Filter price & connections", priceFiltered)

            put("Filter airlines", statData.airlinesFiltered)
            put("Filter alliances", statData.alliancesFiltered)
            put("Filter agencies", statData.agenciesFiltered)
            put("Filters Aircraft", statData.aircraftsFiltered)
            put("Overnight stopover", statData.overnightFiltered)
            put("Transfer airport", statData.stopoversChanged)
            put("Baggage filter", statData.baggageFiltered)
            put("Previous search filters", statData.previousFiltersRestored)
            put("Multimedia", statData.multimediaFiltered)
            put("WiFi", statData.wiFiFiltered)
            put("USB", statData.usbFiltered)
            put("Filter Layover Overday", statData.sightseeingLayoversFiltered)

            // The source is sent only when the layover filter is on and a non-empty source string
            // exists.
            if (statData.sightseeingLayoversFiltered && statData.sightseeingLayoverFilterSource.isNotEmpty()) {
                put("Filter Layover Overday Source", statData.sightseeingLayoverFilterSource)
            }

            put("Filter No Visa Stops", statData.visaStopoverFiltered)

            // The comparison to true handles a nullable Boolean, so both null and false skip the
            // key.
            if (statData.appliedFromDirectFlightsTip == true) put("Filters Source", "direct_flights_tip")

            statData.appliedFiltersList?.let { put("Applied", it) }
            statData.filteredPrice?.let { put("Price filter", it) }
            statData.selectedAgencies?.let { put("Filter agencies name", it.toString()) }
            statData.selectedAircrafts?.let { put("Filters Aircraft Names", it.toString()) }

            referringScreenRepository.currentReferringScreen?.let { put("Referring Screen", it) }
        }
    }

    private fun addDirectTimeParams(map: MutableMap<String, Any>, statData: FiltersStatData) {
        val startDate = DateUtils.getDateFromServerFormat(statData.startDate)
        if (startDate != null) {
            // Converts the parsed start date from milliseconds to epoch minutes. For example,
            // 3_600_000 ms gives 60, and a departure start of 90 then formats minute 150 in the
            // device zone. If parsing fails, all four bounds are skipped, but the buttons below
            // are still reported.
            val timeMinutes = startDate.time / 60 / 1_000
            statData.directDepartureTimeStart?.let { map["Departure time min 1"] = minutesToDate(timeMinutes + it) }
            statData.directDepartureTimeEnd?.let { map["Departure time max 1"] = minutesToDate(timeMinutes + it) }
            // Arrival bounds are not added to the start date. For example, 90 formats as 01:30 on
            // the epoch day in UTC.
            statData.directArrivalTimeStart?.let { map["Arrival time min 1"] = minutesToDate(it.toLong(), utc) }
            statData.directArrivalTimeEnd?.let { map["Arrival time max 1"] = minutesToDate(it.toLong(), utc) }
        }
        statData.directFilterTimeButtons?.let { map["Filter Time buttons 1"] = it }
    }

    private fun addReturnTimeParams(map: MutableMap<String, Any>, statData: FiltersStatData) {
        val isReturn = statData.segmentsCount == 2
        val startDate = DateUtils.getDateFromServerFormat(statData.returnDate)
        // Here a failed return-date parse also suppresses the time buttons, unlike in the
        // direct-segment method.
        if (isReturn && startDate != null) {
            val timeMinutes = startDate.time / 60 / 1_000
            statData.returnDepartureTimeStart?.let { map["Departure time min 2"] = minutesToDate(timeMinutes + it) }
            statData.returnDepartureTimeEnd?.let { map["Departure time max 2"] = minutesToDate(timeMinutes + it) }
            statData.returnArrivalTimeStart?.let { map["Arrival time min 2"] = minutesToDate(it.toLong(), utc) }
            statData.returnArrivalTimeEnd?.let { map["Arrival time max 2"] = minutesToDate(it.toLong(), utc) }
            statData.returnFilterTimeButtons?.let { map["Filter Time buttons 2"] = it }
        }
    }

    /**
     * Multiplies minutes back to milliseconds. The zone defaults to the device zone, and both
     * shared formatting objects are mutated, so calls must not run concurrently.
     */
    private fun minutesToDate(minutes: Long, timeZone: TimeZone = TimeZone.getDefault()): String {
        calendar.timeInMillis = minutes * 60 * 1_000
        dateFormat.timeZone = timeZone
        return dateFormat.format(calendar.time)
    }
}
