/*
 * Judges whether a stopover suits sightseeing. It must last at least seven hours, be in a country
 * other than the departure country, and have no airport change, visa or overnight stay. Every
 * other stopover in the same ticket must also be convenient. hasSightseeingLayover applies this
 * test to each stopover in turn.
 */
package ru.cyvatix.search.layover

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Stopover

@Singleton
class SightseeingLayoverChecker @Inject constructor(
    private val airportChangeChecker: AirportChangeStopoverChecker,
    private val inconvenientLayoverChecker: InconvenientLayoverChecker,
    private val overnightChecker: OvernightStopoverChecker,
    private val visaChecker: VisaRequiredLayoverChecker
) {

    fun isSightseeing(stopover: Stopover, ticket: Proposal, departureCountry: String): Boolean {
        return with(stopover) {
            duration >= MIN_SIGHTSEEING_LAYOVER_DURATION_MINUTES &&
                !countryCode.equals(departureCountry, ignoreCase = true) &&
                !airportChangeChecker.isAirportChanged(stopover) &&
                !visaChecker.isVisaRequired(stopover) &&
                !overnightChecker.isOvernight(stopover) &&
                ticket.allStopovers.minus(stopover).none(inconvenientLayoverChecker::isInconvenient)
        }
    }

    /**
     * Each candidate rescans all the other stopovers, so the work grows quadratically with the
     * number of stops.
     */
    fun hasSightseeingLayover(ticket: Proposal, departureCountry: String): Boolean {
        return ticket.allStopovers.any { stopover ->
            isSightseeing(stopover, ticket, departureCountry)
        }
    }

    companion object {
        /**
         * Long-typed 420 minutes, compared against stopover duration.
         */
        internal const val MIN_SIGHTSEEING_LAYOVER_DURATION_MINUTES = 7 * 60L // 7 hours
    }
}
