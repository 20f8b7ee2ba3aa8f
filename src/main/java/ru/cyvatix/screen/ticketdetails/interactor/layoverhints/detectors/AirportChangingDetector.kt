/*
 * Reports a change of airport at a layover, refined by the kind of the next leg into a railway,
 * bus or plain airport-change hint, and null when the airport stays the same.
 */
package ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors

import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Stopover
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHint
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHintDetector
import ru.cyvatix.search.layover.AirportChangeStopoverChecker

class AirportChangingDetector @Inject constructor(
    private val airportChangeStopoverChecker: AirportChangeStopoverChecker
) : LayoverHintDetector {

    override fun detect(stopover: Stopover): LayoverHint? {
        return when {
            airportChangeStopoverChecker.isAirportChanged(stopover) -> {
                when {
                    // Train is checked before bus, so a leg flagged as both gives
                    // RAILWAY_TRANSFER.
                    stopover.nextFlight.isTrain -> LayoverHint.RAILWAY_TRANSFER
                    stopover.nextFlight.isBus -> LayoverHint.BUS_TRANSFER
                    else -> LayoverHint.AIRPORT_CHANGING
                }
            }
            else -> null
        }
    }
}
