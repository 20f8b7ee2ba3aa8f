/*
 * Gives VISA_LAYOVER when VisaRequiredLayoverChecker says the layover needs a visa, otherwise
 * null.
 */
package ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors

import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Stopover
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHint
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHintDetector
import ru.cyvatix.search.layover.VisaRequiredLayoverChecker

class VisaRequiredDetector @Inject constructor(
    private val visaRequiredChecker: VisaRequiredLayoverChecker
) : LayoverHintDetector {

    /**
     * First in the provider's warning list and never removed there, so when present this hint
     * always leads the returned set.
     */
    override fun detect(stopover: Stopover): LayoverHint? {
        return when {
            visaRequiredChecker.isVisaRequired(stopover) -> LayoverHint.VISA_LAYOVER
            else -> null
        }
    }
}
