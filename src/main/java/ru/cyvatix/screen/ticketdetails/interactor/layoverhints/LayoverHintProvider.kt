/*
 * Builds the ordered set of hints shown for one layover by running detectors in two tiers. Warning
 * detectors run first and all their hits are kept; the sightseeing detector runs only if none
 * fired, and SIMPLE_LAYOVER is the fallback, so the returned set is never empty.
 */
package ru.cyvatix.screen.ticketdetails.interactor.layoverhints

import cyvatix.common.util.addNotNull
import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Stopover
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.AirportChangingDetector
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.NightLayoverDetector
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.RecheckBaggageDetector
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.ShortLayoverDetector
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.SightseeingLayoverDetector
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.VisaRequiredDetector

class LayoverHintProvider @Inject constructor(
    airportChangingDetector: AirportChangingDetector,
    nightLayoverDetector: NightLayoverDetector,
    recheckBaggageDetector: RecheckBaggageDetector,
    shortLayoverDetector: ShortLayoverDetector,
    sightseeingLayoverDetector: SightseeingLayoverDetector,
    visaRequiredDetector: VisaRequiredDetector
) {

    /**
     * List order fixes the order of hints in the returned LinkedHashSet: a visa-required overnight
     * stop yields [VISA_LAYOVER, NIGHT_LAYOVER].
     */
    private val dangerousLayoverDetectors = listOf(
        visaRequiredDetector,
        recheckBaggageDetector,
        airportChangingDetector,
        shortLayoverDetector,
        nightLayoverDetector
    )

    private val otherLayoverDetectors = listOf(
        sightseeingLayoverDetector
    )

    /**
     * Returns a new set on each call; nothing is cached between stopovers.
     */
    fun getHintsForTransfer(stopover: Stopover): LinkedHashSet<LayoverHint> {
        return linkedSetOf<LayoverHint>().apply {
            // Collect hints from the dangerous layover detectors.
            dangerousLayoverDetectors.forEach { addNotNull(it.detect(stopover)) }
            // When the airport changes, the baggage recheck hint is dropped.
            if (LayoverHint.AIRPORT_CHANGING in this) {
                // Only AIRPORT_CHANGING triggers this removal; a bus or railway transfer that
                // needs a baggage recheck keeps both hints.
                remove(LayoverHint.BAGGAGE_RECHECK_LAYOVER)
            }
            // If there is no dangerous transfer hints, find the other hint.
            if (isEmpty()) {
                // Because this tier runs only when the set is empty, the sightseeing detector's
                // proposal and place lookups are skipped for layovers that already have warnings.
                otherLayoverDetectors.forEach { addNotNull(it.detect(stopover)) }
            }
            // If there is no other hint found, show default (not highlighted) hint.
            if (isEmpty()) {
                add(LayoverHint.SIMPLE_LAYOVER)
            }
        }
    }
}
