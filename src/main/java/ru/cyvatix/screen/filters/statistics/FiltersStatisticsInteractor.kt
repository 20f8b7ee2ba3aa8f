/*
 * Turns the currently applied ticket filters into analytics data, writing it into the shared
 * statData object and sending an applied event. filtersApplied reads the filters from the
 * repository and picks the open-jaw or simple-search path. Each path calls per-group helpers that
 * set fields on statData. It then builds a list of applied-filter labels, stores it in statData
 * and in persistent storage, and sends the event. Several flags are only ever switched on, so they
 * add up across open-jaw segments and across calls, because this class resets statData only once,
 * when it is built.
 */
package ru.cyvatix.screen.filters.statistics

import javax.inject.Inject

import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.StopOversDelayFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData

class FiltersStatisticsInteractor @Inject constructor(
    private val resultsStatsPersistentData: ResultsStatsPersistentData,
    private val filtersStatistics: FiltersStatistics,
    private val filtersRepository: FiltersRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val statsPersistentData: FiltersStatsPersistentData
) {

    /**
     * reset() runs once, when the interactor is constructed, and this class never calls it again.
     * Fields the helpers skip or only set from false to true keep their values from earlier
     * filtersApplied calls.
     */
    val statData = filtersStatistics.statData.apply { reset() }

   /**
    * Both button states are copied into statData only by the simple-search time helpers, and only
    * when filtersApplied runs. A caller must set them before that call, or the stats get null.
    */
   var directDepartureButtonState: String? = null
   var returnDepartureButtonState: String? = null

    fun filtersApplied() {
        val ticketFilters = filtersRepository.ticketFilters

        // Stores whether the filter set as a whole is enabled, whatever the individual groups say.
        resultsStatsPersistentData.filtersApplied = ticketFilters.isEnabled

        if (ticketFilters is OpenJawTicketFilters) {
            fillInOpenJawStatData(ticketFilters)
        } else {
            // Anything that is not open-jaw must be SimpleSearchTicketFilters, otherwise this cast
            // throws ClassCastException.
            fillInSimpleStatData(ticketFilters as SimpleSearchTicketFilters)
        }
        // getAppliedFilters reads only statData, so the two calls build equal lists from the data
        // just filled in.
        statData.appliedFiltersList = getAppliedFilters()
        statsPersistentData.appliedFilters = getAppliedFilters()
        filtersStatistics.sendEvent(FiltersEvent.Applied)
    }

    fun filtersReset() {
        resultsStatsPersistentData.filtersApplied = false
    }

    fun prevFiltersRestored(restored: Boolean) {
        statData.previousFiltersRestored = restored
    }

    /**
     * Apply's receiver is statData and with's receiver is the search params, so the bare field
     * names below resolve to statData and segments resolves to the params. segments.first() throws
     * if there are no segments. A return date is recorded only for exactly two segments, so three
     * segments give segmentsCount 3 and a null returnDate.
     */
    private fun fillInSimpleStatData(filters: SimpleSearchTicketFilters): FiltersStatData = statData.apply {
        with(searchParamsRepository.getSearchParams()) {
            startDate = segments.first().date
            returnDate = if (segments.size == 2) segments.last().date else null
            isOpenJawSearch = false
            segmentsCount = segments.size

            // True only when the filters report no enabled filter at all.
            nothingChanged = filters.enabledFilters().isEmpty()
            baggageFiltered = filters.baggageFilter.isEnabled
            overnightFiltered = filters.overnightFilter.isEnabled
            sightseeingLayoversFiltered = filters.sightseeingLayoverFilter.isEnabled
            winterEquipmentFiltered = filters.winterTransitFilter.isEnabled
            divingFiltered = filters.divingTransitFilter.isEnabled
            bicycleFiltered = filters.bicycleTransitFilter.isEnabled
            visaStopoverFiltered = filters.visaStopoverFilter.isEnabled

            // The upper end of the duration range is truncated to Int. When the filter is off,
            // totalDuration keeps whatever value it already had.
            if (filters.durationFilter.isEnabled) {
                totalDuration = filters.durationFilter.params?.endInclusive?.toInt()
            }

            // Counts duration plus the direct and return flight filter groups, and
            // getAppliedFilters reports all of them under the single label "duration".
            timeFiltersApplied = filters.durationFilter.isEnabled ||
                filters.directFlightFilters.isEnabled ||
                filters.returnFlightsFilters.isEnabled

            // this@apply names statData explicitly, because inside with the implicit receiver is
            // the search params.
            setPriceFilterStat(this@apply, filters.priceFilter)
            setStopOverFilterStat(this@apply, filters.stopOversDelayFilter, filters.stopOversCountFilter)
            setAirlinesFilterStat(this@apply, filters.airlinesFilterGroup)
            setAllianceFilterStat(this@apply, filters.alliancesFilterGroup)
            setAgenciesFilterStat(this@apply, filters.agenciesFilterGroup)
            setAirportsFilterStat(this@apply, filters.airportsFilterGroup)
            setAircraftsFilterStat(this@apply, filters.aircraftsFilterGroup)

            setAmenityFiltersStat(
                this@apply,
                filters.multimediaFilter,
                filters.wifiFilter,
                filters.usbFilter
            )

            setDirectTimeFiltersStat(
                this@apply,
                filters.departureTimeFilter,
                filters.arrivalTimeFilter
            )
            setReturnTimeFiltersStat(
                this@apply,
                filters.departureBackTimeFilter,
                filters.arrivalBackTimeFilter
            )
        }
    }

    /**
     * Leaves startDate, returnDate, airports, the equipment flags and the time-of-day fields
     * untouched, so they keep earlier values. getAppliedFilters ignores the equipment flags for
     * open-jaw searches.
     */
    private fun fillInOpenJawStatData(filters: OpenJawTicketFilters): FiltersStatData = statData.apply {
        isOpenJawSearch = true
        segmentsCount = searchParamsRepository.getSearchParams().segments.size

        nothingChanged = filters.enabledFilters().isEmpty()
        baggageFiltered = filters.baggageFilter.isEnabled

        setPriceFilterStat(this, filters.priceFilter)

        setAirlinesFilterStat(this, filters.airlinesFilterGroup)
        setAllianceFilterStat(this, filters.alliancesFilterGroup)
        setAgenciesFilterStat(this, filters.agenciesFilterGroup)
        setAircraftsFilterStat(this, filters.aircraftsFilterGroup)

        sightseeingLayoversFiltered = filters.sightseeingLayoverFilter.isEnabled
        visaStopoverFiltered = filters.visaStopoverFilter.isEnabled

        // Per-segment flags are ORed: once any segment enables a filter, later segments cannot
        // clear it. For example, overnight off on segment 1 and on on segment 2 gives true. These
        // flags are not cleared before the loop, so a true from an earlier call also survives.
        filters.segmentFilters.values.forEach {
            if (!overnightFiltered) overnightFiltered = it.overnightFilter.isEnabled
            if (!timeFiltersApplied) {
                timeFiltersApplied = it.durationFilter.isEnabled ||
                    it.departureTimeFilter.isEnabled ||
                    it.arrivalTimeFilter.isEnabled
            }

            setStopOverFilterStat(this, it.stopOversDelayFilter, it.stopOversCountFilter)

            setAmenityFiltersStat(
                this,
                it.multimediaFilter,
                it.wifiFilter,
                it.usbFilter
            )
        }
    }

    /**
     * Maps each flag to a fixed label, in this order, and drops the ones that are false. The three
     * equipment labels appear only for non-open-jaw searches.
     */
    private fun getAppliedFilters(): List<String> = statData.run {
        listOfNotNull(
            "agencies".takeIf { agenciesFiltered },
            "airlines".takeIf { airlinesFiltered },
            "alliances".takeIf { alliancesFiltered },
            "overnight stopover".takeIf { overnightFiltered },
            "layovers".takeIf { stopoversFiltered },
            "price".takeIf { priceFiltered },
            "duration".takeIf { timeFiltersApplied },
            "baggage".takeIf { baggageFiltered },
            "amenities".takeIf { wiFiFiltered || usbFiltered || multimediaFiltered },
            "Winter equipment".takeIf { !isOpenJawSearch && winterEquipmentFiltered },
            "Cycling equipment".takeIf { !isOpenJawSearch && bicycleFiltered },
            "Diving equipment".takeIf { !isOpenJawSearch && divingFiltered },
            "Filter Layover With Visa".takeIf { visaStopoverFiltered }
        )
    }

    /**
     * Records the upper price bound as Long. When the filter is off, priceFiltered becomes false
     * but filteredPrice keeps its old value.
     */
    private fun setPriceFilterStat(statData: FiltersStatData, priceFilter: PriceFilter) {
        statData.priceFiltered = priceFilter.isEnabled
        if (statData.priceFiltered) {
            statData.filteredPrice = priceFilter.params?.endInclusive?.toLong()
        }
    }

    /**
     * Both fields are written only while stopoversFiltered is false. The first segment with a
     * delay or count filter enabled therefore fixes stopoverDuration, and later segments are
     * skipped. The duration comes from the delay filter's params even when only the count filter
     * is enabled. If no segment enables either, every segment overwrites it and the last one wins.
     */
    private fun setStopOverFilterStat(statData: FiltersStatData, stopOversDelayFilter: StopOversDelayFilter, stopOversCountFilter: StopOversCountFilter) {
        if (!statData.stopoversFiltered) {
            statData.stopoversFiltered = stopOversDelayFilter.isEnabled || stopOversCountFilter.isEnabled
            statData.stopoverDuration = stopOversDelayFilter.params?.endInclusive?.toLong()
        }
    }

    /**
     * Splits every airline item by its own enabled flag into selected and deselected IATA lists.
     * Both lists stay untouched while the group is disabled.
     */
    private fun setAirlinesFilterStat(statData: FiltersStatData, airlinesFilterGroup: AirlinesFilterGroup) {
        statData.airlinesFiltered = airlinesFilterGroup.isEnabled

        if (statData.airlinesFiltered) {
            val airlinesSelected: MutableList<String> = mutableListOf()
            val airlinesDeselected: MutableList<String> = mutableListOf()
            airlinesFilterGroup.items.forEach { filter ->
                if (filter.isEnabled) {
                    airlinesSelected.add(filter.iata)
                } else {
                    airlinesDeselected.add(filter.iata)
                }
            }
            statData.selectedAirlines = airlinesSelected
            statData.deselectedAirlines = airlinesDeselected
        }
    }

    private fun setAllianceFilterStat(statData: FiltersStatData, alliancesFilterGroup: AlliancesFilterGroup) {
        statData.alliancesFiltered = alliancesFilterGroup.isEnabled
        if (statData.alliancesFiltered) {
            statData.selectedAlliances = alliancesFilterGroup.enabledFilters().map { it.name }
        }
    }

    private fun setAgenciesFilterStat(statData: FiltersStatData, agenciesFilterGroup: AgenciesFilterGroup) {
        statData.agenciesFiltered = agenciesFilterGroup.isEnabled

        if (statData.agenciesFiltered) {
            statData.selectedAgencies = agenciesFilterGroup.enabledFilters().map {
                // A missing label becomes an empty string, so the list keeps one entry per enabled
                // agency.
                it.agency.label ?: ""
            }
        }
    }

    private fun setAircraftsFilterStat(statData: FiltersStatData, aircraftsFilterGroup: AircraftsFilterGroup) {
        statData.aircraftsFiltered = aircraftsFilterGroup.isEnabled

        if (statData.aircraftsFiltered) {
            statData.selectedAircrafts = aircraftsFilterGroup.enabledFilters().map { aircraftFilter ->
                aircraftFilter.title ?: "Unknown Aircraft"
            }
        }
    }

    /**
     * Runs only for an enabled group; otherwise origins, destinations, stopovers and
     * stopoversChanged keep their previous values.
     */
    private fun setAirportsFilterStat(statData: FiltersStatData, airports: AirportsFilterGroup) {
        if (airports.isEnabled) {
            statData.origins = airports.departures.asSequence().filter { it.isEnabled }.map { it.iata }.toList()
            statData.destinations = airports.arrivals.asSequence().filter { it.isEnabled }.map { it.iata }.toList()
            statData.stopovers = airports.stopovers.asSequence().filter { it.isEnabled }.map { it.iata }.toList()
            // True only when some but not all stopover airports are enabled. For example, 2 of 5
            // gives true, while 5 of 5 or 0 of 5 gives false.
            statData.stopoversChanged = statData.stopovers.run {
                !isNullOrEmpty() && this!!.size != airports.stopovers.size
            }
        }
    }

    /**
     * Each amenity flag is switched on by the first filter that enables it and is never switched
     * back off here.
     */
    private fun setAmenityFiltersStat(statData: FiltersStatData, multimediaFilter: MultimediaFilter, wifiFilter: WifiFilter, usbFilter: UsbFilter) {
        if (!statData.multimediaFiltered) {
            statData.multimediaFiltered = multimediaFilter.isEnabled
        }
        if (!statData.wiFiFiltered) {
            statData.wiFiFiltered = wifiFilter.isEnabled
        }
        if (!statData.usbFiltered) {
            statData.usbFiltered = usbFilter.isEnabled
        }
    }

    private fun setDirectTimeFiltersStat(
        statData: FiltersStatData,
        departureTimeFilter: DepartureTimeFilter,
        arrivalTimeFilter: ArrivalTimeFilter
    ) {
        // A disabled filter yields null params, so all four range fields become null instead of
        // keeping stale values. Range ends are truncated to Int.
        val departureParams = departureTimeFilter.run { if (isEnabled) params else null }
        statData.directDepartureTimeStart = departureParams?.start?.toInt()
        statData.directDepartureTimeEnd = departureParams?.endInclusive?.toInt()

        val arrivalParams = arrivalTimeFilter.run { if (isEnabled) params else null }
        statData.directArrivalTimeStart = arrivalParams?.start?.toInt()
        statData.directArrivalTimeEnd = arrivalParams?.endInclusive?.toInt()
        statData.directFilterTimeButtons = directDepartureButtonState
    }

    private fun setReturnTimeFiltersStat(
        statData: FiltersStatData,
        departureTimeFilter: DepartureTimeFilter,
        arrivalTimeFilter: ArrivalTimeFilter
    ) {
        val departureParams = departureTimeFilter.run { if (isEnabled) params else null }
        statData.returnDepartureTimeStart = departureParams?.start?.toInt()
        statData.returnDepartureTimeEnd = departureParams?.endInclusive?.toInt()

        val arrivalParams = arrivalTimeFilter.run { if (isEnabled) params else null }
        statData.returnArrivalTimeStart = arrivalParams?.start?.toInt()
        statData.returnArrivalTimeEnd = arrivalParams?.endInclusive?.toInt()
        // Copies the caller-set return button state as-is, whether or not any return time filter
        // is enabled.
        statData.returnFilterTimeButtons = returnDepartureButtonState
    }
}
