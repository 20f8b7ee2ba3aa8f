/*
 * Flags a single stopover as inconvenient when any of five injected checkers matches: airport
 * change, longer than 240 minutes, overnight, shorter than 60 minutes, or visa required.
 */
package ru.cyvatix.search.layover

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.`object`.Stopover

@Singleton
class InconvenientLayoverChecker @Inject constructor(
    private val airportChangeChecker: AirportChangeStopoverChecker,
    private val longStopoverChecker: LongStopoverChecker,
    private val overnightChecker: OvernightStopoverChecker,
    private val shortStopoverChecker: ShortStopoverChecker,
    private val visaRequiredChecker: VisaRequiredLayoverChecker
) {

    /**
     * Checks short-circuit in this order, and because of the two duration bounds only stops
     * lasting 60 to 240 minutes can return false.
     */
    fun isInconvenient(stopover: Stopover): Boolean {
        return airportChangeChecker.isAirportChanged(stopover) ||
            longStopoverChecker.isLongStopover(stopover) ||
            overnightChecker.isOvernight(stopover) ||
            shortStopoverChecker.isShortStopover(stopover) ||
            visaRequiredChecker.isVisaRequired(stopover)
    }
}
