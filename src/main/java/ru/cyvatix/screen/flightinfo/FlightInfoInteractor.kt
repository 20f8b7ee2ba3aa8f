/*
 * Builds the model for the flight details screen. It runs three planes-service requests for one
 * flight in parallel: route statistics, aircraft usage statistics and cabin features. It then
 * merges their results. Each request falls back to an empty response on error, so one failed call
 * leaves only its own part of the model blank. toViewModel picks the rating for the flight's own
 * airport pair and looks up the aircraft model name in the repository. It also classes the cabin
 * as wide or narrow by seat columns and ranks aircraft by frequency, folding the tail into one
 * "other" entry.
 */
package ru.cyvatix.screen.flightinfo

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject
import ru.cyvatix.api.planes.PlanesService
import ru.cyvatix.api.planes.model.FlightInfo
import ru.cyvatix.api.planes.model.FlightRating
import ru.cyvatix.api.planes.model.request.FlightInfoRequest
import ru.cyvatix.api.planes.model.response.FlightInfoResponse
import ru.cyvatix.api.planes.model.response.FlightStatsResponse
import ru.cyvatix.api.planes.model.response.PlaneStatsResponse
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.utils.ClientInfoUtils
import ru.cyvatix.utils.MD5

class FlightInfoInteractor @Inject constructor(
    private val planesService: PlanesService,
    private val planesRepository: PlanesRepository
) {

    companion object {
        /**
         * Aircraft label for the summed entry that cutExcessInfo appends in place of the aircraft
         * beyond the first three.
         */
        const val OTHER_PLANES_TITLE = "other"

        /**
         * Upper bound on the entries in aircraftsInfo, and the "other" entry counts toward it.
         */
        private const val MAX_PLANES_INFO = 4
    }

    fun loadFlightInfo(
        flight: Flight,
        tripClass: String
    ): Single<FlightInfoViewModel> {
        // Zip waits for all three responses. Each source replaces its error with an empty
        // response, so a failed request does not reach the subscriber.
        return Singles.zip(
            loadFlightStatistics(flight),
            loadPlaneStatistics(flight),
            loadFlightFeaturesInfo(flight, tripClass)
        ) { flightStats, planeStats, flightInfo ->
            toViewModel(flight, flightStats, planeStats, flightInfo)
        }
    }

    private fun loadFlightStatistics(flight: Flight): Single<FlightStatsResponse> {
        // This request is signed with the dashed form of carrier and number, unlike planeStats,
        // which uses the joined form.
        return planesService.flightStats(
            flight.operatingCarrier,
            flight.number,
            getSignature(flight.operatingCarrier, flight.number, true)
        ).onErrorReturn { FlightStatsResponse(null) }
    }

    private fun loadPlaneStatistics(flight: Flight): Single<PlaneStatsResponse> {
        return planesService.planeStats(
            flight.operatingCarrier,
            flight.number,
            getSignature(flight.operatingCarrier, flight.number, false),
            flight.equipment
        ).onErrorReturn { PlaneStatsResponse() }
    }

    private fun loadFlightFeaturesInfo(flight: Flight, tripClass: String): Single<FlightInfoResponse> {
        val info = ClientInfoUtils.createClientInfo()
        return planesService.flightInfo(
            FlightInfoRequest(flight, info, tripClass)
        ).onErrorReturn { FlightInfoResponse(null) }
    }

    private fun toViewModel(
        flight: Flight,
        flightStats: FlightStatsResponse,
        planeStats: PlaneStatsResponse,
        flightInfoResponse: FlightInfoResponse
    ): FlightInfoViewModel {
        val flightNumber = flight.operatingCarrier + "-" + flight.number
        // Null when the equipment code has no entry in the repository's aircraft map.
        val planeName = planesRepository.aircrafts[flight.equipment]?.model
        val flightRating = flightRating(flight, flightStats)
        val aircraftWidthType = getAircraftWidthType(flightInfoResponse.info)
        val frequencyDescriptions = cutExcessInfo(getAircraftsInfo(planeStats))
        return FlightInfoViewModel(
            flightNumber = flightNumber,
            flightAircraft = planeName,
            flightRating = flightRating,
            aircraftWidthType = aircraftWidthType,
            aircraftsInfo = frequencyDescriptions,
            flightInfo = flightInfoResponse.info
        )
    }

    private fun flightRating(flight: Flight, flightStats: FlightStatsResponse): FlightRating? {
        // Returns the first rating whose departure and arrival codes both match this flight. The
        // result is null when ratings are absent or none match.
        return flightStats.ratings?.find { rating ->
            rating.departureAirportFsCode == flight.departure
                    && rating.arrivalAirportFsCode == flight.arrival
        }
    }

    private fun getSignature(airlineCode: String, flightNumber: String, useDivider: Boolean): String {
        // For carrier SU and number 100, the code is SU-100 with the divider and SU100 without it.
        val code = if (useDivider) "$airlineCode-$flightNumber" else airlineCode + flightNumber
        // The signature is the MD5 hash of a fixed prefix, a colon and that code.
        return MD5.getInstance().hash("complex_master_api_token_here" + ":" + code)
    }

    private fun getAircraftsInfo(planeStats: PlaneStatsResponse): List<FlightInfoViewModel.AircraftInfo> {
        val planesByType = planeStats.aircraftsFrequencies ?: emptyMap()
        // Missing frequencies give an empty list. Age is looked up by the same aircraft key and
        // stays null when there is no summary for it.
        return planesByType
            .map {
                FlightInfoViewModel.AircraftInfo(
                    aircraft = it.key,
                    frequency = it.value.toFloat(),
                    age = planeStats.aircraftsAgeSummaries?.get(it.key)
                )
            }
            .sortedByDescending { it.frequency }
    }

    private fun getAircraftWidthType(flightInfo: FlightInfo?) =
        when (flightInfo?.amenities?.layout?.rowColumnsCount()?.sum()) {
            null -> FlightInfoViewModel.AircraftWidthType.UNKNOWN
            in 7..Int.MAX_VALUE -> FlightInfoViewModel.AircraftWidthType.WIDE
            else -> FlightInfoViewModel.AircraftWidthType.NARROW
        }

    private fun cutExcessInfo(list: List<FlightInfoViewModel.AircraftInfo>): List<FlightInfoViewModel.AircraftInfo> {
        // Lists of up to four entries are returned unchanged, without an "other" entry.
        if (list.size <= MAX_PLANES_INFO) {
            return list
        }

        val resultList = ArrayList<FlightInfoViewModel.AircraftInfo>()
        var otherFrequency = 0f

        // With six entries, indices 0 to 2 are kept and the frequencies at indices 3 to 5 are
        // added into otherFrequency, giving four entries in all. The input is sorted by descending
        // frequency, so the kept entries are the most frequent ones.
        list.forEachIndexed { index, aircraftInfo ->
            if (index >= MAX_PLANES_INFO - 1) {
                otherFrequency += aircraftInfo.frequency
            } else {
                resultList.add(aircraftInfo)
            }
        }

        resultList.add(
            FlightInfoViewModel.AircraftInfo(
                aircraft = OTHER_PLANES_TITLE,
                frequency = otherFrequency,
                age = null
            )
        )

        return resultList
    }

}
