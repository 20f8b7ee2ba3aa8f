/*
 * Gives SHORT_LAYOVER when ShortStopoverChecker flags the stop, else null; the time limit is
 * decided entirely by that checker.
 */
package ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors

import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Stopover
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHint
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHintDetector
import ru.cyvatix.search.layover.ShortStopoverChecker

class ShortLayoverDetector @Inject constructor(
    private val shortStopoverChecker: ShortStopoverChecker
) : LayoverHintDetector {

    /**
     * A short layover can appear alongside other warning hints, such as NIGHT_LAYOVER, since the
     * provider keeps every warning match.
     */
    override fun detect(stopover: Stopover): LayoverHint? {
        return when {
            shortStopoverChecker.isShortStopover(stopover) -> LayoverHint.SHORT_LAYOVER
            else -> null
        }
    }
}
