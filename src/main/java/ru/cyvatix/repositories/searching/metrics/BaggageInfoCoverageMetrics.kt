/*
 * Collects the baggage type of every flight-level baggage entry across all recorded proposals and
 * reports the share of entries whose type is not NO_BAGGAGE_INFO.
 */
package ru.cyvatix.repositories.searching.metrics

import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Proposal

class BaggageInfoCoverageMetrics : Metrics<Proposal, Float> {

    private var bagTypes = mutableSetOf<BaggageInfo.Type>()
    private var countTotal: Int = 0
    private var countWithBaggageInfo: Int = 0

    override fun record(data: Proposal) {
        val types = data.terms.values
            .asSequence()
            .flatMap { it.values.asSequence() }
            .flatMap { it.baggageInfo.proposalSegmentBaggageInfoList.asSequence() }
            .flatMap { it.flightsBaggageInfo.asSequence() }
            .map { it.bagsType }
            .toList()
        bagTypes.addAll(types)
        // Counting is per flight entry, not per proposal: one proposal with four entries, three of
        // them known, adds 4 and 3, giving 0.75 on its own.
        countTotal += types.size
        countWithBaggageInfo += types.count { it != BaggageInfo.Type.NO_BAGGAGE_INFO }
    }

    override fun get(): Float {
        // With nothing recorded the ratio would be 0/0, so 0 is returned instead.
        return if (countTotal == 0) {
            0f
        } else {
            countWithBaggageInfo / countTotal.toFloat()
        }
    }
}
