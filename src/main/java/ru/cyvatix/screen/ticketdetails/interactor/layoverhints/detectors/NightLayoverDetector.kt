/*
 * Gives NIGHT_LAYOVER when OvernightStopoverChecker reports the stop as overnight, otherwise null;
 * what counts as overnight is decided in that checker.
 */
package ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors

import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Stopover
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHint
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHintDetector
import ru.cyvatix.search.layover.OvernightStopoverChecker

class NightLayoverDetector @Inject constructor(
    private val overnightStopoverChecker: OvernightStopoverChecker
) : LayoverHintDetector {

    /**
     * Listed last among the provider's warning detectors, so this hint comes after any visa,
     * recheck, airport or short hint.
     */
    override fun detect(stopover: Stopover): LayoverHint? {
        return when {
            overnightStopoverChecker.isOvernight(stopover) -> LayoverHint.NIGHT_LAYOVER
            else -> null
        }
    }
}
