/*
 * Sorts a proposal's stopovers into comfortable or uncomfortable by running four injected
 * per-stopover checkers over allStopovers. hasUncomfortableStop flags an overnight stop, an
 * airport change, a stop shorter than 60 minutes, or two or more stops. hasComfortableStop builds
 * on that result and also requires the proposal to be non-direct with no stop over 240 minutes.
 */
package ru.cyvatix.search.layover

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Stopover

@Singleton
class ConvenientLayoverChecker @Inject constructor(
    private val overnightChecker: OvernightStopoverChecker,
    private val changeAirportChangeStopoverChecker: AirportChangeStopoverChecker,
    private val shortStopoverChecker: ShortStopoverChecker,
    private val longStopoverComposer: LongStopoverChecker
) {

    fun hasUncomfortableStop(proposal: Proposal): Boolean {
        return proposal.hasOvernightStop()
            || proposal.hasStopsWithAirportChange()
            || proposal.hasLessThanHourLengthStop()
            || proposal.hasAtLeastStops(2)
    }

    fun hasComfortableStop(proposal: Proposal): Boolean {
        // Two or more stops already count as uncomfortable, so a true result needs fewer than two
        // stopovers; the isDirect check matters because an empty stopover list would pass the
        // length test.
        return !proposal.isDirect &&
            !hasUncomfortableStop(proposal) &&
            proposal.hasComfortableLengthStop()
    }

    private fun Proposal.hasAtLeastStops(num: Int): Boolean {
        return allStopovers.size >= num
    }

    private fun Proposal.hasOvernightStop(): Boolean {
        return allStopovers.any(overnightChecker::isOvernight)
    }

    private fun Proposal.hasStopsWithAirportChange(): Boolean {
        return allStopovers.any(changeAirportChangeStopoverChecker::isAirportChanged)
    }

    private fun Proposal.hasLessThanHourLengthStop(): Boolean {
        return allStopovers.any(shortStopoverChecker::isShortStopover)
    }

    /**
     * True when no stop is longer than 240 minutes, so an empty stopover list also gives true.
     */
    private fun Proposal.hasComfortableLengthStop(): Boolean {
        return allStopovers.none(longStopoverComposer::isLongStopover)
    }
}
