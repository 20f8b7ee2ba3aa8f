package ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors

import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Stopover
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHint
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHintDetector

/**
 * Returns BAGGAGE_RECHECK_LAYOVER when the flights before and after the stopover are sold by
 * different airlines: the baggage is then not checked through and has to be collected and
 * checked in again. Otherwise null.
 */
class RecheckBaggageDetector @Inject constructor() : LayoverHintDetector {

    override fun detect(stopover: Stopover): LayoverHint? {
        return when {
            // Compares the airlines that sell the flights, not the ones that fly them, so a
            // codeshare sold by one airline on both sides gives no hint.
            stopover.prevFlight.marketingCarrier != stopover.nextFlight.marketingCarrier -> LayoverHint.BAGGAGE_RECHECK_LAYOVER
            else -> null
        }
    }
}
