/*
 * Collects statistics for one search as mutable fields that callers fill in over time. Most fields
 * are nullable, so a value that is never set stays null, while the parameter and network-error
 * holders are created once and changed in place. setAircraftsCoverage works out a percentage from
 * a flight list.
 */
package ru.cyvatix.statistics.data

import ru.cyvatix.core.search.`object`.Flight

class SearchStatisticsData {
    var searchId: String? = null
    var source: String? = null

    var hasVoice: Boolean? = null

    val searchParamsData: SearchParamsStatisticsData = SearchParamsStatisticsData()

    var searchRequestData: SearchRequestData? = null
    val networkErrorData: NetworkErrorStatisticsData = NetworkErrorStatisticsData()

    var hasNetworkError = false
    var searchesCount: Int? = null
    var referringScreen: String? = null
    var country: String? = null
    var directionReferrer: String? = null
    var noAirportsDepartureCity = false
    var noAirportsDepartureCityCode: String? = null

    var noAirportsArrivalCity = false
    var noAirportsArrivalCityCode: String? = null

    var canceled: Boolean? = null
    var adid: String? = null

    var favouritedDirection: Boolean? = null

    var duration: Long? = null

    var numResults: Int? = null
    var lowestPrice: Long? = null
    var highestPrice: Long? = null
    var numAirlines: Int? = null
    var numAlliances: Int? = null
    var numAirports: Int? = null
    var numAgencies: Int? = null
    var directFlightsPresent: Boolean? = null
    var aircraftCoveragePercent: Int? = null
    var badgesInfo: Collection<String>? = null
    var countOfDirectFlights: Int? = null
    var baggageInfoCoverage: Float? = null
    var adsList: List<String>? = null

    var ixdeliaPromo: String? = null

    var expressFiltersList: List<String> = emptyList()

    var tipCardsList: List<String> = emptyList()

    /**
     * Starts empty; unlike the nullable fields, it has no unset state.
     */
    val incorrectProposalsCounts = mutableMapOf<String, Int>()

    fun setAircraftsCoverage(allFlights: List<Flight>, knownAircrafts: Set<String>) {
        val allFlightsNumber = allFlights.size
        // Flights with null equipment count as unknown.
        val knownAircraftsFlightsNumber = allFlights.count { flight -> flight.equipment?.let { knownAircrafts.contains(it) } ?: false }
        // With an empty list the field keeps its previous value, and no division by zero happens.
        if (allFlightsNumber > 0) {
            // Integer division truncates: 2 known out of 3 flights gives 200 / 3 = 66.
            aircraftCoveragePercent = (knownAircraftsFlightsNumber * 100) / allFlightsNumber
        }
    }
}
